package app.core

/*
 * Stands in for Compose animation's AnimationVector1D under the name FloatVector: the one value of
 * a float animation's vector (its value or its velocity).
 */
class FloatVector(val value: Float)
