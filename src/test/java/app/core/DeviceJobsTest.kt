package app.core

import android.bluetooth.le.ScanResult
import app.core.DeviceTestHost.app
import app.core.DeviceTestHost.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    @Before
    fun setUp() = DeviceTestHost.reset()

    /** Job 1: scan and list; connected devices first, then the scan's, saved ones marked paired. */
    @Test
    fun scanListsConnectedThenScannedDevices() {
        val scanner = BleScanner.from(app)
        runBlocking { scanner.deviceRepository().upsertDevice(DeviceTestHost.info("AA:BB:CC:DD:EE:01", "SyncOne A")) }
        val viewModel = DeviceListViewModel(app)
        val le = shadowOf(DeviceTestHost.adapter.bluetoothLeScanner)

        // The program's own start stops where the device library is missing: no scan starts.
        scanner.ensureSync()
        DeviceTestHost.idle()
        assertTrue(le.scanCallbacks.isEmpty())

        // The host's devices in range, then what ensureSync launches once the library is there:
        // BleScanStarter starts the LE scan, and the scanner reports them.
        le.addScanResult(ScanResult(DeviceTestHost.device("AA:BB:CC:DD:EE:01", "SyncOne A"), null, -40, 0))
        le.addScanResult(ScanResult(DeviceTestHost.device("AA:BB:CC:DD:EE:02", "SyncOne B"), null, -50, 0))
        scanner.connectedDevices.value = listOf(DeviceTestHost.info("AA:BB:CC:DD:EE:03", "SyncBar C"))
        runBlocking { BleScanStarter(3, scanner).run() }
        assertTrue(scanner.scanning.value)

        idleUntil { viewModel.devices.value.size == 3 }
        val items = viewModel.devices.value
        // The connected device leads; the scanned ones follow in the order the scan found them.
        assertEquals("AA:BB:CC:DD:EE:03", items[0].info.id)
        assertEquals(ConnectionState.CONNECTED, items[0].connectionState)
        assertEquals(scanner.scanResults.value.map { it.id }, items.drop(1).map { it.info.id })
        val pairing = items.associate { it.info.id to it.pairingState }
        assertEquals(PairingState.PAIRED, pairing["AA:BB:CC:DD:EE:01"])
        assertEquals(PairingState.UNPAIRED, pairing["AA:BB:CC:DD:EE:02"])
        assertEquals(ConnectionState.DISCONNECTED, items[1].connectionState)
    }
}
