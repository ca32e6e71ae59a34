package com.nornerix.app

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.LocaleList
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.core.AppLockManager
import app.core.LocaleDelegate
import app.core.UpdateCheckPolicy
import app.core.UpdateSource
import com.segaiteam.sync.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Locale

/** The settings jobs from MainActivity's first screen: its settings screen, the update prompt at start, the policy pages. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val user = AppUser()
    private val systemConfiguration = Configuration(Resources.getSystem().configuration)
    private val defaultLocales = LocaleList.getDefault()

    @After
    fun tearDown() {
        offMain { AppLockManager.setLockEnabled(user.app, false) }
        user.close()
        UpdateSource.clear()
        LocaleDelegate.requestedLocales = null
        LocaleDelegate.appliedLocales = null
        LocaleList.setDefault(defaultLocales)
        setSystemConfiguration(systemConfiguration)
    }

    /** Runs [block] off the main thread (the store's writes finish on it), running the main looper until it is done. */
    private fun <T> offMain(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        idleUntil { result.isCompleted }
        return result.getCompleted()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            user.idle()
        }
        assertTrue(done())
    }

    private fun openSettings() = user.start().tap(user.string(R.string.bluetooth_go_settings))

    /** The app leaves the screen (Home) and comes back to it. */
    private fun toBackgroundAndBack() {
        user.controller.pause().stop()
        user.idle()
        user.controller.start().resume()
        user.idle()
    }

    @Suppress("DEPRECATION")
    private fun setSystemConfiguration(configuration: Configuration) =
        Resources.getSystem().updateConfiguration(configuration, Resources.getSystem().displayMetrics)

    @Test
    fun withTheLockOnTheAppLocksInTheBackgroundAndUnlocksWithBiometrics() {
        ShadowBiometricPrompt.reset()
        openSettings().tap(user.string(R.string.settings_app_lock))
        idleUntil { AppLockManager.lockEnabledState.value }
        user.tap(user.string(R.string.common_back))
        toBackgroundAndBack()
        // The lock overlay covers the screen: a finger on the Browser tab below it opens nothing.
        val browserTab = user.views(user.activity.window.decorView).first { it is TextView && it.text == user.string(R.string.browser_title) }
        user.until("Lock").finger(browserTab)
        assertFalse(user.shows(user.string(R.string.browser_empty_hint)))
        user.tap("Lock")
        ShadowBiometricPrompt.failCurrentSessionOnce()
        user.idle()
        assertTrue(user.shows("Lock"))
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        user.idle()
        assertFalse(user.shows("Lock"))
    }

    @Test
    fun withTheLockTurnedOffAgainTheAppStaysOpen() {
        openSettings().tap(user.string(R.string.settings_app_lock))
        idleUntil { AppLockManager.lockEnabledState.value }
        user.tap(user.string(R.string.settings_app_lock))
        idleUntil { !AppLockManager.lockEnabledState.value }
        user.tap(user.string(R.string.common_back))
        toBackgroundAndBack()
        assertFalse(user.shows("Lock"))
    }

    /** The device's languages are offered; the chosen one becomes the app's. */
    @Test
    fun aChosenLanguageBecomesTheAppsLanguage() {
        // Activities earlier tests left undestroyed (Robolectric keeps one process, with a new
        // Application each test) leave the delegates a language change recreates.
        synchronized(LocaleDelegate.activeDelegatesLock) { LocaleDelegate.activeDelegates.clear() }
        setSystemConfiguration(Configuration(systemConfiguration).apply { setLocales(LocaleList.forLanguageTags("en-US,de-DE")) })
        openSettings().tap(user.string(R.string.settings_language))
        assertEquals(user.string(R.string.settings_language), user.texts().first())
        user.tap("Deutsch (Deutschland)")
        assertEquals(Locale.GERMANY, user.activity.resources.configuration.locales[0])
        user.tap(user.string(R.string.bluetooth_go_settings), 3)
        assertTrue(user.nextIntent()!!.data.toString().contains("Locale%3A%20de-DE"))
    }

    /** Each entry asks Android for its page of the system settings, or writes to support. */
    @Test
    fun theEntriesOpenTheSystemSettingsPagesAndTheSupportMail() {
        openSettings()
        val label = user.string(R.string.bluetooth_go_settings)
        val opened = (0..3).map { user.tap(label, it).nextIntent()!! }
        assertEquals(
            listOf(
                "android.settings.LOCATION_SOURCE_SETTINGS",
                "android.settings.APPLICATION_DETAILS_SETTINGS",
                "android.settings.BLUETOOTH_SETTINGS",
                Intent.ACTION_SENDTO,
            ),
            opened.map { it.action },
        )
        assertEquals(Uri.fromParts("package", user.app.packageName, null), opened[1].data)
        assertTrue(opened[3].data.toString().startsWith("mailto:contact@support.example?subject=%5BNornerix%5D%20Support&body="))
    }

    companion object {
        // UpdateCheckPolicy reads the test clock (instrumented); its store outlives each test, so
        // each update test starts well after anything an earlier one recorded.
        private var start: Duration = Duration.ZERO

        fun pastEarlierChecks() {
            start += Duration.ofDays(30)
            ShadowSystemClock.advanceBy(start)
        }
    }

    @Test
    @Config(instrumentedPackages = ["app.core.UpdateCheckPolicy"])
    fun anUpdateOfferedAtStartIsTakenFromTheStore() {
        pastEarlierChecks()
        UpdateSource.publish(user.app.packageName, 35)
        user.start().until(user.string(R.string.startup_update_available_title))
        user.tap(user.string(R.string.startup_update_now))
        assertEquals(Uri.parse("market://details?id=${user.app.packageName}"), user.nextIntent()!!.data)
        assertFalse(user.shows(user.string(R.string.startup_update_available_title)))
    }

    /** When the store's update flow can't take it (the version was withdrawn), the store's page is offered. */
    @Test
    @Config(instrumentedPackages = ["app.core.UpdateCheckPolicy"])
    fun anUpdateTheFlowCannotTakeOffersTheStoresPage() {
        pastEarlierChecks()
        UpdateSource.publish(user.app.packageName, 35)
        user.start().until(user.string(R.string.startup_update_available_title))
        UpdateSource.clear()
        user.tap(user.string(R.string.startup_update_now)).tap(user.string(R.string.about_open_store))
        assertEquals(Uri.parse("market://details?id=${user.app.packageName}"), user.nextIntent()!!.data)
    }

    /** Later: the prompt closes and the store is not asked again for three days. */
    @Test
    @Config(instrumentedPackages = ["app.core.UpdateCheckPolicy"])
    fun laterHoldsTheUpdatePromptBack() {
        pastEarlierChecks()
        UpdateSource.publish(user.app.packageName, 35)
        user.start().until(user.string(R.string.startup_update_available_title))
        user.tap(user.string(R.string.startup_update_later))
        assertFalse(user.shows(user.string(R.string.startup_update_available_title)))
        ShadowSystemClock.advanceBy(Duration.ofDays(2))
        assertNull(offMain { UpdateCheckPolicy.checkForUpdate(user.app) })
        ShadowSystemClock.advanceBy(Duration.ofDays(2))
        user.restart().until(user.string(R.string.startup_update_available_title))
    }

    /** The pass screen's user agreement and privacy policy open in their web view. */
    @Test
    fun thePolicyPagesShowInTheirWebView() {
        user.start()
        var settings: View = user.views(user.activity.window.decorView).first { it.contentDescription == user.string(R.string.bluetooth_go_settings) }
        while (!settings.isClickable) settings = settings.parent as View
        user.views(settings.parent as View).last { it.isClickable }.performClick()
        user.idle()
        user.tap(user.string(R.string.pass_title))
        for ((label, page) in listOf(R.string.privacy_consent_terms to "app_user_agreement", R.string.privacy_consent_privacy to "app_privacy_policy")) {
            user.tap(user.string(label))
            val view = user.views(user.roots().first()).filterIsInstance<WebView>().single()
            assertEquals("file:///android_asset/policies/$page.html", org.robolectric.Shadows.shadowOf(view).lastLoadedUrl)
            ShadowDialog.getLatestDialog().onBackPressed()
            user.idle()
        }
    }
}
