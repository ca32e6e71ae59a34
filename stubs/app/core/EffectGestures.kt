package app.core

import kotlinx.coroutines.awaitCancellation

/*
 * Stands in for Compose foundation's pointer-input gesture detector under the name
 * detectEffectGestures (the scope, an unused slot, the gesture handler). The Compose stand-in
 * delivers no pointer events, so no gesture ever starts: it waits until cancelled, as
 * GestureLoops.detect does.
 */
suspend fun detectEffectGestures(scope: EffectScope, onStart: Any?, handler: Any?) {
    awaitCancellation()
}
