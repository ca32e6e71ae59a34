/*
 * Three polling loops drive a shared DataBridgeController until their scope is cancelled.
 * runSynthesis pulls frames from the native synthesizer every 25 ms when its conditions hold.
 * runLevelUpdates maps the video clock onto the repository's level curve every 33 ms. runTicks
 * forces a device sync every 100 ms.
 */
package app.core

import android.os.SystemClock
import com.nornerix.app.shared.NativeAdaptiveStrokeSynthesizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun runSynthesis(scope: CoroutineScope, controller: DataBridgeController) {
    while (scope.isActive) {
        delay(25L)
        val currentIntensity = controller.intensity.value
        val nowMs = SystemClock.elapsedRealtime()

        // Synthesis needs AI mode, adaptive on, an active stroke, an intensity from 1 to 250 and
        // at least one connected device. If any of these fails, only the adaptive sync is
        // refreshed for that tick.
        val canSynthesize =
            controller.mode.value == BridgeMode.AI &&
                controller.adaptiveEnabled.value &&
                controller.strokeActive.value &&
                currentIntensity > 0 &&
                currentIntensity <= 250 &&
                controller.controller.connectedDevices.value.isNotEmpty()

        if (!canSynthesize) {
            controller.updateAdaptiveSync()
            continue
        }

        val update = NativeAdaptiveStrokeSynthesizer.nextFrame(nowMs)
        if (!update.inProgress) {
            controller.applyUpdate(update, controller.secondaryLevel)
            controller.applyDisplayLevel()
        } else if (update.armTimer && (update.level == 0 || update.level == 100)) {
            controller.applyUpdate(update, controller.secondaryLevel)
            controller.applyDisplayLevel()
            controller.syncDevices(false)
        } else {
            controller.state.value = StateLookup.fromCode(update.stateCode)
            controller.intensity.value = update.intensity
            controller.timerArmed = update.armTimer
            controller.updateAdaptiveSync()
        }
    }
}

suspend fun runLevelUpdates(scope: CoroutineScope, controller: DataBridgeController) {
    while (scope.isActive) {
        // A null videoClock reads as time 0, which takes the first point's level.
        val currentTimeMs = controller.videoClock?.invoke() ?: 0L
        val curve = controller.repository
        val points = curve.points
        val level = if (points.isEmpty()) {
            // An empty curve yields the midpoint level 50.
            50
        } else {
            val raw = when {
                currentTimeMs <= points.first().timeMs -> points.first().level
                currentTimeMs < points.last().timeMs -> {
                    // Binary search for the last point at or before the current time.
                    var low = 0
                    var high = points.size - 1
                    while (low < high) {
                        // Rounding mid up lets low = mid always advance, so the loop ends.
                        val mid = (low + high + 1) / 2
                        if (points[mid].timeMs <= currentTimeMs) low = mid else high = mid - 1
                    }
                    val before = points[low]
                    val after = if (low + 1 < points.size) points[low + 1] else before
                    if (after.timeMs == before.timeMs) {
                        before.level
                    } else {
                        // Linear interpolation between the two surrounding points.
                        val fraction = (currentTimeMs - before.timeMs).toDouble() / (after.timeMs - before.timeMs)
                        ((after.level - before.level) * fraction + before.level).toInt().coerceIn(0, 100)
                    }
                }
                else -> points.last().level
            }
            // Inversion mirrors the level, so 30 becomes 70.
            if (curve.inverted) 100 - raw else raw
        }
        // Each pass writes one level into every level field and resets timer, state, intensity and
        // stroke flag.
        controller.primaryLevel = level
        controller.secondaryLevel = level
        controller.currentLevel = level
        controller.timerArmed = false
        controller.state.value = SyncState.IDLE
        controller.intensity.value = 0
        controller.strokeActive.value = false
        controller.displayLevel.value = level
        delay(33L)
    }
}

suspend fun runTicks(scope: CoroutineScope, controller: DataBridgeController) {
    while (scope.isActive) {
        delay(100L)
        controller.syncDevices(true)
    }
}
