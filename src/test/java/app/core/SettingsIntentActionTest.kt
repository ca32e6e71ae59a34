/*
 * Runs SettingsIntentAction with code 6 against an activity when no app on the Robolectric device
 * can take the intent. It checks that a showing alert dialog titled "No email app" explains this
 * instead.
 */
package app.core

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SettingsIntentActionTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun withoutAnEmailAppAnActivityExplainsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With this on, starting an activity that nothing resolves throws
        // ActivityNotFoundException, which is the case the action must handle.
        shadowOf(app).checkActivities(true)
        SettingsIntentAction(activity, 6).invoke()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        assertEquals("No email app", shadowOf(dialog).title.toString())
        assertTrue(dialog.isShowing)
    }
}
