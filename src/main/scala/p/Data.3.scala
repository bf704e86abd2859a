package p

object Data {
  /**
   * Extends Any so the value classes below can mix it in, since an AnyVal class may only extend
   * universal traits.
   */
  trait Token extends Any
  trait Delta
  trait ValueToken extends Any with Token
  case class DTime(nanos: Long) extends Token

  final case class DOBoolean(x: Option[Boolean]) extends AnyVal with ValueToken
  final case class DBoolean(x: Boolean) extends AnyVal with ValueToken
  final case class DInt(x: Int) extends AnyVal with ValueToken
  final case class DLong(x: Long) extends AnyVal with ValueToken
  final case class DDouble(x: Double) extends AnyVal with ValueToken
  case class DDouble2(v: (Double, Double)) extends ValueToken { def toP = v; def x = v._1; def y = v._2 }
  case class DDouble3(v: (Double, Double, Double)) extends ValueToken { def toP = v; def x = v._1; def y = v._2; def z = v._3 }
  final case class DString(x: String) extends AnyVal with ValueToken
  case class DList[A <: Token](x: List[A]) extends ValueToken
  final case class DoubleList(x: List[Double]) extends AnyVal with ValueToken

  /**
   * Arrays compare by reference, so the generated equals and hashCode treat two frames with
   * identical contents as different.
   */
  case class DCanvasFrame(bytes: Array[Byte], objects: Array[Token]) extends Token 
  case class DCanvasFrameRef(ref: ID[DCanvasFrame]) extends Token
  case class TextInput(text: String, selection: (Int, Int), id: Int, version: (Int, Int))
  case class TextInputControlInfo(textInput:TextInput, vkType:String, isTextArea:Boolean, node:Option[ID[NodeToken]], focusTimestampe:DTime) extends Token
  case class PopupPart(scene: ID[ID[ScenePart]], xy: ID[DDouble2]) extends Token

  sealed trait NodeToken extends Token

  case class Delete(id: Int) extends Delta
  case class Result(userid: String, sceneid: Int) extends Delta
}
