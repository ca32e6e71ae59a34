package app.core

import android.app.Activity
import android.app.Application
import android.net.Uri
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
    fun opensTheSystemSettingsPagesAndWritesToSupport() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val expected = listOf(
            "android.settings.LOCATION_SOURCE_SETTINGS",
            "android.settings.APPLICATION_DETAILS_SETTINGS",
            "android.settings.BLUETOOTH_SETTINGS",
        )
        for ((id, action) in listOf(0, 2, 3).zip(expected)) {
            SettingsIntentAction(activity, id).invoke()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(action, started.action)
        }
        SettingsIntentAction(activity, 4).invoke()
        assertEquals(Uri.fromParts("package", app.packageName, null), shadowOf(activity).nextStartedActivity.data)

        SettingsIntentAction(app, 6).invoke()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals("android.intent.action.SENDTO", mail.action)
        val uri = mail.data!!.toString()
        assertTrue(uri, uri.startsWith("mailto:contact@support.example?subject=%5BNornerix%5D%20Support&body="))
        assertTrue(uri, uri.contains("Version%3A%201.4.7"))
    }

    @Test
    fun withoutAnEmailAppAnActivityExplainsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(app).checkActivities(true)
        SettingsIntentAction(activity, 6).invoke()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        assertEquals("No email app", shadowOf(dialog).title.toString())
        assertTrue(dialog.isShowing)
    }
}
