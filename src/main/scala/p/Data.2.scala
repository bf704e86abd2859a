package p

object Data {

  sealed trait Token

  /**
   * The type parameter only tags the id at compile time. It is erased, so equality, hashing and
   * toString use id alone: ID[A](1) equals ID[B](1). Covariance lets an ID of a subtype stand
   * where a supertype's ID is expected.
   */
  case class ID[+A](val id: Int) extends Token {
    override def toString: String = s"ID($id)"
  }

  sealed trait NodeToken extends Token

  // ============== received from the server ======================

  sealed trait ServerMessage

  /**
   * reconnect stays false unless given.
   */
  case class ServerMessageExit(time: Long,
                               message: String,
                               reason: String,
                               code: Int,
                               reconnect: Boolean = false) extends ServerMessage

  case class ServerMessageData(time: Long,
                               messageID: Int,
                               commands: List[Command],
                               toDelete: Set[Int],
                               nextID: Int,
                               newValues: Seq[Token],
                               toChange: Map[Int, Token],
                               newScene: Option[Result]) extends ServerMessage

  /**
   * Unlike JSCommand, Command is not sealed, so matches over it get no exhaustiveness check and
   * need a fallback case.
   */
  trait Command

  case class UploadFile(id: String, filename: String, objecturl: String) extends Command

  case class ServerInformations(instanceID: String, addInstanceID: Boolean) extends Command

  sealed trait JSCommand extends Command
  case class LoadNode(id: ID[NodeToken]) extends JSCommand
  case class DefaultCommand(id: Int, command: String) extends JSCommand
  case class DefaultCommandReturn(id: Int, command: String) extends JSCommand
  case class DefineNode(name: String, id: Long) extends JSCommand
  case class WrapNode(tag: String, name: String, id: Long) extends JSCommand
  case class DefineHTMLViewElement(name: String, id: Long) extends JSCommand
  case class DefineValue(name: String, JSValue: String) extends JSCommand
  case class DefineCallback(name: String, id: Int) extends JSCommand
  case class SetCookie(cookie: String, value: String) extends JSCommand
  case class DeleteCookie(cookie: String) extends JSCommand

  sealed trait Delta
  case class Update(id: Int, x: Token) extends Delta
  case class Add(id: Int, x: Token) extends Delta

}
