// Stand-in for the stdlib's KotlinNothingValueException (internal there): thrown where a call that
// returns Nothing (one that never returns) returned after all.
package app.core

class KotlinNothingValueException : RuntimeException()
