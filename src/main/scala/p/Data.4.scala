package p

object Data {
  /**
   * Sealed, so every Token subtype has to be declared in this file, and the compiler can check
   * matches over Token for exhaustiveness.
   */
  sealed trait Token

  sealed trait DPaint extends Token

  sealed trait DCursor extends Token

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

  case class KeyboardInfo(
                           vkOnclick: ID[DBoolean],
                           vkType: ID[DString],
                           isTextArea: ID[DBoolean]
                         )

  /**
   * keyboardInfo is the only field held as a plain Option rather than inside ID, so whether it is
   * present is fixed when the value is built.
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
   * NodePart is not a Token itself. Every NodeToken case embeds one, either directly or through
   * ShapePart.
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

  sealed trait DEffect extends Token

  sealed trait DBlendMode extends Token

  /**
   * Sealed like Token, so adding a node kind here means updating every match over NodeToken.
   */
  sealed trait NodeToken extends Token

  case class UnknownPart(node: NodePart, description: String) extends NodeToken

  case class ParentPart(node: NodePart, children: ID[DList[ID[NodeToken]]]) extends NodeToken

  /**
   * ShapePart extends nothing, so it is never a NodeToken on its own. Only the concrete shapes
   * below, each wrapping one, are nodes.
   */
  case class ShapePart(node: NodePart,
                       fill: ID[DPaint], stroke: ID[DPaint], strokeWidth: ID[DDouble],
                       strokeLineCap: ID[DStrokeLineCap], strokeDashOffset: ID[DDouble], strokeDashArray: ID[DoubleList])

  sealed trait DStrokeLineCap extends Token

  case class CirclePart(shape: ShapePart, center: ID[DDouble2], radius: ID[DDouble]) extends NodeToken

  case class EllipsePart(shape: ShapePart, center: ID[DDouble2], radius: ID[DDouble2]) extends NodeToken

  case class RectanglePart(shape: ShapePart, xy: ID[DDouble2], wh: ID[DDouble2], arcwh: ID[DDouble2]) extends NodeToken

  case class LinePart(shape: ShapePart, start: ID[DDouble2], end: ID[DDouble2]) extends NodeToken

}
