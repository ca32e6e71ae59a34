package app.core

import android.app.Activity
import android.app.LocaleManager
import android.os.LocaleList
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleDelegateTest {
    private val defaultLocales = LocaleList.getDefault()

    @After
    fun restoreLocales() {
        LocaleDelegate.requestedLocales = null
        LocaleDelegate.appliedLocales = null
        LocaleList.setDefault(defaultLocales)
    }

    @Test
    fun aChosenLanguageIsAppliedStoredAndRestoredAtTheNextStart() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(LocaleDelegate.isAutoStoreEnabled(activity))
        ActivityDelegate(activity)

        LocaleDelegate.requestedLocales = AppLocales.fromStored("de-DE")
        LocaleDelegate.refreshLocales()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Locale.GERMANY, activity.resources.configuration.locales[0])
        waitFor { LocaleStorage.read(activity) == "de-DE" }

        // The next start: nothing requested yet, the stored choice goes to the system.
        LocaleDelegate.requestedLocales = null
        LocaleDelegate.appliedLocales = null
        LocaleDelegate.storeScheduled = false
        LocaleDelegate.applyStoredLocales(activity)
        val manager = activity.getSystemService(LocaleManager::class.java)!!
        waitFor { manager.applicationLocales == LocaleList.forLanguageTags("de-DE") }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
