package androidx.compose.ui.semantics

import app.core.SemanticsKey
import app.core.SemanticsKeys

/*
 * Stands in for Compose UI's SemanticsProperties: VerticalScrollAxisRange is the key the build
 * names SemanticsKeys.CHECKED_KEY (a scroll container's vertical range).
 */
object SemanticsProperties {
    @JvmField
    val VerticalScrollAxisRange: SemanticsKey = SemanticsKeys.CHECKED_KEY
}
