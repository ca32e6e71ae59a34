package app.core

// Stand-in for Compose animation's SpringSpec under the name BoundedMotionSpec: a spring. The
// stand-in runs no frames, so its damping and stiffness are never read.
open class BoundedMotionSpec : MotionSpec
