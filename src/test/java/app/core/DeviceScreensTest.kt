package app.core

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.c
import app.core.DeviceTestHost.idle
import com.nornerix.app.device.model.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The device screens' pieces shown as views on the Compose stand-in, and answering taps. */
@RunWith(RobolectricTestRunner::class)
class DeviceScreensTest {
    @Before
    fun setUp() = DeviceTestHost.reset()

    /** The vibration mode picker of a device: modes 0..3 in a 300 dp box. */
    private class ModePicker(context: Context, val enabled: Boolean, val onMode: (Int) -> Unit) : ComposeViewBase(context) {
        val selected = SnapshotMutableState(0, null)

        override fun content(changed: Int, composer: ComposerState) {
            composer.startRestartGroup(300)
            val mode = selected.value as Int
            VibrationModeContent(ModeOptions(0, 3), mode, 8.0f, enabled, null) { m ->
                onMode(m as Int)
                selected.value = m
                Unit
            }.invoke(c(300.0f), composer, 0)
            composer.endRestartGroup()?.updateScope = { c: Any?, _: Any? -> content(0, c as ComposerState); Unit }
        }
    }

    private fun views(view: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    private fun cell(host: View, description: String): View =
        views(host).single { it.contentDescription?.toString() == description }

    /** A picker that is not enabled (no device capability to set) takes no taps: every cell is disabled. */
    @Test
    fun disabledPickerTakesNoTaps() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picker = ModePicker(activity, false) { }
        activity.setContentView(picker)
        idle()
        for (name in listOf("Default", "Soft", "Strong", "Off")) {
            assertFalse(name, cell(picker, name).isEnabled)
        }
    }

    /** The scan header's pieces: the "Available" caption, and the icon-and-label scan row. */
    private class ScanHeader(context: Context, val variant: Int) : ComposeViewBase(context) {
        override fun content(changed: Int, composer: ComposerState) {
            // Row content (variants 2, 3) and column content alike take the layout scope.
            PermissionContent(PermissionStyle(12.0f, 18.0f, 6.0f, 8.0f), variant).invoke(LayoutWeights.INSTANCE, composer, 0)
        }
    }

    @Test
    fun scanHeaderShowsTheCaptionOrTheScanRow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val density = activity.resources.displayMetrics.density
        for (variant in listOf(1, 4)) {
            val caption = ScanHeader(activity, variant)
            activity.setContentView(caption)
            idle()
            val text = views(caption).filterIsInstance<TextView>().single()
            assertEquals("Available", text.text.toString())
            assertEquals(Math.round(12.0f * density), text.paddingTop)
        }
        val row = ScanHeader(activity, 2)
        activity.setContentView(row)
        idle()
        // The scan icon, the gap, then the label.
        assertEquals(3, row.childCount)
        assertEquals("Start scan", (row.getChildAt(2) as TextView).text.toString())
    }

    /** The device list as the screen shows it: one DeviceUiKt card per DeviceListViewModel item. */
    private class DeviceCards(context: Context, val devices: Any) : ComposeViewBase(context) {
        val dimensions = DimensionSpec(16.0f, 40.0f, 12.0f, 8.0f, 12.0f, 10.0f, 16.0f, 12.0f)

        override fun content(changed: Int, composer: ComposerState) {
            composer.startRestartGroup(301)
            @Suppress("UNCHECKED_CAST")
            val items = StateFactory.collectState(devices, composer).getValue() as List<DeviceItem>
            ViewNodes.layout(composer, AxisPolicy.column(null, null), null) { c, _ ->
                for (item in items) {
                    c.startMovableGroup(302, item.info.id)
                    DeviceUiKt.DeviceCard(item, CardMode.COMPACT, dimensions, {}, ModifierRoot.INSTANCE, c, 0)
                    c.endMovableGroup()
                }
                Unit
            }
            composer.endRestartGroup()?.updateScope = { c: Any?, _: Any? -> content(0, c as ComposerState); Unit }
        }
    }

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * The status label under a card's name: the battery level only for a connected device that
     * reported one, else the state, and for a device that is not connected whether it is paired.
     */
    @Test
    fun statusLabelFollowsStateBatteryAndPairing() {
        fun item(id: String, battery: Int?, state: ConnectionState, pairing: PairingState) =
            DeviceItem(DeviceInfo(id, id, null, -100, battery, true, true, null, id, null), state, pairing)
        val devices = kotlinx.coroutines.flow.MutableStateFlow(listOf(
            item("A", 85, ConnectionState.CONNECTED, PairingState.PAIRED),
            item("B", null, ConnectionState.CONNECTED, PairingState.PAIRED),
            item("C", 40, ConnectionState.CONNECTING, PairingState.UNPAIRED),
            item("D", null, ConnectionState.DISCONNECTING, PairingState.PAIRED),
            item("E", 20, ConnectionState.DISCONNECTED, PairingState.PAIRED),
            item("F", null, ConnectionState.DISCONNECTED, PairingState.UNPAIRED),
        ))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cards = DeviceCards(activity, devices)
        activity.setContentView(cards)
        idle()
        assertEquals(listOf("A", "85%", "B", "Connected", "C", "Connecting…", "D", "Disconnecting…",
            "E", "Not connected", "F", "Not paired"), texts(cards))
    }

    /** Session rows composed straight from SessionInfo values (the account sheet's rows). */
    private class SessionRows(context: Context, val sessions: List<SessionInfo>) : ComposeViewBase(context) {
        override fun content(changed: Int, composer: ComposerState) {
            ViewNodes.layout(composer, AxisPolicy.column(null, null), null) { c, _ ->
                for (session in sessions) {
                    c.startMovableGroup(303, session.id)
                    DeviceUiKt.SessionRow(session, c, 0)
                    c.endMovableGroup()
                }
                Unit
            }
        }
    }

    /**
     * A session's device name comes from its user agent, the app's own tokens before the platform
     * words; blank details are left out of the caption, and only the current session has no button.
     */
    @Test
    fun sessionRowsNameTheDeviceFromTheUserAgent() {
        val sessions = listOf(
            SessionInfo("1", "Mozilla/5.0 (Linux; Android 14) SegaiApp-Android/2.1", "Berlin", "today", true),
            SessionInfo("2", "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X)", " ", "yesterday", false),
            SessionInfo("3", "curl/8.4.0", null, null, false),
            SessionInfo("4", null, "Oslo", null, false),
        )
        val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val rows = SessionRows(activity, sessions)
        activity.setContentView(rows)
        idle()
        assertEquals(listOf("Nordlyn Android app", "Berlin \u00b7 today", "This device",
            "iPhone", "yesterday", "Sign out",
            "curl", "Sign out",
            "Unknown device", "Oslo", "Sign out"), texts(rows))
    }
}
