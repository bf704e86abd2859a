package p

object Data {

  /**
   * Sealed, so every subtype must be declared in this file and pattern matches over it can be
   * checked for exhaustiveness.
   */
  sealed trait Token

  /**
   * Each tuple holds width first, then height; each percentage flag applies to the value at the
   * same position.
   */
  case class DBackgroundSize(
                              wh: (Double, Double),
                              asPercentage: (Boolean, Boolean),
                              contain: Boolean,
                              cover: Boolean
                            )

  /**
   * Each axis is measured from its own side, with its own percentage flag.
   */
  case class DBackgroundPosition(
                                  hSide: DSide,
                                  hPos: Double,
                                  hPer: Boolean,
                                  vSide: DSide,
                                  vPos: Double,
                                  vPer: Boolean
                                )

  sealed trait DSide

  case object DLeft extends DSide

  case object DRight extends DSide

  case object DTop extends DSide

  case object DBottom extends DSide

  sealed trait DPaint extends Token

  sealed abstract trait DBackgroundRepeat

  case object DRepeat extends DBackgroundRepeat

  case object DNo_Repeat extends DBackgroundRepeat

  case object DSpace extends DBackgroundRepeat

  case object DRound extends DBackgroundRepeat

  /**
   * Either list may be empty; an empty border has no strokes and no images.
   */
  case class DBorder(
                      strokes: List[DBorderStroke],
                      images: List[DBorderImage]
                    ) extends Token

  case class DBorderStroke(
                            topStroke: DPaint,
                            rightStroke: DPaint,
                            bottomStroke: DPaint,
                            leftStroke: DPaint,
                            topStyle: DBorderStrokeStyle,
                            rightStyle: DBorderStrokeStyle,
                            bottomStyle: DBorderStrokeStyle,
                            leftStyle: DBorderStrokeStyle,
                            radii: DCornerRadii,
                            widths: DBorderWidths,
                            insets: DInsets
                          ) {

    /**
     * Compares with each paint's own equals, chained side to side, so all four sides must match
     * for true.
     */
    def isUniformPaint: Boolean =
      topStroke == rightStroke && rightStroke == bottomStroke && bottomStroke == leftStroke

    // true when no side's style carries a dash pattern
    def containsNoStroke: Boolean =
      topStyle.dashArray.isEmpty && rightStyle.dashArray.isEmpty &&
        bottomStyle.dashArray.isEmpty && leftStyle.dashArray.isEmpty

    // any side painted with something other than a plain colour
    def containsGradient: Boolean =
      // One non-RGBA side is enough to make this true.
      !topStroke.isInstanceOf[RGBA] || !rightStroke.isInstanceOf[RGBA] ||
        !bottomStroke.isInstanceOf[RGBA] || !leftStroke.isInstanceOf[RGBA]
  }

  case class DBorderStrokeStyle(
                                 string: String,
                                 strokeType: DStrokeType,
                                 lineJoin: DStrokeLineJoin,
                                 lineCap: DStrokeLineCap,
                                 miterLimit: Double,
                                 dashOffset: Double,
                                 dashArray: List[Double],
                                 basedOnWidth: Boolean
                               )

  sealed trait DStrokeType

  case object DCentered extends DStrokeType

  case object DInside extends DStrokeType

  case object DOutside extends DStrokeType

  sealed trait DStrokeLineJoin

  case object DJoin_Miter extends DStrokeLineJoin

  case object DJoin_Bevel extends DStrokeLineJoin

  case object DJoin_Round extends DStrokeLineJoin

  sealed trait DStrokeLineCap extends Token

  case object DCap_Butt extends DStrokeLineCap

  case object DCap_Round extends DStrokeLineCap

  case object DCap_Square extends DStrokeLineCap

  /**
   * Each flag belongs to the side value with the matching name.
   */
  case class DBorderWidths(
                            top: Double,
                            right: Double,
                            bottom: Double,
                            left: Double,
                            topP: Boolean,
                            rightP: Boolean,
                            bottomP: Boolean,
                            leftP: Boolean
                          )

  /**
   * Slices reuse DBorderWidths, so they carry the same per-side flags as widths.
   */
  case class DBorderImage(
                           image: DImage,
                           widths: DBorderWidths,
                           insets: DInsets,
                           slices: DBorderWidths,
                           filled: Boolean,
                           repeatX: DBorderRepeat,
                           repeatY: DBorderRepeat
                         )

  case class DImage(
                     url: String,
                     expansion: ID[DDouble2]
                   ) extends Token

  /**
   * Separate from DBackgroundRepeat, so border and background repeat values cannot be mixed up.
   */
  sealed trait DBorderRepeat

  case object DBorder_Stretch extends DBorderRepeat

  case object DBorder_Repeat extends DBorderRepeat

  case object DBorder_Round extends DBorderRepeat

  case object DBorder_Space extends DBorderRepeat
}
