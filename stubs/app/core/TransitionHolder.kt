package app.core

import androidx.compose.runtime.MutableState

/*
 * Stands in for Compose animation's Transition<S> under the name TransitionHolder: its target
 * state (targetHolder, a state), its current state and its segment (spec(): initial to target
 * state, as a Pair). The stand-in runs no animation frames, so a transition is at its target at
 * once: the current state is the target state.
 */
class TransitionHolder(@JvmField val targetHolder: MutableState<Any?>) {
    fun currentState(): Any? = targetHolder.value

    fun spec(): Pair<Any?, Any?> = Pair(currentState(), targetHolder.value)
}
