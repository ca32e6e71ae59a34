package app.core

/*
 * Stands in for Compose UI's ComposeScrollCaptureCallback under the name SemanticsScrollTarget:
 * the semantics node whose scroll a scroll capture drives (its ScrollByOffset action).
 */
class SemanticsScrollTarget(val node: SemNode)
