package app.core

// Stand-in for Compose foundation's PressInteraction.Press under the name PressStart: a press at a
// position (a packed offset).
class PressStart(@JvmField val pressPosition: Long)
