package com.nornerix.app

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Paint
import android.widget.TextView
import app.core.BleScanStarter
import app.core.BleScanner
import app.core.Capability
import app.core.CapabilityStore
import app.core.DeviceTestHost
import app.core.NumberValue
import com.segaiteam.sync.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The device jobs from the first screen's devices page. A device saved by an earlier run (in the
 * app's DataStore, as DeviceRepository keeps it) stands for one paired before; Robolectric's
 * Bluetooth shadows are the adapter, its LE scanner and the devices in range.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsUiTest {
    private val one = "AA:BB:CC:DD:EE:01"
    private val two = "AA:BB:CC:DD:EE:02"
    private val bar = "AA:BB:CC:DD:EE:03"
    private val scanner get() = BleScanner.from(DeviceTestHost.app)

    @Before
    fun setUp() = DeviceTestHost.reset()

    private fun save(address: String, name: String) =
        runBlocking { scanner.deviceRepository().upsertDevice(DeviceTestHost.info(address, name)) }

    private fun saved() = runBlocking { scanner.deviceRepository().loadDevices() }

    /** The adapter switched by the user, as Android reports it. */
    private fun AppUser.bluetooth(on: Boolean) {
        shadowOf(DeviceTestHost.adapter).setEnabled(on)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        idle()
    }

    private fun AppUser.dialogShown() = ShadowDialog.getShownDialogs().any { it.isShowing }

    /**
     * Saved devices first, whether the scan finds them or not; the scan stops at the native
     * check, its results follow "Available".
     */
    @Test
    fun listShowsSavedDevicesThenScanResults() {
        AppUser().use { user ->
            save(one, "SyncOne A")
            save(bar, "SyncBar C")
            user.start().until("SyncOne A")
            user.tap("Start scan")
            val le = shadowOf(DeviceTestHost.adapter.bluetoothLeScanner)
            assertTrue(le.scanCallbacks.isEmpty())
            // What the native library would let the scan do: the LE scan over the devices in range.
            le.addScanResult(android.bluetooth.le.ScanResult(DeviceTestHost.device(two, "SyncOne B"), null, -50, 0))
            le.addScanResult(android.bluetooth.le.ScanResult(DeviceTestHost.device(one, "SyncOne A"), null, -40, 0))
            runBlocking { BleScanStarter(3, scanner).run() }
            user.until("SyncOne B")
            val shown = setOf("SyncOne A", "SyncBar C", "SyncOne B", "Available", "Not connected", "Not paired")
            assertEquals(listOf("SyncOne A", "Not connected", "SyncBar C", "Not connected", "Available", "SyncOne B", "Not paired"),
                user.texts().filter { it in shown })
        }
    }

    /** Bluetooth off while the app runs: a scan asks for it; on again closes the prompt. */
    @Test
    fun bluetoothOffPromptsAndOpensTheSettings() {
        AppUser().use { user ->
            user.start().until("Start scan")
            user.bluetooth(false)
            user.tap("Start scan")
            assertEquals(listOf("Open settings"), user.texts())
            user.bluetooth(true)
            assertFalse(user.dialogShown())

            user.bluetooth(false)
            user.tap("Start scan").tap("Open settings")
            assertEquals("android.settings.BLUETOOTH_SETTINGS", user.nextIntent()!!.action)
            assertFalse(user.dialogShown())
        }
    }

    /** Connecting from a card stops at the native check; the card offers a retry. */
    @Test
    fun connectRunsToTheNativeCheck() {
        AppUser().use { user ->
            save(one, "SyncOne A")
            user.start().until("SyncOne A")
            user.tap("SyncOne A").tap("Connect").until("Retry")
            assertEquals(0, shadowOf(DeviceTestHost.device(one, "SyncOne A")).connectCount)
        }
    }

    /** An empty name changes nothing; a new name shows with its notice, is saved and stays after a restart. */
    @Test
    fun renameKeepsTheNameAcrossARestart() {
        AppUser().use { user ->
            save(one, "SyncOne A")
            user.start().until("SyncOne A")
            user.tap("SyncOne A").tap("Rename").type(0, " ").tap("Save")
            // The dialog closes and the device keeps its name.
            assertEquals("SyncOne A", user.texts().first())
            user.tap("Rename").type(0, "Bedroom").tap("Save").until("Renamed to Bedroom")
            // The type still comes from the advertised name: the device keeps its controls.
            assertTrue(user.shows("Motor"))
            DeviceTestHost.idleUntil { saved().single().customName == "Bedroom" }
            user.back().restart().until("Bedroom")
        }
    }

    /** Forget asks first; cancel keeps the device, confirming drops it from the list and the store. */
    @Test
    fun forgetAsksThenDropsTheDevice() {
        AppUser().use { user ->
            save(one, "SyncOne A")
            save(two, "SyncOne B")
            user.start().until("SyncOne B")
            user.tap("SyncOne A").tap("Forget device")
            assertEquals(listOf("Cancel", "Forget device"), user.texts())
            user.tap("Cancel").tap("Forget device").tap("Forget device")
            DeviceTestHost.idleUntil { saved().map { it.id } == listOf(two) }
            assertFalse(user.shows("SyncOne A"))
            assertTrue(user.shows("SyncOne B"))
        }
    }

    /**
     * A device's controls: the vibration mode is set on the picker; its "Sync" cell sets the
     * default back. Without a connection the state check finds no answer and says so.
     */
    @Test
    fun controlsSetTheVibrationMode() {
        AppUser().use { user ->
            save(bar, "SyncBar C")
            user.start().until("SyncBar C")
            user.tap("SyncBar C").until("Vibration mode").tap("Strong")
            assertEquals(NumberValue(2), CapabilityStore.states.value[bar]!![Capability.VIBRATION_MODE]!!.desired)
            // The chosen cell is marked (its label underlined), the others not; the Off cell's icon shows its word.
            val shown = user.views(user.roots().first()).filterIsInstance<TextView>()
            val marked = { label: String -> shown.single { it.text == label }.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0 }
            assertTrue(marked("100%") && !marked("50%"))
            assertTrue(shown.any { it.hint == user.string(R.string.device_vibration_mode_off) })
            user.tap("Sync")
            assertEquals(NumberValue(0), CapabilityStore.states.value[bar]!![Capability.VIBRATION_MODE]!!.desired)
            // The state check 2 s later asks the device, and gives up after 3 s with no answer.
            DeviceTestHost.idle(2_000)
            DeviceTestHost.idle(3_000)
            assertEquals(null, CapabilityStore.states.value[bar]!![Capability.VIBRATION_MODE])
            assertEquals("Could not sync the device state", ShadowToast.getTextOfLatestToast())
        }
    }
}
