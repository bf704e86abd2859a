/*
 * Builds a scene as a map from ID numbers to tokens, wraps it in a ServerMessageData next to a few
 * commands, and prints what the message and the scene report. The chain runs from the scene root
 * to key 2, which holds ID 20. That is a ParentPart whose second ID, 21, names the list of the
 * circle and rectangle at keys 30 and 31. It then passes hand-made border, shadow and client-input
 * values to their own checks and prints the results.
 */
package p

import p.Data._
import p.Data.Input._

/**
 * Plays a caller of the library: builds a small scene, the server message that carries it and a
 * client message that answers it, then prints what Data's own rules compute on them.
 */
object Example {

  /**
   * Apart from its extension, and that extension's keyboard info, every field of a NodePart is an
   * ID; here they all point at the same made-up value n.
   */
  def nodePart(n: Int): NodePart = {
    val extension = OwnExtension(ID(n), ID(n), ID(n), ID(n), ID(n), ID(n), ID(n), None, ID(n), ID(n))
    NodePart(extension, ID(n), ID(n), ID(n), ID(n), ID(n), ID(n), ID(n), ID(n), ID(n), ID(n), ID(n), ID(n), ID(n), ID(n), ID(n), ID(n))
  }

  /**
   * In main, key 3 of values is the RGBA, so the two fixed IDs here resolve to that colour there;
   * the other fields reuse n.
   */
  def shapePart(n: Int): ShapePart = ShapePart(nodePart(n), ID(3), ID(3), ID(n), ID(n), ID(n), ID(n))

  def kind(node: NodeToken): String = node match {
    case _: ParentPart => "parent"
    case _: CirclePart => "circle"
    case _: RectanglePart => "rectangle"
    // Anything not matched above, such as a LinePart, lands here instead of failing the match.
    case _ => "other node"
  }

  def main(args: Array[String]): Unit = {
    val wh: DDouble2 = (800.0, 600.0)
    val children: DList[ID[NodeToken]] = List(ID[CirclePart](30), ID[RectanglePart](31))
    val values: Map[Int, Token] = Map(
      1 -> wh,
      2 -> ID[NodeToken](20),
      3 -> RGBA(0.2, 0.4, 0.8, 1.0),
      4 -> DBoolean(false),
      20 -> ParentPart(nodePart(9), ID(21)),
      21 -> children,
      30 -> CirclePart(shapePart(9), ID(1), ID(9)),
      31 -> RectanglePart(shapePart(9), ID(1), ID(1), ID(1)))
    // Only scene.root and scene.wh are looked up below, and each must be a key of values, since
    // Map.apply throws on a missing key.
    val scene = ScenePart(ID(1), ID(2), ID(3), ID(4), ID(4), ID(5), ID(6), ID(7), ID(5), ID(8))
    val message = ServerMessageData(System.currentTimeMillis, 1,
      List(LoadNode(ID(20)), DefineValue("title", "\"Example\""), ServerInformations("instance-1", false)),
      Set(), 100, values.values.toSeq :+ scene, values, None)

    println(s"scene root ${scene.root} holds ${values(scene.root.id)}, size ${values(scene.wh.id)}")
    // Sorting by the first element of each pair fixes the print order; tokens that are not nodes,
    // like the colour or the child list, fall into the empty case.
    message.toChange.toList.sortBy(_._1).foreach {
      case (id, node: NodeToken) => println(s"node $id is a ${kind(node)}")
      case _ =>
    }
    message.commands.foreach {
      case c: JSCommand => println(s"JS command $c")
      case c => println(s"command $c")
    }

    println(s"bounds center ${DBounds((0, 0, 0), (800, 600, 10)).center}")
    val solid = DBorderStrokeStyle("solid", DCentered, DJoin_Miter, DCap_Butt, 10, 0, Nil, false)
    val dashed = solid.copy(string = "dashed", dashArray = List(4.0, 2.0))
    val corner = DRadiiCorner(4, 4, false, false)
    val radii = DCornerRadii(false, true, corner, corner, corner, corner)
    val blue = RGBA(0, 0, 1, 1)
    val gradient = DLinearGradient((0, 0), (1, 0), true, DCycle_NO_CYCLE, List(0.0 -> blue, 1.0 -> RGBA(1, 0, 0, 1)))
    // Three blue strokes sit beside one gradient, and one dashed style beside three solid ones, so
    // the flags printed below show how each check reacts to mixed sides.
    val stroke = DBorderStroke(blue, blue, gradient, blue, solid, dashed, solid, solid, radii,
      DBorderWidths(1, 1, 1, 1, false, false, false, false), DInsets(0, 0, 0, 0))
    println(s"border: uniform paint ${stroke.isUniformPaint}, gradient ${stroke.containsGradient}, " +
      s"no stroke ${stroke.containsNoStroke}, simple radii ${radii.isSimple}")
    println(s"drop shadow choke ${DDropShadow(ID(40), ID(41), ID(42), ID(43), ID(44)).choke}")

    val info = ClientInfo.byExpansion(1280, 720)
    val mouse = MouseEventToken(MouseClicked, 120, 45, MouseButtonToken(MouseButtonPrimary),
      false, false, false, false, false, true, false, false)
    val key = KeyEventToken(KeyTyped, "a", 65, false, false, false, false)
    val input = ClientMessageInput(System.currentTimeMillis, List(mouse, key), Map())
    println(s"client ${info.browserWidth} x ${info.browserHeight} in ${info.language}")
    input.input.foreach {
      // pos yields the x and y pair as doubles, here (120.0, 45.0).
      case m: MouseEventToken => println(s"mouse ${m.`type`} at ${m.pos}")
      case k: KeyEventToken => println(s"key ${k.`type`} '${k.char}'")
      case other => println(s"input $other")
    }
  }
}
