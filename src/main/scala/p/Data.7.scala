package p

object Data {
  /**
   * RGBA is itself a DPaint, so a plain colour can be used wherever a paint is expected. Because
   * DPaint is sealed, this class must stay in the same file as DPaint.
   */
  case class RGBA(r: Double, g: Double, b: Double, a: Double) extends DPaint

  trait Token

  ////////////////////////////////////////////////////////////////////////////////////////////////

  sealed trait DPaint extends Token
  /**
   * An empty-parameter case class rather than an object, so every DNoFill instance compares equal
   * to every other.
   */
  case class DNoFill() extends DPaint
  case class DLinearGradient(start: (Double, Double),
                             end: (Double, Double),
                             prop: Boolean,
                             cycleMethod: DCycleMethod,
                             stops: List[(Double, RGBA)]) extends DPaint
  case class DRadialGradient(focusAngle: Double,
                             focusDistance: Double,
                             center: (Double, Double),
                             radius: Double,
                             prop: Boolean,
                             cycleMethod: DCycleMethod,
                             stops: List[(Double, RGBA)]) extends DPaint
  case class DImagePattern(image: DImage,
                           xy: (Double, Double),
                           wh: (Double, Double),
                           prop: Boolean) extends DPaint

  sealed trait DCycleMethod

   sealed trait DEffect extends Token

  /**
   * DDropShadow and DInnerShadow satisfy these abstract members through their constructor fields.
   * Their parameter names must match exactly, or the members stay unimplemented.
   */
  trait DInnerOuterShadow {
    def blurType: ID[DBlurType]
    def color: ID[RGBA]
    def wh: ID[DDouble2]
    def spread: ID[DDouble]
    // choke is an alias for spread
    def choke = spread
    def offsetXY: ID[DDouble2]
  }

  case class DBloom(threshold: ID[DDouble]) extends DEffect
  case class DBoxBlur(wh: ID[DDouble2], iterations: ID[DInt]) extends DEffect
  case class DDropShadow(blurType: ID[DBlurType], color: ID[RGBA], wh: ID[DDouble2], spread: ID[DDouble], offsetXY: ID[DDouble2]) extends DEffect with DInnerOuterShadow
  case class DInnerShadow(blurType: ID[DBlurType], color: ID[RGBA], wh: ID[DDouble2], spread: ID[DDouble], offsetXY: ID[DDouble2]) extends DEffect with DInnerOuterShadow
  case class DGaussianBlur(radius: ID[DDouble]) extends DEffect
  case class DMotionBlur(angle: ID[DDouble], radius: ID[DDouble]) extends DEffect
  case class DPerspectiveTransform(ul: ID[DDouble2], ur: ID[DDouble2], lr: ID[DDouble2], ll: ID[DDouble2]) extends DEffect
  case class DReflection(topOffset: ID[DDouble], fraction: ID[DDouble], opacity: ID[DDouble2]) extends DEffect

  ////////////////////////////////////////////////////////////////////////////////////////////////

  sealed trait DBlurType extends Token

  ////////////////////////////////////////////////////////////////////////////////////////////////

  case class DTextRun(start: Int, length: Int, location: DDouble2, width: Double, baseLineOffset: Double, rtl: Boolean) extends Token

  ////////////////////////////////////////////////////////////////////////////////////////////////

  case class DRectBounds(min: (Double, Double), max: (Double, Double)) extends Token
}
