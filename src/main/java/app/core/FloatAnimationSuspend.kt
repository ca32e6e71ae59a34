/*
 * Runs one of three suspending actions chosen by kind. Kind 0 calls a FloatTarget with the stored
 * value. Kind 1 scrolls a semantics node vertically by the float passed as the argument and
 * returns the y distance it consumed. Any other kind calls a held animator with the stored value.
 * Every branch except kind 1 returns Unit.
 */
package app.core

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties

class FloatAnimationSuspend(
    private val kind: Int,
    private val target: Any,
    private val value: Float = 0f
) {
    suspend operator fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                (target as FloatTarget).invoke(value)
                Unit
            }
            1 -> {
                val holder = target as SemanticsScrollTarget
                // for this kind the scroll delta arrives as the argument
                val delta = (arg as Number).toFloat()
                val config: SemanticsConfiguration = holder.node.unmergedConfig
                // Throws IllegalArgumentException when the node's config has no ScrollByOffset
                // action.
                val scrollBy = requireNotNull(BrowserHelpers.getConfigValue(config, SemanticsActions.ScrollByOffset) as (suspend (Offset) -> Offset)?)

                holder.node.unmergedConfig[SemanticsProperties.VerticalScrollAxisRange]
                val consumed = scrollBy(Offset(0f, delta))
                consumed.y
            }
            else -> {
                val vu = target as FloatAnimatorHolder
                vu.animator.invoke(value)
                Unit
            }
        }
    }
}
