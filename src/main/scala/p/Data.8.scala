package p

object Data {
  /**
   * Sealed, so every effect case must live in this file and matches on DEffect are checked for
   * exhaustiveness; adding a case means updating each such match.
   */
  sealed trait DEffect extends Token
  /**
   * Has no fields, so all instances are equal and it behaves like a single value in equality
   * checks.
   */
  case class DNoEffect() extends DEffect

  sealed trait DBlurType extends Token

  sealed trait DBlendMode extends Token

  sealed trait DLight extends Token

  sealed trait DPaint extends Token

  case class DLightDistance(azimuth: ID[DDouble], elevation: ID[DDouble], color: ID[RGBA]) extends DLight
  case class DLightPoint(xyz: ID[DDouble3], color: ID[RGBA]) extends DLight
  case class DLightSpot(xyz: ID[DDouble3], specularExponent: ID[DDouble], color: ID[RGBA]) extends DLight

  case class DShadow(blurType: ID[DBlurType], color: ID[RGBA], wh: ID[DDouble2]) extends DEffect
  case class DColorAdjust(hue: ID[DDouble], saturation: ID[DDouble], brightness: ID[DDouble], contrast: ID[DDouble]) extends DEffect
  case class DGlow(level: ID[DDouble]) extends DEffect
  case class DSepiaTone(level: ID[DDouble]) extends DEffect
  /**
   * bumpInput holds an ID of an effect ID, one level deeper than the scalar fields, so effects can
   * chain into others.
   */
  case class DLighting(light: ID[DLight], diffuseConstant: ID[DDouble], specularConstant: ID[DDouble], specularExponent: ID[DDouble], surfaceScale: ID[DDouble], bumpInput: ID[ID[DEffect]]) extends DEffect
  case class DBlend(mode: ID[DBlendMode], bottomInput: ID[ID[DEffect]], topInput: ID[ID[DEffect]]) extends DEffect
  case class DColorInput(xy: ID[DDouble2], wh: ID[DDouble2], paint: ID[DPaint]) extends DEffect
  case class DImageInput(source: ID[DImage], xy: ID[DDouble2]) extends DEffect
  
  case class DFloatMap(wh: (Float, Float))
  
  case object DGAUSSIAN extends DBlurType
  case object DONE_PASS_BOX extends DBlurType
  case object DTWO_PASS_BOX extends DBlurType
  case object DTHREE_PASS_BOX extends DBlurType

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

}
