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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The device screens' pieces shown as views on the Compose stand-in, and answering taps. */
@RunWith(RobolectricTestRunner::class)
class DeviceScreensTest {
    private val bar = "AA:BB:CC:DD:EE:03"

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

    /** Job 8 from the screen: tapping a mode cell sets the device's vibration mode. */
    @Test
    fun tappingAModeCellSetsTheVibrationMode() {
        val scanner = BleScanner.from(DeviceTestHost.app)
        DeviceTestHost.link(scanner, bar, "SyncBar C")
        scanner.setState(bar, ConnectionState.CONNECTED)
        scanner.connectedDevices.value = scanner.connectedDevices.value + DeviceTestHost.info(bar, "SyncBar C")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceTestHost.Outbox().use { outbox ->
            val picker = ModePicker(activity, true) { mode ->
                assertTrue(scanner.setCapability(bar, Capability.VIBRATION_MODE, NumberValue(mode)))
            }
            activity.setContentView(picker)
            idle()

            // Mode 0 shows the compact sync label, 1 "50%", 2 "100%", 3 an icon.
            val labels = views(picker).filterIsInstance<TextView>().map { it.text.toString() }
            assertEquals(listOf("Sync", "50%", "100%"), labels)
            // The cells are named by their modes; the selected one takes no clicks.
            assertFalse(cell(picker, "Default").isEnabled)
            assertTrue(cell(picker, "Strong").isEnabled)

            cell(picker, "Strong").performClick()
            outbox.awaitFrame(0xAA, 0x03, 2, 0, 0, 0x55)
            idle()
            assertEquals(NumberValue(2), CapabilityStore.states.value[bar]!![Capability.VIBRATION_MODE]!!.desired)
            // The selection moved: the strong cell is now the one that takes no clicks.
            assertFalse(cell(picker, "Strong").isEnabled)
            assertTrue(cell(picker, "Default").isEnabled)
            assertTrue(cell(picker, "Off").isEnabled)
        }
    }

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
    private class DeviceCards(context: Context, val viewModel: DeviceListViewModel) : ComposeViewBase(context) {
        val dimensions = DimensionSpec(16.0f, 40.0f, 12.0f, 8.0f, 12.0f, 10.0f, 16.0f, 12.0f)

        override fun content(changed: Int, composer: ComposerState) {
            composer.startRestartGroup(301)
            @Suppress("UNCHECKED_CAST")
            val items = StateFactory.collectState(viewModel.devices, composer).getValue() as List<DeviceItem>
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
     * Jobs 1 and 5 on the screen: the connected device's card leads with its battery, the scanned
     * one follows as not paired, and a rename shows on the card.
     */
    @Test
    fun deviceCardsShowTheListAndFollowARename() {
        val two = "AA:BB:CC:DD:EE:02"
        val scanner = BleScanner.from(DeviceTestHost.app)
        DeviceTestHost.link(scanner, bar, "SyncBar C")
        scanner.setState(bar, ConnectionState.CONNECTED)
        scanner.connectedDevices.value =
            listOf(DeviceInfo(bar, "SyncBar C", null, -100, 42, true, true, null, bar, null))
        scanner.scanResults.value = listOf(DeviceTestHost.info(two, "SyncOne B"))
        val viewModel = DeviceListViewModel(DeviceTestHost.app)
        DeviceTestHost.idleUntil { viewModel.devices.value.size == 2 }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cards = DeviceCards(activity, viewModel)
        activity.setContentView(cards)
        idle()
        assertEquals(listOf("SyncBar C", "42%", "SyncOne B", "Not paired"), texts(cards))

        viewModel.onRenameRequested(bar, "SyncBar C")
        viewModel.onNewNameChange("Bedroom")
        viewModel.onRenameDone()
        DeviceTestHost.idleUntil { texts(cards).first() == "Bedroom" }
        assertEquals(listOf("Bedroom", "42%", "SyncOne B", "Not paired"), texts(cards))
    }
}
