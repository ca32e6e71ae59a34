package app.core

import androidx.lifecycle.Lifecycle

/** Stands in for Lifecycle.currentState under the name LifecycleSaveLambda reads (Level2Owner.state). */
val Lifecycle.state: Lifecycle.State get() = currentState
