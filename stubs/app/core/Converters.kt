package app.core

/*
 * Stands in for Compose animation's TwoWayConverter (VectorConverter) and Float.VectorConverter
 * under the names VectorConverter and Converters.floatConverter: a float is its own
 * one-dimensional vector (FloatVector). The stand-in's specs take it only to vectorize.
 */
class VectorConverter

object Converters {
    @JvmField
    val floatConverter = VectorConverter()
}
