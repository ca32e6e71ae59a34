package app.core

// Stand-in for Compose UI's nested-scroll node under its obfuscated name ls2: whether it is
// attached (x), and its pre-fling (J) and post-fling (v) answers, the velocity it consumes.
abstract class ls2 {
    @JvmField var x = false

    abstract suspend fun J(available: kk4): kk4

    abstract suspend fun v(consumed: kk4, available: kk4): kk4
}
