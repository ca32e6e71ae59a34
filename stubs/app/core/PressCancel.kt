package app.core

// Stand-in for Compose foundation's PressInteraction.Cancel under the name PressCancel: the press
// it cancels.
class PressCancel(@JvmField val press: PressStart)
