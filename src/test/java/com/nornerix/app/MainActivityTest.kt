package com.nornerix.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import app.core.ApiClient
import app.core.ComposeHostView
import app.core.backend.BackendServer
import app.core.TokenStore
import app.core.startBackend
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
import org.robolectric.shadows.ShadowDialog
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.core.ConnectionState
import app.core.LifecycleObserverAdapter
import com.nornerix.app.device.model.DeviceInfo
import kotlinx.coroutines.Job

/** MainActivity as Android starts it: its first screen, and a link it is opened with. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = startBackend()
    }

    /** The auth client's own preferences (it keeps the context it was first initialized with). */
    private fun oauthPrefs() = TokenStore.instance!!.context.getSharedPreferences("nornerix_oauth", Context.MODE_PRIVATE)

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
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val host = content.getChildAt(0) as ComposeHostView
        assertTrue(ApiClient.stateView.value.ready)
        assertTrue(host.childCount > 0)
        // The home's effect took the Bluetooth scanner the teardown releases.
        assertNotNull(activity.bleManager)
    }

    @Test
    fun aRecoveryLinkItWasOpenedWithReachesTheAuthClient() {
        val context = RuntimeEnvironment.getApplication()
        oauthPrefs().edit()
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
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setClassName("com.segaiteam.sync", MainActivity::class.java.name),
        ).setup()
        shadowOf(Looper.getMainLooper()).idle()
        oauthPrefs().edit()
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

    private fun texts(activity: MainActivity): List<String> =
        views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps the view showing [label] (as text or description), or its nearest clickable parent. */
    private fun tap(activity: MainActivity, label: String) {
        var view: View = views(activity.window.decorView)
            .first { (it is TextView && it.text.toString() == label) || it.contentDescription == label }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The main panels' tabs move between their pages: devices, Nornerix Link, the browser. */
    @Test
    fun theTabsMoveBetweenTheMainPanelsPages() {
        val activity = launch(null)
        val app = RuntimeEnvironment.getApplication()
        assertTrue(texts(activity).contains(app.getString(R.string.permission_start_scan)))
        tap(activity, app.getString(R.string.nornerix_link_title))
        assertTrue(texts(activity).contains(app.getString(R.string.room_access_description)))
        assertFalse(texts(activity).contains(app.getString(R.string.permission_start_scan)))
        tap(activity, app.getString(R.string.browser_title))
        assertTrue(texts(activity).contains(app.getString(R.string.browser_empty_hint)))
        tap(activity, app.getString(R.string.nornerix_link_my_devices))
        assertTrue(texts(activity).contains(app.getString(R.string.permission_start_scan)))
    }

    /** The settings button opens the settings screen; its back button leads home again. */
    @Test
    fun settingsOpensFromTheHomeAndBackLeadsHome() {
        val activity = launch(null)
        val app = RuntimeEnvironment.getApplication()
        tap(activity, app.getString(R.string.bluetooth_go_settings))
        assertTrue(texts(activity).contains(app.getString(R.string.common_back)))
        assertFalse(texts(activity).contains(app.getString(R.string.nornerix_link_my_devices)))
        tap(activity, app.getString(R.string.common_back))
        assertTrue(texts(activity).contains(app.getString(R.string.nornerix_link_my_devices)))
    }

    /** The launch link is handed on once: moving between screens afterwards does not run it again. */
    @Test
    fun theLaunchLinkIsHandledOnceAcrossRecompositions() {
        val app = RuntimeEnvironment.getApplication()
        oauthPrefs().edit()
            .putString("recovery_state", "started-here")
            .putLong("recovery_started_at", System.currentTimeMillis())
            .commit()
        val activity = launch(Uri.parse("nornerix://auth/recovery/not-the-one-started"))
        assertEquals(app.getString(R.string.auth_recovery_invalid), ApiClient.stateView.value.error)
        ApiClient.clearErrorFor(null)
        tap(activity, app.getString(R.string.bluetooth_go_settings))
        tap(activity, app.getString(R.string.common_back))
        assertNull(ApiClient.stateView.value.error)
    }

    /** The screen shown and the main panels' page survive the activity's recreation (a rotation). */
    @Test
    fun theScreenAndPageSurviveRecreation() {
        val controller = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setClassName("com.segaiteam.sync", MainActivity::class.java.name),
        ).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        tap(controller.get(), app.getString(R.string.browser_title))
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(controller.get()).contains(app.getString(R.string.browser_empty_hint)))
        tap(controller.get(), app.getString(R.string.bluetooth_go_settings))
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(texts(controller.get()).contains(app.getString(R.string.nornerix_link_my_devices)))
        assertTrue(texts(controller.get()).contains(app.getString(R.string.common_back)))
    }

    /** Back from a detour screen: the system back runs the screen's own back action. */
    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The scan start asks for the Bluetooth permissions on their own screen; back leads home. */
    @Test
    fun theScanStartLeadsToThePermissionsScreen() {
        val activity = launch(null)
        val app = RuntimeEnvironment.getApplication()
        tap(activity, app.getString(R.string.permission_start_scan))
        assertTrue(texts(activity).contains(app.getString(R.string.bluetooth_go_settings)))
        assertFalse(texts(activity).contains(app.getString(R.string.nornerix_link_my_devices)))
        back(activity)
        assertTrue(texts(activity).contains(app.getString(R.string.nornerix_link_my_devices)))
    }

    /** The sign-in button opens the sign-in screen; back leads home. */
    @Test
    fun theSignInButtonOpensTheSignInScreen() {
        val activity = launch(null)
        val app = RuntimeEnvironment.getApplication()
        tap(activity, app.getString(R.string.auth_sign_in))
        assertFalse(texts(activity).contains(app.getString(R.string.nornerix_link_my_devices)))
        assertTrue(texts(activity).contains(app.getString(R.string.auth_sign_in)))
        back(activity)
        assertTrue(texts(activity).contains(app.getString(R.string.nornerix_link_my_devices)))
    }

    /** The browser page opens the browser screen; back leads to the main panels on the same page. */
    @Test
    fun theBrowserPageOpensTheBrowser() {
        val activity = launch(null)
        val app = RuntimeEnvironment.getApplication()
        tap(activity, app.getString(R.string.browser_title))
        tap(activity, app.getString(R.string.browser_enter_url))
        assertFalse(texts(activity).contains(app.getString(R.string.nornerix_link_my_devices)))
        assertTrue(views(activity.window.decorView).any { it.contentDescription == "Address" })
        back(activity)
        assertTrue(texts(activity).contains(app.getString(R.string.browser_empty_hint)))
    }

    /** Opens the options row's menu (its last button, after settings) and taps the item [label]. */
    private fun openMenuItem(activity: MainActivity, label: String) {
        var settings: View = views(activity.window.decorView)
            .first { it.contentDescription == RuntimeEnvironment.getApplication().getString(R.string.bluetooth_go_settings) }
        while (!settings.isClickable) settings = settings.parent as View
        views(settings.parent as View).last { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var item: View = views(ShadowDialog.getLatestDialog().window!!.decorView)
            .first { it is TextView && it.text.toString() == label }
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The menu (the options row's last button) opens the pass page; back leads home. */
    @Test
    fun theMenusPassOpensThePurchaseScreen() {
        val activity = launch(null)
        val app = RuntimeEnvironment.getApplication()
        openMenuItem(activity, app.getString(R.string.pass_title))
        assertTrue(texts(activity).contains(app.getString(R.string.pass_auth_restore_title)))
        assertFalse(texts(activity).contains(app.getString(R.string.nornerix_link_my_devices)))
        back(activity)
        assertTrue(texts(activity).contains(app.getString(R.string.nornerix_link_my_devices)))
    }

    /** Runs the main looper until [done] holds (the backend answers on its own threads), or 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Sign-in as a guest leads to the signed-in screen; back home, the menu then offers the upgrade
     * of the guest account, which opens the upgrade screen.
     */
    @Test
    fun aGuestSignInLeadsToTheSignedInScreenAndTheMenuOffersTheUpgrade() {
        val activity = launch(null)
        val app = RuntimeEnvironment.getApplication()
        tap(activity, app.getString(R.string.auth_sign_in))
        tap(activity, app.getString(R.string.login_anonymous_account))
        idleUntil { texts(activity).contains(app.getString(R.string.login_anonymous_signed_in)) }
        assertTrue(texts(activity).contains(app.getString(R.string.login_anonymous_signed_in)))
        back(activity)
        openMenuItem(activity, app.getString(R.string.account_upgrade))
        assertTrue(texts(activity).contains(app.getString(R.string.account_upgrade_desc)))
    }

    /** Finishing the activity releases the scanner's connections, jobs and device lists. */
    @Test
    fun finishingTheActivityReleasesTheBluetoothConnections() {
        val controller = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setClassName("com.segaiteam.sync", MainActivity::class.java.name),
        ).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val scanner = controller.get().bleManager!!
        val address = "AA:BB:CC:DD:EE:01"
        scanner.connectedDevices.value = listOf(DeviceInfo(address, "SyncOne", null, -100, null, true, true, null, address, null))
        scanner.connectionStates.value = mapOf(address to ConnectionState.CONNECTED)
        val job = Job()
        scanner.connection(address).job = job
        scanner.connection(address).retryCount = 2
        scanner.devicePoller.pollJob = Job()
        controller.get().finish()
        controller.pause().stop().destroy()
        assertTrue(job.isCancelled)
        assertEquals(0, scanner.connection(address).retryCount)
        assertNull(scanner.devicePoller.pollJob)
        assertTrue(scanner.connectedDevices.value.isEmpty())
        assertTrue(scanner.connectionStates.value.isEmpty())
    }
}
