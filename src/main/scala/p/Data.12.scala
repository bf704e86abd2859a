package p

object Data {
  /**
   * Every trait here is sealed, so all its subtypes must live in this file, and the compiler
   * checks matches on them for exhaustiveness. A new case added elsewhere will not compile.
   */
  sealed trait ServerMessage

  sealed trait JSCommand extends Command
  sealed trait Token

  sealed trait ValueToken extends Token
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
   * DStrokeType, DStrokeLineJoin and DCycleMethod do not extend Token, so a match over Token never
   * sees them.
   */
  sealed trait DStrokeType
  sealed trait DStrokeLineJoin

  sealed trait DPaint extends Token
  sealed trait DCycleMethod

  sealed trait Delta

  sealed trait DPathElement extends Token
  sealed trait DBackgroundRepeat

  sealed trait DBorderRepeat
  sealed trait DSide

  object Input {
    case class ScrollEventToken(scroll: (Double, Double), x: Double, y: Double, shiftDown: Boolean, controlDown: Boolean, altDown: Boolean, metaDown: Boolean) extends InputToken
    sealed trait KeyEventType
    case object KeyPressed extends KeyEventType
    case object KeyReleased extends KeyEventType
    case object KeyTyped extends KeyEventType
    /**
     * `type` needs backticks because it is a Scala keyword. Callers must write it the same way.
     */
    case class KeyEventToken(`type`: KeyEventType, char: String, code: Int, shiftDown: Boolean, controlDown: Boolean, altDown: Boolean, metaDown: Boolean) extends InputToken

    case class TextInputToken(textInput:TextInput) extends InputToken

    /**
     * Extends AnyVal, so it must keep exactly one val field. It is then often passed as a bare
     * Byte, with no wrapper object.
     */
    case class MouseButtonToken(val x: Byte) extends AnyVal
    sealed trait MouseEventType
    case object MousePressed extends MouseEventType
    case object MouseReleased extends MouseEventType
    case object MouseMoved extends MouseEventType
    case object MouseClicked extends MouseEventType
    case object MouseEntered extends MouseEventType
    case object MouseExited extends MouseEventType
    case object MouseContextMenu extends MouseEventType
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
       * Builds a new tuple on each call.
       */
      def pos = (x,y)
    }

    /**
     * still has three states: Some(true), Some(false) and None.
     */
    case class TouchEventToken(points:List[DTouchPoint], still: Option[Boolean]) extends InputToken
    case class DTouchPoint(id:Int, pos:(Double,Double))

    sealed trait LogLevel
    case object TRACE extends LogLevel
    case object DEBUG extends LogLevel
    case object INFO extends LogLevel
    case object WARN extends LogLevel
    case object ERROR extends LogLevel

    case class LoggingMessage(msg: String, level:LogLevel) extends InputToken
    case class UpdateBackground(background:Boolean) extends InputToken

    sealed trait InputToken

    sealed trait ClientMessage
  }

  sealed trait Command
}
