/*
 * Declares the data model exchanged between a server that mirrors a scene graph and its client,
 * plus a few numeric aliases. Outbound, a ServerMessageData bundles commands, new tokens,
 * replacement tokens keyed by Int, a set of Int keys to delete and an optional scene reference,
 * while ServerMessageExit ends a session. Scene nodes are built by composition: NodePart holds
 * properties shared by every node, ShapePart embeds it, and concrete parts embed one of these.
 * Almost every property is held as an ID handle rather than a value. The nested Input object
 * defines the opposite direction: client messages, client details and input events.
 */
package p

object Data {

  /**
   * Plain aliases with no type safety: a Size is accepted wherever any Int is, and a Value
   * wherever any Double is.
   */
  type Size = Int
  type Value = Double

  /**
   * Vec, Values1 and Weights1 all expand to Array[Double], so the compiler treats them as one type
   * and lets them be swapped freely.
   */
  type Vec = Array[Value]

  type Values1 = Array[Value]
  /**
   * An array of arrays, so inner rows may have different lengths; nothing here forces a
   * rectangular shape.
   */
  type Values2 = Array[Values1]

  type Weights1 = Array[Value]
  type Weights2 = Array[Weights1]
  /**
   * Three levels of nested Double arrays; as with Weights2, the inner arrays may differ in length.
   */
  type Weights3 = Array[Weights2]

  type Bias = Value

  /**
   * Sealed and a Token, so any Label subtype has to be declared in this file.
   */
  sealed trait Label extends Token
  
  /**
   * Pairs each label with a Double; nothing here makes the labels unique or orders the array.
   */
  type Prediction = Array[(Label, Double)]
  
  type Scores = Array[Double]

  /**
   * Returns its argument unchanged, as toB, toI1, toD1, toString and both toDL overloads also do.
   */
  implicit def toOB(x: Option[Object]): Option[Object] = x

  implicit def toB(x: Boolean): Boolean = x
  
  implicit def toI1(x: Int): Int = x
  
  implicit def toDL(x: Long): Long = x
  
  implicit def toD1(x: Double): Double = x

  /**
   * Lets a pair of Doubles be used where a DDouble2 is expected: (1.0, 2.0) becomes DDouble2((1.0,
   * 2.0)), whose x is 1.0 and y is 2.0.
   */
  implicit def toD2(x: (Double,Double)): DDouble2 = DDouble2(x)

  /**
   * Same wrapping for triples: (1.0, 2.0, 3.0) becomes a DDouble3 whose x, y and z read back 1.0,
   * 2.0 and 3.0.
   */
  implicit def toD3(x: (Double,Double,Double)): DDouble3 = DDouble3(x)

  /**
   * Takes a parameter, so it overloads toString rather than overriding the no-argument toString
   * inherited from Object.
   */
  implicit def toString(x: String): String = x

  /**
   * Wraps a list of tokens in a DList so the list itself becomes a ValueToken; the element type
   * must be a Token subtype for this to apply.
   */
  implicit def toL[A <: Token](x: List[A]):DList[A] = new DList(x)

  /**
   * Overloads the Long version by parameter type; the List[Object] is returned as is.
   */
  implicit def toDL(x: List[Object]):List[Object] = x

  /**
   * A typed handle holding only an Int; A appears in no field, so it serves only compile-time
   * checking. Because generic types are erased, case-class equality compares id alone: ID[DInt](3)
   * == ID[DString](3) is true. Covariance lets an ID[DBoolean] be passed where an ID[Token] is
   * wanted.
   */
  case class ID[+A](val id: Int) extends Token {
    /**
     * Prints only the number, e.g. ID(7), never the type parameter.
     */
    override def toString: String = s"ID($id)"
  }

  // ============== received from the server ======================

  case class ServerMessageExit(time: Long,
                               message: String,
                               reason: String,
                               code: Int,
                               reconnect: Boolean = false) extends ServerMessage

  /**
   * A Set collapses repeated deletes of one key into one, and a Map keeps at most one replacement
   * token per key. newScene is None when the message carries no Result; nextID, messageID and time
   * are passed through as plain numbers.
   */
  case class ServerMessageData(time: Long,
                               messageID: Int,
                               commands: List[Command],
                               toDelete: Set[Int],
                               nextID: Int,
                               newValues: Seq[Token],
                               toChange: Map[Int, Token],
                               newScene: Option[Result]) extends ServerMessage

  /**
   * Not sealed, unlike JSCommand, so Command cases may be declared outside this file; UploadFile
   * and ServerInformations extend it directly, not through JSCommand.
   */
  trait Command

  case class UploadFile(id: String, filename: String, objecturl: String) extends Command

  case class ServerInformations(instanceID: String, addInstanceID: Boolean) extends Command

  /**
   * The only JSCommand holding a typed handle; the others carry raw Int or Long numbers.
   */
  case class LoadNode(id: ID[NodeToken]) extends JSCommand
  /**
   * DefaultCommand and DefaultCommandReturn have identical fields, so only the class tells them
   * apart in a match.
   */
  case class DefaultCommand(id: Int, command: String) extends JSCommand
  case class DefaultCommandReturn(id: Int, command: String) extends JSCommand
  /**
   * The id here is a Long, while ID wraps an Int, so these numbers cannot be used as ID handles
   * without a conversion.
   */
  case class DefineNode(name: String, id: Long) extends JSCommand
  case class WrapNode(tag: String, name: String, id: Long) extends JSCommand
  case class DefineHTMLViewElement(name: String, id: Long) extends JSCommand
  case class DefineValue(name: String, JSValue: String) extends JSCommand
  case class DefineCallback(name: String, id: Int) extends JSCommand
  case class SetCookie(cookie: String, value: String) extends JSCommand
  case class DeleteCookie(cookie: String) extends JSCommand

  /**
   * Update and Add carry the same fields; as with Delete and Result below, a match on Delta has to
   * tell them apart by class.
   */
  case class Update(id: Int, x: Token) extends Delta
  case class Add(id: Int, x: Token) extends Delta

  case class DTime(nanos: Long) extends Token

  /**
   * Value classes wrapping one field each, which is why ValueToken and Token extend Any. DOBoolean
   * adds a third state, None, beside true and false.
   */
  final case class DOBoolean(x: Option[Boolean]) extends AnyVal with ValueToken
  final case class DBoolean(x: Boolean) extends AnyVal with ValueToken
  final case class DInt(x: Int) extends AnyVal with ValueToken
  final case class DLong(x: Long) extends AnyVal with ValueToken
  final case class DDouble(x: Double) extends AnyVal with ValueToken
  /**
   * An ordinary case class around a tuple; toP returns that tuple, and x and y read its two parts.
   */
  case class DDouble2(v: (Double, Double)) extends ValueToken { def toP = v; def x = v._1; def y = v._2 }
  /**
   * Same shape as DDouble2 with a third component read by z.
   */
  case class DDouble3(v: (Double, Double, Double)) extends ValueToken { def toP = v; def x = v._1; def y = v._2; def z = v._3 }
  final case class DString(x: String) extends AnyVal with ValueToken
  /**
   * Generic and not a value class; A must be a Token, so a list of plain Doubles needs DoubleList
   * instead.
   */
  case class DList[A <: Token](x: List[A]) extends ValueToken
  final case class DoubleList(x: List[Double]) extends AnyVal with ValueToken

  /**
   * Arrays compare by reference in case-class equality and hashing, so two frames with the same
   * bytes and objects are unequal unless they share the same array instances.
   */
  case class DCanvasFrame(bytes: Array[Byte], objects: Array[Token]) extends Token 
  /**
   * Points at a frame through a handle instead of carrying its bytes.
   */
  case class DCanvasFrameRef(ref: ID[DCanvasFrame]) extends Token
  /**
   * Not a Token, so it travels only inside TextInputControlInfo or TextInputToken.
   */
  case class TextInput(text: String, selection: (Int, Int), id: Int, version: (Int, Int))
  case class TextInputControlInfo(textInput:TextInput, vkType:String, isTextArea:Boolean, node:Option[ID[NodeToken]], focusTimestampe:DTime) extends Token
  /**
   * scene is a handle whose target is itself a handle to a ScenePart: two lookups reach the scene
   * part.
   */
  case class PopupPart(scene: ID[ID[ScenePart]], xy: ID[DDouble2]) extends Token

  case class Delete(id: Int) extends Delta
  case class Result(userid: String, sceneid: Int) extends Delta

  /**
   * The root, like the other ID[ID[...]] fields in this file, is a handle to a handle, while the
   * remaining fields are single handles to value tokens.
   */
  case class ScenePart(wh: ID[DDouble2],
                       root: ID[ID[NodeToken]],
                       fill: ID[DPaint],
                       transparent: ID[DBoolean],
                       mirrored: ID[DBoolean],
                       cursor: ID[DCursor],
                       multicursors: ID[DList[MultiViewCursor]],
                       popups: ID[DList[ID[PopupPart]]],
                       dragboardCursor: ID[DCursor],
                       textInputControlInfo: ID[TextInputControlInfo]
                      ) extends Token

  /**
   * Not a Token; it sits inside OwnExtension as an Option, so a node may carry no keyboard
   * settings at all.
   */
  case class KeyboardInfo(
                           vkOnclick: ID[DBoolean],
                           vkType: ID[DString],
                           isTextArea: ID[DBoolean]
                         )

  /**
   * Not a Token either; it is embedded directly in each NodePart. scrollPos is one Double, while
   * the other fields are flags, strings or lists reached through handles.
   */
  case class OwnExtension(className: ID[DString],
                          webAPIID: ID[DLong],
                          supportedExtensions: ID[DList[DString]],
                          multipleFiles: ID[DBoolean],
                          selectFileOnDrop: ID[DBoolean],
                          selectFileOnClick: ID[DBoolean],
                          shouldCreateObjectURL: ID[DBoolean],
                          keyboardInfo: Option[KeyboardInfo],
                          scrollTransparent: ID[DBoolean],
                          scrollPos: ID[DDouble])

  /**
   * Not a NodeToken itself: every concrete node type embeds one, directly or through ShapePart,
   * ParentPart or RegionPart, so code reading common node properties must first unwrap to it.
   */
  case class NodePart(extensions: OwnExtension,
                      translateXYZ: ID[DDouble3],
                      clip: ID[ID[NodeToken]],
                      visible: ID[DBoolean],
                      opacity: ID[DDouble],
                      layoutXY: ID[DDouble2],
                      rotate: ID[DMatrix3D],
                      scale: ID[DDouble3],
                      mirrored: ID[DBoolean],
                      transform: ID[DMatrix3D],
                      layoutBounds: ID[DBounds],
                      cursor: ID[DCursor],
                      mouseTransparent: ID[DBoolean],
                      effect: ID[ID[DEffect]],
                      blendMode: ID[DBlendMode],
                      jproID: ID[DInt],
                      translate: ID[DOBoolean])

  /**
   * Pairs the common node properties with a free-text description, for nodes that have no more
   * specific part here.
   */
  case class UnknownPart(node: NodePart, description: String) extends NodeToken

  /**
   * Children are a handle to a list of node handles, so the whole child list changes as one token.
   */
  case class ParentPart(node: NodePart, children: ID[DList[ID[NodeToken]]]) extends NodeToken

  /**
   * Not a NodeToken; each shape part below embeds it to share fill, stroke and dash settings.
   */
  case class ShapePart(node: NodePart,
                       fill: ID[DPaint], stroke: ID[DPaint], strokeWidth: ID[DDouble],
                       strokeLineCap: ID[DStrokeLineCap], strokeDashOffset: ID[DDouble], strokeDashArray: ID[DoubleList])

  /**
   * Ellipse and circle differ only in radius: one DDouble here, a pair in EllipsePart.
   */
  case class CirclePart(shape: ShapePart, center: ID[DDouble2], radius: ID[DDouble]) extends NodeToken

  case class EllipsePart(shape: ShapePart, center: ID[DDouble2], radius: ID[DDouble2]) extends NodeToken

  /**
   * arcwh is a pair of Doubles beside the xy and wh pairs.
   */
  case class RectanglePart(shape: ShapePart, xy: ID[DDouble2], wh: ID[DDouble2], arcwh: ID[DDouble2]) extends NodeToken

  case class LinePart(shape: ShapePart, start: ID[DDouble2], end: ID[DDouble2]) extends NodeToken

  // Nodes
  case class ArcPart(
    shape: ShapePart,
    center: ID[DDouble2],
    radius: ID[DDouble2],
    startAngle: ID[DDouble],
    length: ID[DDouble],
    arcType: ID[DArcType]) extends NodeToken

  case class CubicCurvePart(
    shape: ShapePart,
    start: ID[DDouble2],
    control1: ID[DDouble2],
    control2: ID[DDouble2],
    end: ID[DDouble2]) extends NodeToken

  /**
   * PolygonPart and PolylinePart have identical fields, so only the class separates them; points
   * is one flat list of Doubles.
   */
  case class PolygonPart(
    shape: ShapePart,
    points: ID[DoubleList]) extends NodeToken

  case class PolylinePart(
    shape: ShapePart,
    points: ID[DoubleList]) extends NodeToken

  case class QuadCurvePart(
    shape: ShapePart,
    start: ID[DDouble2],
    control: ID[DDouble2],
    end: ID[DDouble2]) extends NodeToken

  case class TextPart(
    shape: ShapePart,
    text: ID[DString],
    font: ID[DFont],
    xy: ID[DDouble2],
    textSelection: ID[DTextSelection],
    selectionFill: ID[DPaint],
    textRuns: ID[DList[DTextRun]],
    yRendering: ID[DDouble],
    strikethrough: ID[DBoolean],
    underline: ID[DBoolean],
    isInTextFlow: ID[DBoolean]) extends NodeToken

  case class SVGPathPart(
    shape: ShapePart,
    content: ID[DString]) extends NodeToken

  case class PathPart(
    shape: ShapePart,
    elements: ID[DList[DPathElement]]) extends NodeToken

  /**
   * Embeds ParentPart rather than NodePart, so a region has children as well as its own shape,
   * background, border and size.
   */
  case class RegionPart(
    parent: ParentPart,
    shape: ID[ID[NodeToken]],
    scaleShape: ID[DBoolean],
    centerShape: ID[DBoolean],
    background: ID[DBackground],
    border: ID[DBorder],
    wh: ID[DDouble2]) extends NodeToken

  case class ImageViewPart(
    node: NodePart,
    viewport: ID[DRectangle2D],
    xy: ID[DDouble2],
    fitWH: ID[DDouble2],
    image: ID[DImage],
    preserve: ID[DBoolean]) extends NodeToken

  case class SubScenePart(
    node: NodePart,
    fill: ID[DPaint],
    wh: ID[DDouble2],
    root: ID[ID[NodeToken]]) extends NodeToken

  case class WebViewPart(
    parent: ParentPart,
    wh: ID[DDouble2],
    zoom: ID[DDouble],
    location: ID[DString]) extends NodeToken

  /**
   * Nests HTMLViewPart, RegionPart, ParentPart and NodePart, so reaching common node properties
   * takes three unwraps.
   */
  case class HTMLViewPart(
    parent: RegionPart,
    content: ID[DString],
    blockMouseInput: ID[DBoolean],
    blockKeyboardInput: ID[DBoolean]) extends NodeToken

  case class SVGViewPart(parent:RegionPart, content:ID[DString]) extends NodeToken
  /**
   * Embeds NodePart directly, and holds its frames as a list of frame handles.
   */
  case class CanvasPart(parent: NodePart, wh:ID[DDouble2], frames: ID[DList[ID[DCanvasFrame]]]) extends NodeToken

  case class MediaViewPart(
    node: NodePart,
    player: ID[DMediaPlayer],
    inScene: ID[DBoolean]) extends NodeToken
  /**
   * Same player fields as MediaViewPart but built on ParentPart, so it also has children.
   */
  case class AudioViewPart(
    parent: ParentPart,
    player: ID[DMediaPlayer],
    inScene: ID[DBoolean]) extends NodeToken

  /**
   * media and equalizer are embedded by value, while the changing state of time, status, balance,
   * volume and cycle sits behind handles.
   */
  case class DMediaPlayer(
    media: DMedia,
    icurrentTime: ID[DTime],
    istatus: ID[DMediaPlayerStatus],
    ibalance: ID[DDouble],
    ivolume: ID[DDouble],
    icycle: ID[DInt],
    equalizer: DAudioEqualizer) extends Token

  /**
   * The url is a plain String; video is a three-state flag behind a handle.
   */
  case class DMedia(url: String, video: ID[DOBoolean]) extends Token

  /**
   * Not a Token; it is reached only through DMediaPlayer.
   */
  case class DAudioEqualizer(
    _enabled: ID[DBoolean],
    _bands: ID[DList[DEqualizerBand]])

  case class DEqualizerBand
  (
    _bandwith: ID[DDouble],
    _centerFrequency: ID[DDouble],
    _gain: ID[DDouble]
  ) extends Token

  /**
   * pos is None when the cursor has no position; color is a direct RGBA, not a handle.
   */
  case class MultiViewCursor(user: String, color: RGBA, pos: Option[(Double, Double)]) extends Token

  /**
   * CursorStandard, CursorImage and CursorUnknown are the only DCursor cases, since DCursor is
   * sealed.
   */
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
     * Twelve entries in row order, with tx, ty and tz last in each row; the identity has ones on
     * the diagonal and zero translation, so applying it changes no point.
     */
    val identity = DMatrix3D(
      1,0,0,0,
      0,1,0,0,
      0,0,1,0)
  }

  // Geometric types

  case class DBounds(xyz:(Double, Double, Double), whd:(Double, Double, Double)) extends Token {
    /**
     * Adds half of each extent to its origin: xyz (0,0,0) with whd (10,4,2) gives (5,2,1); with a
     * negative width the centre falls below the origin.
     */
    def center = (xyz._1 + whd._1/2, xyz._2 + whd._2/2, xyz._3 + whd._3/2)
  }

  // Text

  case class DFont(name:String, family: String, style: String, size: Double, url: String) extends Token

  /**
   * Two Int offsets; nothing here requires start to be at most end.
   */
  case class DTextSelection(start: Int, end: Int) extends Token

  /**
   * Four Double channels with no range check here.
   */
  case class RGBA(r: Double, g: Double, b: Double, a: Double) extends DPaint

  ////////////////////////////////////////////////////////////////////////////////////////////////

  case class DNoFill() extends DPaint
  /**
   * stops pairs a Double with a colour; the list is kept in the order given.
   */
  case class DLinearGradient(start: (Double, Double),
                             end: (Double, Double),
                             prop: Boolean,
                             cycleMethod: DCycleMethod,
                             stops: List[(Double, RGBA)]) extends DPaint
  /**
   * Shares prop, cycleMethod and stops with DLinearGradient, adding focus and a single radius.
   */
  case class DRadialGradient(focusAngle: Double,
                             focusDistance: Double,
                             center: (Double, Double),
                             radius: Double,
                             prop: Boolean,
                             cycleMethod: DCycleMethod,
                             stops: List[(Double, RGBA)]) extends DPaint
  /**
   * Embeds its DImage by value instead of through a handle.
   */
  case class DImagePattern(image: DImage,
                           xy: (Double, Double),
                           wh: (Double, Double),
                           prop: Boolean) extends DPaint

  /**
   * DDropShadow and DInnerShadow meet these abstract members with their own case fields of the
   * same names.
   */
  trait DInnerOuterShadow {
    def blurType: ID[DBlurType]
    def color: ID[RGBA]
    def wh: ID[DDouble2]
    def spread: ID[DDouble]
    // choke is an alias for spread
    def choke = spread
    /**
     * Part of the same contract; both implementing classes supply it as a constructor field.
     */
    def offsetXY: ID[DDouble2]
  }

  /**
   * Effect parameters are handles, so each can change on its own without replacing the effect.
   */
  case class DBloom(threshold: ID[DDouble]) extends DEffect
  case class DBoxBlur(wh: ID[DDouble2], iterations: ID[DInt]) extends DEffect
  case class DDropShadow(blurType: ID[DBlurType], color: ID[RGBA], wh: ID[DDouble2], spread: ID[DDouble], offsetXY: ID[DDouble2]) extends DEffect with DInnerOuterShadow
  case class DInnerShadow(blurType: ID[DBlurType], color: ID[RGBA], wh: ID[DDouble2], spread: ID[DDouble], offsetXY: ID[DDouble2]) extends DEffect with DInnerOuterShadow
  case class DGaussianBlur(radius: ID[DDouble]) extends DEffect
  case class DMotionBlur(angle: ID[DDouble], radius: ID[DDouble]) extends DEffect
  case class DPerspectiveTransform(ul: ID[DDouble2], ur: ID[DDouble2], lr: ID[DDouble2], ll: ID[DDouble2]) extends DEffect
  /**
   * opacity is a pair here, unlike the single-Double opacity in NodePart.
   */
  case class DReflection(topOffset: ID[DDouble], fraction: ID[DDouble], opacity: ID[DDouble2]) extends DEffect

  ////////////////////////////////////////////////////////////////////////////////////////////////

  case class DTextRun(start: Int, length: Int, location: DDouble2, width: Double, baseLineOffset: Double, rtl: Boolean) extends Token

  ////////////////////////////////////////////////////////////////////////////////////////////////

  case class DRectBounds(min: (Double, Double), max: (Double, Double)) extends Token

  /**
   * Has no fields, so every DNoEffect() equals every other.
   */
  case class DNoEffect() extends DEffect

  /**
   * The three DLight cases; DLighting refers to one of them through a handle.
   */
  case class DLightDistance(azimuth: ID[DDouble], elevation: ID[DDouble], color: ID[RGBA]) extends DLight
  case class DLightPoint(xyz: ID[DDouble3], color: ID[RGBA]) extends DLight
  case class DLightSpot(xyz: ID[DDouble3], specularExponent: ID[DDouble], color: ID[RGBA]) extends DLight

  case class DShadow(blurType: ID[DBlurType], color: ID[RGBA], wh: ID[DDouble2]) extends DEffect
  case class DColorAdjust(hue: ID[DDouble], saturation: ID[DDouble], brightness: ID[DDouble], contrast: ID[DDouble]) extends DEffect
  case class DGlow(level: ID[DDouble]) extends DEffect
  case class DSepiaTone(level: ID[DDouble]) extends DEffect
  /**
   * bumpInput is a handle to an effect handle, so one effect can feed another.
   */
  case class DLighting(light: ID[DLight], diffuseConstant: ID[DDouble], specularConstant: ID[DDouble], specularExponent: ID[DDouble], surfaceScale: ID[DDouble], bumpInput: ID[ID[DEffect]]) extends DEffect
  /**
   * Chains two effects, each reached through a handle to an effect handle, combined by a blend
   * mode.
   */
  case class DBlend(mode: ID[DBlendMode], bottomInput: ID[ID[DEffect]], topInput: ID[ID[DEffect]]) extends DEffect
  case class DColorInput(xy: ID[DDouble2], wh: ID[DDouble2], paint: ID[DPaint]) extends DEffect
  case class DImageInput(source: ID[DImage], xy: ID[DDouble2]) extends DEffect
  
  /**
   * Holds Floats rather than Doubles and is not a Token.
   */
  case class DFloatMap(wh: (Float, Float))
  
  /**
   * The four DBlurType cases used by the shadow effects.
   */
  case object DGAUSSIAN extends DBlurType
  case object DONE_PASS_BOX extends DBlurType
  case object DTWO_PASS_BOX extends DBlurType
  case object DTHREE_PASS_BOX extends DBlurType

  /**
   * The DBlendMode cases continue after DBackground, from DRED to DSRC_OVER.
   */
  case object DADD extends DBlendMode
  case object DBLUE extends DBlendMode
  case object DCOLOR_BURN extends DBlendMode
  case object DCOLOR_DODGE extends DBlendMode
  case object DDARKEN extends DBlendMode
  case object DDIFFERENCE extends DBlendMode
  case object DEXCLUSION extends DBlendMode
  case object DGREEN extends DBlendMode
  case object DHARD_LIGHT extends DBlendMode
  case object DLIGHTEN extends DBlendMode
  case object DMULTIPLY extends DBlendMode
  case object DOVERLAY extends DBlendMode

  /**
   * fills and images are ordinary lists embedded by value, not handles.
   */
  case class DBackground(fills: List[DBackgroundFill], images: List[DBackgroundImage], outsets: DInsets) extends Token

  //
  // Paint
  //

  case object DRED extends DBlendMode
  /**
   * Still DBlendMode cases, despite the Paint heading above them.
   */
  case object DSCREEN extends DBlendMode
  case object DSOFT_LIGHT extends DBlendMode
  case object DSRC_ATOP extends DBlendMode
  case object DSRC_OVER extends DBlendMode

  /**
   * The three DCycleMethod values; DCycleMethod is not a Token.
   */
  case object DCycle_NO_CYCLE extends DCycleMethod
  case object DCycle_REFLECT extends DCycleMethod
  case object DCycle_REPEAT extends DCycleMethod

  //
  // Path elements
  //

  case class DArcTo(radius: ID[DDouble2], xAxisRotation: ID[DDouble], xy: ID[DDouble2], largeArcFlag: ID[DBoolean], sweepFlag: ID[DBoolean]) extends DPathElement
  /**
   * Has no fields, so all instances are equal.
   */
  case class DClosePath() extends DPathElement
  case class DLineTo(xy: ID[DDouble2]) extends DPathElement
  case class DMoveTo(xy: ID[DDouble2]) extends DPathElement
  case class DHLineTo(x: ID[DDouble]) extends DPathElement
  case class DVLineTo(y: ID[DDouble]) extends DPathElement
  case class DQuadCurveTo(control: ID[DDouble2], xy: ID[DDouble2]) extends DPathElement
  case class DCubicCurveTo(control1: ID[DDouble2], control2: ID[DDouble2], xy: ID[DDouble2]) extends DPathElement

  /**
   * Four Doubles in top, right, bottom, left order, the same order DBorderWidths uses.
   */
  case class DInsets(top: Double, right: Double, bottom: Double, left: Double)

  /**
   * Embeds its paint, radii and insets by value.
   */
  case class DBackgroundFill(paint: DPaint, radii: DCornerRadii, insets: DInsets)

  /**
   * empty and uniform are stored flags; nothing here checks them against the four corners.
   */
  case class DCornerRadii(
    empty: Boolean, uniform: Boolean,
    topLeft: DRadiiCorner, topRight: DRadiiCorner,
    bottomRight: DRadiiCorner, bottomLeft: DRadiiCorner
  ) {
    /**
     * Computed once on first access and true only if all four corners are simple.
     */
    lazy val isSimple: Boolean = topLeft.isSimple && topRight.isSimple && bottomRight.isSimple && bottomLeft.isSimple
  }

  case class DRadiiCorner(
    horizontal: Double, vertical: Double,
    horizontalP: Boolean, verticalP: Boolean
  ) {
    /**
     * (4, 4, false, false) is simple; (4, 6, false, false) is not, and neither is (4, 4, true,
     * false). A NaN radius never equals itself, so it is never simple.
     */
    lazy val isSimple: Boolean = horizontal == vertical && !horizontalP && !verticalP
  }

  /**
   * repeatX and repeatY are set separately, so an image can repeat along one axis only.
   */
  case class DBackgroundImage(image: DImage, repeatX: DBackgroundRepeat, repeatY: DBackgroundRepeat, pos: DBackgroundPosition, size: DBackgroundSize)

  /**
   * Each asPercentage flag matches the wh component in the same position.
   */
  case class DBackgroundSize(
                              wh: (Double, Double),
                              asPercentage: (Boolean, Boolean),
                              contain: Boolean,
                              cover: Boolean
                            )

  /**
   * Each axis has a side, a Double offset and a flag saying how that offset is read.
   */
  case class DBackgroundPosition(
                                  hSide: DSide,
                                  hPos: Double,
                                  hPer: Boolean,
                                  vSide: DSide,
                                  vPos: Double,
                                  vPer: Boolean
                                )

  /**
   * DLeft, DRight, DTop and DBottom are the only DSide values.
   */
  case object DLeft extends DSide

  case object DRight extends DSide

  case object DTop extends DSide

  case object DBottom extends DSide

  /**
   * The four DBackgroundRepeat values.
   */
  case object DRepeat extends DBackgroundRepeat

  case object DNo_Repeat extends DBackgroundRepeat

  case object DSpace extends DBackgroundRepeat

  case object DRound extends DBackgroundRepeat

  /**
   * A border may hold several strokes and several images, each an ordinary list.
   */
  case class DBorder(
                      strokes: List[DBorderStroke],
                      images: List[DBorderImage]
                    ) extends Token

  /**
   * Each side has its own paint and style; radii, widths and insets apply to the stroke as a
   * whole.
   */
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
     * Uses case-class equality, so RGBA(1,0,0,1) on every side counts as uniform even when the
     * four are separate instances.
     */
    def isUniformPaint: Boolean =
      topStroke == rightStroke && rightStroke == bottomStroke && bottomStroke == leftStroke

    // true when no side's style carries a dash pattern
    def containsNoStroke: Boolean =
      // Checks only the dash arrays of the four styles; paints, widths and stroke types do not
      // affect the result.
      topStyle.dashArray.isEmpty && rightStyle.dashArray.isEmpty &&
        bottomStyle.dashArray.isEmpty && leftStyle.dashArray.isEmpty

    // any side painted with something other than a plain colour
    def containsGradient: Boolean =
      // Only RGBA counts as plain, so a DNoFill or DImagePattern side makes this true, not only
      // the gradient cases.
      !topStroke.isInstanceOf[RGBA] || !rightStroke.isInstanceOf[RGBA] ||
        !bottomStroke.isInstanceOf[RGBA] || !leftStroke.isInstanceOf[RGBA]
  }

  /**
   * The dash pattern is a plain List[Double]; an empty list means no dashes for containsNoStroke.
   */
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

  /**
   * DCentered, DInside and DOutside are the DStrokeType values.
   */
  case object DCentered extends DStrokeType

  case object DInside extends DStrokeType

  case object DOutside extends DStrokeType

  /**
   * The three DStrokeLineJoin values.
   */
  case object DJoin_Miter extends DStrokeLineJoin

  case object DJoin_Bevel extends DStrokeLineJoin

  case object DJoin_Round extends DStrokeLineJoin

  /**
   * The three DStrokeLineCap values; unlike joins these are Tokens, so ShapePart can refer to one
   * through a handle.
   */
  case object DCap_Butt extends DStrokeLineCap

  case object DCap_Round extends DStrokeLineCap

  case object DCap_Square extends DStrokeLineCap

  /**
   * Each flag goes with the width on the same side.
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
   * widths and slices share the DBorderWidths type; repeatX and repeatY are set separately.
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

  /**
   * Images are named by url, with the expansion pair behind a handle.
   */
  case class DImage(
                     url: String,
                     expansion: ID[DDouble2]
                   ) extends Token

  /**
   * The four DBorderRepeat values.
   */
  case object DBorder_Stretch extends DBorderRepeat

  case object DBorder_Repeat extends DBorderRepeat

  case object DBorder_Round extends DBorderRepeat

  case object DBorder_Space extends DBorderRepeat

  // This represents an axis aligned rectangle in 2D, with double precision, 
  // denoted by its coordinates of its top left corner (x,y) and its extent (w,h)
  case class DRectangle2D(xy: (Double,Double), wh: (Double,Double)) extends Token

  /** open arc ⌢ (not involving the center). */
  case object DARC_OPEN extends DArcType

  /** Segment ⌓ involving the center. */
  case object DARC_CHORD extends DArcType

  /** Arc involving the center. */
  case object DARC_ROUND extends DArcType
  
  /**
   * The DMediaPlayerStatus cases; as Tokens they can sit behind the istatus handle.
   */
  case object DMStatusUnknown extends DMediaPlayerStatus
  case object DMStatusReady extends DMediaPlayerStatus
  case object DMStatusPlaying extends DMediaPlayerStatus
  case object DMStatusStalled extends DMediaPlayerStatus
  case object DMStatusPaused extends DMediaPlayerStatus
  /** Stopped = "ready or paused and at position 0" */
  case object DMStatusStopped extends DMediaPlayerStatus
  case object DMStatusHalted extends DMediaPlayerStatus
  case object DMStatusDisposed extends DMediaPlayerStatus
  
  /**
   * The client-to-server side of the protocol: client messages, the details a client reports about
   * itself, and input tokens.
   */
  object Input {
    /**
     * A plain alias, so any Double is accepted as a Pix.
     */
    type Pix = Double

    // client messages

    sealed trait ClientMessage
    /** clientTime is millis since epoch in the client, saved when the
      * message was created by the client
      */
    case class ClientMessageClose(clientTime: Long, reason: String, code: Int) extends ClientMessage

    /** clientTime is millis since epoch in the client, saved when the
      * message was created by the client
      */
    case class ClientMessageInput(clientTime: Long, input: List[InputToken], stats: Map[String, Double]) extends ClientMessage
    
    // client infos

    case class ClientInfo(
      browserURL: String,
      respath: String,
      browserWidth: Pix,
      browserHeight: Pix,
      dark: Boolean,
      pixelRatio: Double, // logical screen pixels -> physical device pixel
      isMobile: Boolean,
      language: String, // one of languages
      languages: List[String],
      cookies: String,
      websocketCookies: Map[String, String] = Map(),
      headers: Map[String, Seq[String]] = Map(),
      remoteAddr: String = ""
    )

    /**
     * byExpansion fills ClientInfo with empty url, resource path and cookies, light mode, ratio
     * 1.0, not mobile and en-GB, leaving the header, cookie-map and address defaults; the Int size
     * widens to Pix.
     */
    object ClientInfo {
      def byExpansion(w: Int, h: Int): ClientInfo = ClientInfo("", "", w, h, false, 1.0, false, "en-GB", List("en-GB"), "")
      /**
       * Built once, the first time ClientInfo's companion is used, with a 100 by 100 size.
       */
      val minimal = byExpansion(100, 100)
    }

    /**
     * size is a Long; objectURL is kept as a plain String.
     */
    case class FileInfo(name: String, size: Long, objectURL: String)

    // input token

    sealed trait InputToken

    /**
     * Node ids in input tokens are Longs, matching DefineNode rather than ID.
     */
    case class SelectedFiles(nodeID: Long, files:List[FileInfo]) extends InputToken

    case class FileDropHover(nodeID: Long, types: List[String]) extends InputToken

    /**
     * progress is a Double with no range check here.
     */
    case class UploadProgress(nodeID: Long, progress: Double) extends InputToken

    // internal commands
    case class CommandResult(id: Int, result: String) extends InputToken

    // signals
    case class ChangedSize(width: Pix, height: Pix) extends InputToken
    /**
     * ChangedSize, ChangedPixelRatio, ChangedDarkMode and UpdateCookies carry new values for
     * matching ClientInfo fields.
     */
    case class ChangedPixelRatio(ratio: Double) extends InputToken
    case class ChangedDarkMode(dark: Boolean) extends InputToken
    case class UpdateCookies(cookies: String) extends InputToken

    /**
     * A Byte alias; the four constants below take the values 1 to 4.
     */
    type MouseButton = Byte
    final val MouseButtonMiddle: MouseButton = 1
    final val MouseButtonNone:MouseButton = 2
    final val MouseButtonPrimary: MouseButton = 3
    final val MouseButtonSecondary: MouseButton = 4

    /**
     * scroll is a pair of Doubles, separate from the pointer x and y.
     */
    case class ScrollEventToken(scroll: (Double, Double), x: Double, y: Double, shiftDown: Boolean, controlDown: Boolean, altDown: Boolean, metaDown: Boolean) extends InputToken
    /**
     * Sealed, so matches over key events can be checked against these three cases.
     */
    sealed trait KeyEventType
    case object KeyPressed extends KeyEventType
    case object KeyReleased extends KeyEventType
    case object KeyTyped extends KeyEventType
    /**
     * type is back-quoted because it is a Scala keyword; char is a String, not a Char.
     */
    case class KeyEventToken(`type`: KeyEventType, char: String, code: Int, shiftDown: Boolean, controlDown: Boolean, altDown: Boolean, metaDown: Boolean) extends InputToken

    /**
     * Reuses the server-side TextInput, so both directions share one shape.
     */
    case class TextInputToken(textInput:TextInput) extends InputToken

    /**
     * A value class around a Byte, meant to hold one of the MouseButton constants, though any Byte
     * fits.
     */
    case class MouseButtonToken(val x: Byte) extends AnyVal
    /**
     * Seven mouse event kinds, checked for exhaustiveness because the trait is sealed.
     */
    sealed trait MouseEventType
    case object MousePressed extends MouseEventType
    case object MouseReleased extends MouseEventType
    case object MouseMoved extends MouseEventType
    case object MouseClicked extends MouseEventType
    case object MouseEntered extends MouseEventType
    case object MouseExited extends MouseEventType
    case object MouseContextMenu extends MouseEventType
    /**
     * Besides the button that triggered the event, the three Down flags report each button's state
     * at event time.
     */
    case class MouseEventToken(`type`: MouseEventType, x: Double, y: Double, button: MouseButtonToken,
                               synthesized: Boolean,
                               shiftDown: Boolean,
                               controlDown: Boolean,
                               altDown: Boolean,
                               metaDown: Boolean,
                               primaryDown: Boolean,
                               middleDown: Boolean,
                               secondaryDown: Boolean) extends InputToken {
      /**
       * Returns (x, y) as a tuple.
       */
      def pos = (x,y)
    }

    /**
     * still is None when the client did not report it.
     */
    case class TouchEventToken(points:List[DTouchPoint], still: Option[Boolean]) extends InputToken
    /**
     * Touch point ids are Ints, while node ids are Longs.
     */
    case class DTouchPoint(id:Int, pos:(Double,Double))

    /**
     * Five log levels, checked for exhaustiveness because the trait is sealed.
     */
    sealed trait LogLevel
    case object TRACE extends LogLevel
    case object DEBUG extends LogLevel
    case object INFO extends LogLevel
    case object WARN extends LogLevel
    case object ERROR extends LogLevel

    case class LoggingMessage(msg: String, level:LogLevel) extends InputToken
    /**
     * A single flag; true and false are the only states.
     */
    case class UpdateBackground(background:Boolean) extends InputToken
  }

  /**
   * Every trait below is sealed, so all its subtypes must live in this file, and the compiler
   * checks matches on them for exhaustiveness. A new case added elsewhere will not compile.
   */
  sealed trait ServerMessage

  /**
   * Sealed though its parent Command is not, so JSCommand cases must stay in this file while other
   * Commands need not.
   */
  sealed trait JSCommand extends Command
  /**
   * Extends Any so the value classes DOBoolean, DBoolean, DInt, DLong, DDouble, DString and
   * DoubleList can mix it in through ValueToken, since an AnyVal class may only extend universal
   * traits.
   *
   * Sealed, so every Token subtype has to be declared in this file, and the compiler can check
   * matches over Token for exhaustiveness.
   *
   * Sealed, so every Token case lives in this file and matches over it get exhaustiveness checks.
   *
   * Sealed, so every subtype must be declared in this file and pattern matches over it can be
   * checked for exhaustiveness.
   */
  sealed trait Token extends Any

  /**
   * Also extends Any, for the same value-class reason given for Token.
   */
  sealed trait ValueToken extends Any with Token
  /**
   * Every scene node case extends this, which is what lets ParentPart list children as
   * ID[NodeToken].
   */
  sealed trait NodeToken extends Token
  sealed trait DBlurType extends Token
  sealed trait DBlendMode extends Token

  sealed trait DStrokeLineCap extends Token

  sealed trait DArcType extends Token
  sealed trait DMediaPlayerStatus extends Token

  sealed trait DEffect extends Token
  sealed trait DLight extends Token
  sealed trait DCursor extends Token
  /**
   * DStrokeType, DStrokeLineJoin, DCycleMethod, Delta, DBackgroundRepeat, DBorderRepeat and DSide
   * are not Tokens, so none can sit in newValues, toChange or a DList.
   */
  sealed trait DStrokeType
  sealed trait DStrokeLineJoin

  sealed trait DPaint extends Token
  sealed trait DCycleMethod

  /**
   * Delta is separate from Token, so Update, Add, Delete and Result cannot be stored as token
   * values.
   */
  sealed trait Delta

  sealed trait DPathElement extends Token
  sealed trait DBackgroundRepeat

  sealed trait DBorderRepeat
  sealed trait DSide
}
