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
}
