package com.nornerix.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.core.AppLockManager
import app.core.LifecycleObserverAdapter
import app.core.backend.BackendServer
import app.core.startBackend
import com.segaiteam.sync.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

/** The settings jobs as MainActivity joins them: its settings screen and the lock overlay. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var backend: BackendServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.segaiteam.sync", MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun views(view: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /** Taps the view showing [label] (as text or description), or its nearest clickable parent. */
    private fun tap(activity: MainActivity, label: String) {
        var view: View = views(activity.window.decorView)
            .first { (it is TextView && it.text.toString() == label) || it.contentDescription == label }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The settings screen's button opens this app's page of the system settings. */
    @Test
    fun theSettingsScreenOpensThisAppsSystemSettingsPage() {
        val activity = launch()
        tap(activity, app.getString(R.string.bluetooth_go_settings))
        shadowOf(app).clearNextStartedActivities()
        tap(activity, app.getString(R.string.bluetooth_go_settings))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), started.data)
    }

    /** From the lock overlay, a failed attempt and then a cancelled prompt both keep the app locked. */
    @Test
    fun aFailedOrCancelledUnlockFromTheOverlayKeepsTheLock() {
        ShadowBiometricPrompt.reset()
        val activity = launch()
        runBlocking { AppLockManager.setLockEnabled(activity, true) }
        shadowOf(Looper.getMainLooper()).idle()
        try {
            LifecycleObserverAdapter(activity.bleManager, 2, activity).onStateChanged(activity, Lifecycle.Event.ON_STOP)
            shadowOf(Looper.getMainLooper()).idle()
            tap(activity, "Lock")
            ShadowBiometricPrompt.failCurrentSessionOnce()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(AppLockManager.readOnlyLockState.value)
            ShadowBiometricPrompt.cancelCurrentSession()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(AppLockManager.readOnlyLockState.value)
            assertTrue(views(activity.window.decorView).any { it.contentDescription == "Lock" })
        } finally {
            runBlocking { AppLockManager.setLockEnabled(activity, false) }
        }
    }
}
