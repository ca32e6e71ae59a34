/*
 * Checks that a language tag written with LocaleStorage reaches the system LocaleManager after
 * LocaleDelegate.applyStoredLocales runs, polling rather than expecting the change when the call
 * returns.
 */
package app.core

import android.app.Activity
import android.app.LocaleManager
import android.os.LocaleList
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocaleDelegateTest {
    /** The language chosen in the app (stored) goes to the system at the next start. */
    @Test
    fun aStoredLanguageIsRestoredAtTheNextStart() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        LocaleStorage.write(activity, "de-DE")
        LocaleDelegate.storeScheduled = false
        LocaleDelegate.applyStoredLocales(activity)
        val manager = activity.getSystemService(LocaleManager::class.java)!!
        // Polls every 10 ms against a 5 s deadline; check throws "timed out" once the deadline
        // passes without a match.
        val end = System.currentTimeMillis() + 5_000
        while (manager.applicationLocales != LocaleList.forLanguageTags("de-DE")) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
