package androidx.compose.ui.semantics

import app.core.SemanticsKey

/*
 * Stands in for Compose UI's SemanticsActions: ScrollByOffset, the key of a scroll container's
 * suspend (Offset) -> Offset action (scroll by the offset, answer the offset consumed).
 */
object SemanticsActions {
    @JvmField
    val ScrollByOffset = SemanticsKey("ScrollByOffset", false)
}
