package app.core

import app.core.DeviceTestHost.app
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6, forget a device: ActionTask case 5 on the device list's scanner. */
@RunWith(RobolectricTestRunner::class)
class DeviceForgetTest {
    private val one = "AA:BB:CC:DD:EE:01"
    private val two = "AA:BB:CC:DD:EE:02"

    @Before
    fun setUp() = DeviceTestHost.reset()

    @Test
    fun forgetDropsTheDeviceFromEveryListAndTheSavedDevices() {
        val scanner = BleScanner.from(app)
        val a = DeviceTestHost.info(one, "SyncOne A")
        val b = DeviceTestHost.info(two, "SyncOne B")
        runBlocking {
            scanner.deviceRepository().upsertDevice(a)
            scanner.deviceRepository().upsertDevice(b)
            scanner.loadSavedDevices()
        }
        val viewModel = DeviceListViewModel(app)
        DeviceTestHost.link(scanner, one, "SyncOne A")
        scanner.setState(one, ConnectionState.CONNECTED)
        scanner.connectedDevices.value = listOf(a)
        scanner.scanResults.value = listOf(a, b)
        val confirm = SnapshotMutableState(true, null)

        ActionTask(viewModel, confirm, one, 5).invoke()
        DeviceTestHost.idleUntil { runBlocking { scanner.deviceRepository().loadDevices() }.map { it.id } == listOf(two) }

        assertEquals(false, confirm.value)
        assertTrue(scanner.connectedDevices.value.isEmpty())
        assertEquals(listOf(two), scanner.scanResults.value.map { it.id })
        assertFalse(scanner.connectionStates.value.containsKey(one))
        assertFalse(scanner.connections.containsKey(one))
        assertEquals(listOf(two), scanner.savedDevices!!.map { it.id })
    }
}
