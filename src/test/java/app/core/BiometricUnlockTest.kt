/*
 * Drives the app lock's biometric unlock through Robolectric's BiometricPrompt shadow. Setup turns
 * the lock on and attaches a BiometricFragment to a host activity. Its callback records each
 * outcome and flips the AppLockManager states the way an unlock does, and setup then starts
 * authentication. Each test resolves the pending prompt session through the shadow and idles the
 * main looper so the result is delivered. It then checks the recorded events, readOnlyLockState,
 * and whether the fragment was removed. Teardown restores the unlocked states because
 * AppLockManager is shared across tests.
 */
package app.core

import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class BiometricUnlockTest {
    private val events = mutableListOf<String>()
    private lateinit var fragment: BiometricFragment

    @Before
    fun lockedAppShowsThePrompt() {
        ShadowBiometricPrompt.reset()
        // The app went to the background with the lock on.
        AppLockManager.unlockRequestState.value = false
        AppLockManager.lockResultState.value = true

        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        fragment = BiometricFragment()
        activity.fragmentManager.add(fragment, "androidx.biometric.BiometricFragment")
        // Prompt info and the client callback are set before authenticate, since authenticate
        // opens the session the tests later resolve.
        fragment.viewModel.promptInfo = PairHolder("Unlock Nornerix", null)
        fragment.viewModel.clientCallback = object : AuthCallback() {
            override fun onAuthenticationSucceeded(result: AuthResult) {
                events += "succeeded"
                // What the lock overlay does on an unlock (DispatchFunction's default branch).
                AppLockManager.unlockRequestState.value = true
                AppLockManager.lockResultState.value = false
            }

            override fun onAuthenticationFailed() {
                events += "failed"
            }

            override fun onAuthenticationError(errorCode: Int, message: CharSequence) {
                events += "error $errorCode"
            }
        }
        fragment.authenticate()
        // Runs whatever authenticate posted to the main looper before the test body starts.
        idle()
    }

    @After
    fun release() {
        // Puts both lock states back to unlocked, since they live in a shared object and would
        // otherwise carry into the next test.
        AppLockManager.lockResultState.value = false
        AppLockManager.unlockRequestState.value = true
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aFailedAttemptKeepsTheLockAndALaterSuccessUnlocks() {
        // A failed match is reported but leaves the prompt up, so the same session can still
        // succeed afterwards.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        assertEquals(listOf("failed"), events)
        assertTrue(AppLockManager.readOnlyLockState.value)
        assertTrue(fragment.isAdded)

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertEquals(listOf("failed", "succeeded"), events)
        assertFalse(AppLockManager.readOnlyLockState.value)
        // The prompt is gone once the result is delivered.
        assertFalse(fragment.isAdded)
    }

    @Test
    fun aCancelledPromptKeepsTheLock() {
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(
            BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        idle()
        // The USER_CANCELED constant arrives as code 10 in the recorded event, and the lock stays
        // on.
        assertEquals(listOf("error 10"), events)
        assertTrue(AppLockManager.readOnlyLockState.value)
        assertFalse(fragment.isAdded)
        // Only one outcome per prompt: nothing more reaches the app.
        fragment.sendError(5, "again")
        idle()
        assertEquals(listOf("error 10"), events)
        assertNull(fragment.viewModel.detailsData.value)
    }
}
