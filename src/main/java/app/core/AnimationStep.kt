package app.core

import kotlinx.coroutines.CoroutineScope

/**
 * The two phases AnimationState.run starts in its coroutine scopes (0 before the progress signal,
 * 1 after it). Their bodies are not in the app's sources, so running one throws.
 */
fun CoroutineScope.animationStep(state: AnimationState, phase: Int): Unit =
    throw UnsupportedOperationException("animationStep phase $phase is not in the app's sources")
