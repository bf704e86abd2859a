package p

object Data {
  /**
   * Sealed, so every Token case lives in this file and matches over it get exhaustiveness checks.
   */
  sealed trait Token

  case class DBackground(fills: List[DBackgroundFill], images: List[DBackgroundImage], outsets: DInsets) extends Token

  //
  // Paint
  //

  sealed trait DPaint extends Token

  sealed trait DBlendMode extends Token
  case object DRED extends DBlendMode
  case object DSCREEN extends DBlendMode
  case object DSOFT_LIGHT extends DBlendMode
  case object DSRC_ATOP extends DBlendMode
  case object DSRC_OVER extends DBlendMode

  sealed trait DCycleMethod
  case object DCycle_NO_CYCLE extends DCycleMethod
  case object DCycle_REFLECT extends DCycleMethod
  case object DCycle_REPEAT extends DCycleMethod

  //
  // Path elements
  //

  sealed trait DPathElement extends Token

  case class DArcTo(radius: ID[DDouble2], xAxisRotation: ID[DDouble], xy: ID[DDouble2], largeArcFlag: ID[DBoolean], sweepFlag: ID[DBoolean]) extends DPathElement
  case class DClosePath() extends DPathElement
  case class DLineTo(xy: ID[DDouble2]) extends DPathElement
  case class DMoveTo(xy: ID[DDouble2]) extends DPathElement
  case class DHLineTo(x: ID[DDouble]) extends DPathElement
  case class DVLineTo(y: ID[DDouble]) extends DPathElement
  case class DQuadCurveTo(control: ID[DDouble2], xy: ID[DDouble2]) extends DPathElement
  case class DCubicCurveTo(control1: ID[DDouble2], control2: ID[DDouble2], xy: ID[DDouble2]) extends DPathElement

  /**
   * Fields run clockwise from the top.
   */
  case class DInsets(top: Double, right: Double, bottom: Double, left: Double)

  case class DBackgroundFill(paint: DPaint, radii: DCornerRadii, insets: DInsets)

  case class DCornerRadii(
    empty: Boolean, uniform: Boolean,
    topLeft: DRadiiCorner, topRight: DRadiiCorner,
    bottomRight: DRadiiCorner, bottomLeft: DRadiiCorner
  ) {
    /**
     * Ignores the empty and uniform flags and depends only on the four corners; lazy, so it is
     * computed once per instance.
     */
    lazy val isSimple: Boolean = topLeft.isSimple && topRight.isSimple && bottomRight.isSimple && bottomLeft.isSimple
  }

  case class DRadiiCorner(
    horizontal: Double, vertical: Double,
    horizontalP: Boolean, verticalP: Boolean
  ) {
    /**
     * A corner is simple only when both radii are equal and neither P flag is set: (4, 4, false,
     * false) is simple, (4, 6, false, false) is not.
     */
    lazy val isSimple: Boolean = horizontal == vertical && !horizontalP && !verticalP
  }

  sealed trait DBackgroundRepeat
  
  case class DBackgroundImage(image: DImage, repeatX: DBackgroundRepeat, repeatY: DBackgroundRepeat, pos: DBackgroundPosition, size: DBackgroundSize)
}
