/*
 * JUnit checks that pin down rules of Data that callers rely on: how IDs compare, which implicit
 * conversions build value tokens, the geometry and border helpers, shadow choke, exit defaults,
 * the client-info factories and how Example.kind sorts nodes. Each test builds its inputs inline
 * and shares no state with the others.
 */
package p

import org.junit.Assert._
import org.junit.Test
import p.Data._
import p.Data.Input._

class DataTest {

  /**
   * The type parameter plays no part in equality, hashing or printing; only the number does.
   */
  @Test def idsCompareByNumberAlone(): Unit = {
    assertEquals(ID[DDouble](7), ID[RGBA](7))
    assertEquals(ID[DDouble](7).hashCode, ID[RGBA](7).hashCode)
    assertNotEquals(ID[DDouble](7), ID[DDouble](8))
    assertEquals("ID(7)", ID[DDouble](7).toString)
    // A CirclePart ID widens to an ID of NodeToken, and LoadNode keeps it equal to ID 3.
    val circle: ID[NodeToken] = ID[CirclePart](3)
    assertEquals(ID[NodeToken](3), LoadNode(circle).id)
  }

  @Test def conversionsBuildValueTokens(): Unit = {
    // The tuple becomes a DDouble2 through an implicit conversion from Data, keeping x and y in
    // order.
    val xy: DDouble2 = (1.5, -2.0)
    assertEquals((1.5, -2.0), (xy.x, xy.y))
    val xyz: DDouble3 = (1.0, 2.0, 3.0)
    assertEquals((1.0, 2.0, 3.0), (xyz.x, xyz.y, xyz.z))
    val list: DList[DInt] = List(DInt(1), DInt(2))
    assertEquals(DList(List(DInt(1), DInt(2))), list)
  }

  @Test def geometry(): Unit = {
    // Expected centres equal the first triple plus half the second: (1,2,3) plus (2,1,3) gives
    // (3,3,6), and (0,2,0) plus (-1,0,0) gives (-1,2,0).
    assertEquals((3.0, 3.0, 6.0), DBounds((1, 2, 3), (4, 2, 6)).center)
    assertEquals((-1.0, 2.0, 0.0), DBounds((0, 2, 0), (-2, 0, 0)).center)
    val m = DMatrix3D.identity
    assertEquals(List(1.0, 1.0, 1.0), List(m.mxx, m.myy, m.mzz))
    assertTrue(List(m.mxy, m.mxz, m.myx, m.myz, m.mzx, m.mzy, m.tx, m.ty, m.tz).forall(_ == 0))
  }

  @Test def backgroundAndBorderRules(): Unit = {
    // A corner counts as simple only with equal radii and both flags false; one corner with a true
    // flag makes the whole DCornerRadii not simple.
    val simple = DRadiiCorner(4, 4, false, false)
    assertTrue(simple.isSimple)
    assertFalse(DRadiiCorner(4, 6, false, false).isSimple)
    assertFalse(DRadiiCorner(4, 4, false, true).isSimple)
    assertTrue(DCornerRadii(true, true, simple, simple, simple, simple).isSimple)
    assertFalse(DCornerRadii(true, true, simple, simple, simple, DRadiiCorner(4, 4, true, false)).isSimple)

    val solid = DBorderStrokeStyle("solid", DCentered, DJoin_Miter, DCap_Butt, 10, 0, Nil, false)
    val blue = RGBA(0, 0, 1, 1)
    val uniform = DBorderStroke(blue, blue, blue, blue, solid, solid, solid, solid,
      DCornerRadii(false, true, simple, simple, simple, simple),
      DBorderWidths(1, 1, 1, 1, false, false, false, false), DInsets(0, 0, 0, 0))
    assertTrue(uniform.isUniformPaint)
    assertFalse(uniform.containsGradient)
    // With a Nil dash array on each side containsNoStroke holds; giving a single side a dash array
    // turns it false.
    assertTrue(uniform.containsNoStroke)
    assertFalse(uniform.copy(leftStroke = RGBA(1, 0, 0, 1)).isUniformPaint)
    val gradient = DLinearGradient((0, 0), (1, 0), true, DCycle_REPEAT, List(0.0 -> blue))
    assertTrue(uniform.copy(bottomStroke = gradient).containsGradient)
    assertFalse(uniform.copy(rightStyle = solid.copy(dashArray = List(3.0))).containsNoStroke)
  }

  @Test def shadowChokeIsSpread(): Unit = {
    // choke returns the fourth argument for both shadow kinds.
    assertEquals(ID[DDouble](4), DDropShadow(ID(1), ID(2), ID(3), ID(4), ID(5)).choke)
    assertEquals(ID[DDouble](4), DInnerShadow(ID(1), ID(2), ID(3), ID(4), ID(5)).choke)
  }

  @Test def exitDoesNotReconnectUnlessAsked(): Unit = {
    // Built with four arguments, reconnect is left false.
    assertFalse(ServerMessageExit(0, "bye", "closed", 1000).reconnect)
  }

  @Test def clientMessages(): Unit = {
    val info = ClientInfo.byExpansion(1280, 720)
    assertEquals((1280.0, 720.0), (info.browserWidth, info.browserHeight))
    assertTrue(info.languages.contains(info.language))
    assertEquals((100.0, 100.0), (ClientInfo.minimal.browserWidth, ClientInfo.minimal.browserHeight))
    val mouse = MouseEventToken(MouseMoved, 12.5, 7, MouseButtonToken(MouseButtonNone),
      false, false, false, false, false, false, false, false)
    assertEquals((12.5, 7.0), mouse.pos)
  }

  @Test def sceneNodesAreToldApartByKind(): Unit = {
    val nodes: List[NodeToken] = List(
      ParentPart(Example.nodePart(1), ID(2)),
      CirclePart(Example.shapePart(1), ID(3), ID(4)),
      RectanglePart(Example.shapePart(1), ID(3), ID(3), ID(3)),
      LinePart(Example.shapePart(1), ID(3), ID(3)))
    // LinePart has no case of its own in kind, so it maps to the fallback text.
    assertEquals(List("parent", "circle", "rectangle", "other node"), nodes.map(Example.kind))
  }
}
