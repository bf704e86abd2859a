package p

object Data {

  trait Token {}

  trait NodeToken extends Token

  case class SVGViewPart(parent:RegionPart, content:ID[DString]) extends NodeToken
  case class CanvasPart(parent: NodePart, wh:ID[DDouble2], frames: ID[DList[ID[DCanvasFrame]]]) extends NodeToken

  case class MediaViewPart(
    node: NodePart,
    player: ID[DMediaPlayer],
    inScene: ID[DBoolean]) extends NodeToken
  case class AudioViewPart(
    parent: ParentPart,
    player: ID[DMediaPlayer],
    inScene: ID[DBoolean]) extends NodeToken

  trait DMediaPlayerStatus extends Token

  case class DMediaPlayer(
    media: DMedia,
    icurrentTime: ID[DTime],
    istatus: ID[DMediaPlayerStatus],
    ibalance: ID[DDouble],
    ivolume: ID[DDouble],
    icycle: ID[DInt],
    equalizer: DAudioEqualizer) extends Token

  case class DMedia(url: String, video: ID[DOBoolean]) extends Token

  case class DAudioEqualizer(
    _enabled: ID[DBoolean],
    _bands: ID[DList[DEqualizerBand]])

  case class DEqualizerBand
  (
    _bandwith: ID[DDouble],
    _centerFrequency: ID[DDouble],
    _gain: ID[DDouble]
  ) extends Token



  case class MultiViewCursor(user: String, color: RGBA, pos: Option[(Double, Double)]) extends Token

  trait DCursor extends Token
  case class CursorStandard(name: String) extends DCursor
  case class CursorImage(hotspot: ID[DDouble2], image: ID[DImage]) extends DCursor
  case class CursorUnknown(desc: String) extends DCursor

  // Transform objects

  case class DMatrix3D(
    mxx: Double, mxy: Double, mxz: Double, tx: Double,
    myx: Double, myy: Double, myz: Double, ty: Double,
    mzx: Double, mzy: Double, mzz: Double, tz: Double
                        ) extends Token {
  }

  object DMatrix3D {
    /**
     * Arguments go row by row, three linear coefficients and then that row's translation. Identity
     * has ones on the diagonal and all three translations zero.
     */
    val identity = DMatrix3D(
      1,0,0,0,
      0,1,0,0,
      0,0,1,0)
  }

  // Geometric types

  case class DBounds(xyz:(Double, Double, Double), whd:(Double, Double, Double)) extends Token {
    /**
     * Midpoint on each axis: the corner xyz plus half the extent whd. For xyz (0, 0, 0) and whd
     * (4, 2, 6) this gives (2, 1, 3). A negative extent puts the center below the corner.
     */
    def center = (xyz._1 + whd._1/2, xyz._2 + whd._2/2, xyz._3 + whd._3/2)
  }

  // Text

  case class DFont(name:String, family: String, style: String, size: Double, url: String) extends Token

  case class DTextSelection(start: Int, end: Int) extends Token

}
