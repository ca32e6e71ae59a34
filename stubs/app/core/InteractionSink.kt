package app.core

// Compose foundation's MutableInteractionSource is the stand-in InteractionHolder; RetryingStateJob
// names it InteractionSink.
typealias InteractionSink = InteractionHolder
