package app.core

import androidx.lifecycle.Lifecycle

/** A lifecycle's current state as LifecycleSaveLambda reads it (Level2Owner.state). */
val Lifecycle.state: Lifecycle.State get() = currentState
