package p

/**
 * Each part holds its base part (ShapePart, NodePart, ParentPart or RegionPart) as its first field
 * rather than inheriting from it.
 */
object Data {
  trait DArcType extends Token
  trait DPaint extends Token
  trait DPathElement extends Token

  // Nodes
  trait NodeToken extends Token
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
   * PolylinePart has the same fields, but case-class equality also checks the class, so a polygon
   * and a polyline built from identical IDs never compare equal.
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
   * shape goes one level deeper than the other fields: its value is itself an ID of a NodeToken.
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

  /**
   * Like RegionPart.shape, root's value is an ID of a NodeToken.
   */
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
   * Because the whole RegionPart is embedded here, this part also carries the region's shape,
   * background, border and size.
   */
  case class HTMLViewPart(
    parent: RegionPart,
    content: ID[DString],
    blockMouseInput: ID[DBoolean],
    blockKeyboardInput: ID[DBoolean]) extends NodeToken
}
