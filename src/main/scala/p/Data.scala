package p

object Data {

  type Size = Int
  type Value = Double

  type Vec = Array[Value]

  type Values1 = Array[Value]
  type Values2 = Array[Values1]

  type Weights1 = Array[Value]
  type Weights2 = Array[Weights1]
  type Weights3 = Array[Weights2]

  type Bias = Value

  case class DDouble2(value: (Double, Double)) extends AnyRef

  case class DDouble3(value: (Double,Double,Double)) extends AnyRef
  
  /**
   * Sealed, so every Label subtype has to be declared in this file.
   */
  sealed trait Label extends Token
  
  type Prediction = Array[(Label, Double)]
  
  type Scores = Array[Double]

  class DList[A <: Token](value: List[A]) extends AnyRef

  sealed trait Token

  
  
  implicit def toOB(x: Option[Object]): Option[Object] = x

  implicit def toB(x: Boolean): Boolean = x
  
  implicit def toI1(x: Int): Int = x
  
  implicit def toDL(x: Long): Long = x
  
  implicit def toD1(x: Double): Double = x

  /**
   * Lets a plain pair be passed where a DDouble2 is expected.
   */
  implicit def toD2(x: (Double,Double)): DDouble2 = DDouble2(x)

  implicit def toD3(x: (Double,Double,Double)): DDouble3 = DDouble3(x)

  implicit def toString(x: String): String = x

  /**
   * Only lists of Token subtypes convert; the bound on DList rejects other element types.
   */
  implicit def toL[A <: Token](x: List[A]):DList[A] = new DList(x)

  implicit def toDL(x: List[Object]):List[Object] = x

}
