/*
 * Checks that AppLockManager's lock setting lives both in storage and in its shared state flows.
 * Turning the lock on is saved, so refreshLockState reads it back. Turning it off while the app is
 * locked both saves off and releases the lock. Idling the main looper lets the work that
 * setLockEnabled queued land before each check.
 */
package app.core

import android.content.Context
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppLockManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun turningTheLockOnIsStoredAndTurningItOffReleasesALockedApp() = runBlocking {
        AppLockManager.setLockEnabled(context, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, AppLockManager.lockEnabledState.value)
        // The stored setting is what a later start reads.
        AppLockManager.lockEnabledState.value = false
        AppLockManager.refreshLockState(context)
        assertEquals(true, AppLockManager.lockEnabledState.value)

        // The app went to the background with the lock on: it is locked.
        AppLockManager.unlockRequestState.value = false
        AppLockManager.lockResultState.value = true

        AppLockManager.setLockEnabled(context, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, AppLockManager.lockEnabledState.value)
        assertEquals(false, AppLockManager.readOnlyLockState.value)
        // Turning the lock off raises an unlock request, which releases the locked app.
        assertEquals(true, AppLockManager.unlockRequestState.value)
        AppLockManager.refreshLockState(context)
        assertEquals(false, AppLockManager.lockEnabledState.value)
    }
}
