package com.nornerix.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClient
import app.core.ComposeHostView
import app.core.backend.BackendServer
import com.segaiteam.sync.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import android.view.View
import app.core.AppLockManager
import org.junit.Assert.assertFalse

/** MainActivity as Android starts it: its first screen, and a link it is opened with. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start().useAsAppBackend()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun launch(uri: Uri?): MainActivity {
        val intent = if (uri != null) Intent(Intent.ACTION_VIEW, uri) else Intent(Intent.ACTION_MAIN)
        intent.setClassName("com.segaiteam.sync", MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun startsOnTheHomeOnceTheAuthStateIsKnown() {
        val activity = launch(null)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val host = content.getChildAt(0) as ComposeHostView
        assertTrue(ApiClient.stateView.value.ready)
        assertTrue(host.childCount > 0)
        // The home's effect took the Bluetooth scanner the teardown releases.
        assertNotNull(activity.bleManager)
    }

    @Test
    fun aRecoveryLinkItWasOpenedWithReachesTheAuthClient() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("nornerix_oauth", Context.MODE_PRIVATE).edit()
            .putString("recovery_state", "started-here")
            .putLong("recovery_started_at", System.currentTimeMillis())
            .commit()
        launch(Uri.parse("nornerix://auth/recovery/not-the-one-started"))
        val state = ApiClient.stateView.value
        // A link for another recovery than the one started is refused, and the user is asked again.
        assertEquals(context.getString(R.string.auth_recovery_invalid), state.error)
        assertTrue(state.awaitingRecoveryPassword)
    }

    @Test
    fun aLinkSentToTheRunningActivityReachesTheAuthClient() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val controller = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setClassName("com.segaiteam.sync", MainActivity::class.java.name),
        ).setup()
        shadowOf(Looper.getMainLooper()).idle()
        context.getSharedPreferences("nornerix_oauth", Context.MODE_PRIVATE).edit()
            .putString("recovery_state", "started-here")
            .putLong("recovery_started_at", System.currentTimeMillis())
            .commit()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("nornerix://auth/recovery/not-the-one-started")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.auth_recovery_invalid), ApiClient.stateView.value.error)
    }

    private fun views(view: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /** The lock overlay's button asks for the biometric prompt; a success unlocks and the overlay leaves. */
    @Test
    fun theLockOverlaysButtonUnlocksTheApp() {
        ShadowBiometricPrompt.reset()
        val activity = launch(null)
        // The app came back with the lock on.
        AppLockManager.unlockRequestState.value = false
        AppLockManager.lockResultState.value = true
        shadowOf(Looper.getMainLooper()).idle()
        try {
            var button: View = views(activity.window.decorView).single { it.contentDescription == "Lock" }
            while (!button.isClickable) button = button.parent as View
            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(AppLockManager.readOnlyLockState.value)
            assertTrue(views(activity.window.decorView).none { it.contentDescription == "Lock" })
        } finally {
            AppLockManager.lockResultState.value = false
            AppLockManager.unlockRequestState.value = true
        }
    }
}
