package app.core

import app.core.SyncMode as DeviceType
import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothStatusCodes
import app.core.DeviceTestHost.app
import app.core.DeviceTestHost.frame
import app.core.DeviceTestHost.idle
import app.core.DeviceTestHost.idleUntil
import kotlin.concurrent.thread
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One test per device job, through DeviceListViewModel and BleScanner on Robolectric's Bluetooth. */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    private val one = "AA:BB:CC:DD:EE:01"
    private val two = "AA:BB:CC:DD:EE:02"
    private val bar = "AA:BB:CC:DD:EE:03"

    @Before
    fun setUp() = DeviceTestHost.reset()

    /** Puts [address] on the connected list with an open link, as onConnected leaves it. */
    private fun connected(scanner: BleScanner, address: String, name: String) {
        DeviceTestHost.link(scanner, address, name)
        scanner.setState(address, ConnectionState.CONNECTED)
        scanner.connectedDevices.value = scanner.connectedDevices.value + DeviceTestHost.info(address, name)
    }

    /** A missing permission: no scan, and the prompt opens this app's details page. */
    @Test
    fun missingPermissionOpensAppDetails() {
        DeviceTestHost.reset(granted = false)
        val scanner = BleScanner.from(app)
        assertFalse(scanner.hasPermissions())
        assertEquals(
            PermissionsMissing(listOf(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)),
            BlePermissions.check(app, 35)
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        OpenSettingsAction(DeviceListViewModel(app), true, activity, 1).invoke()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.action)
        assertEquals("package:" + app.packageName, intent.data.toString())
    }

    /**
     * Past the device library's check: a link that answers the firmware handshake becomes
     * CONNECTED, joins the connected list and is saved.
     */
    @Test
    fun verifiedLinkConnects() {
        val scanner = BleScanner.from(app)
        val viewModel = DeviceListViewModel(app)
        DeviceTestHost.Outbox().use { outbox ->
            DeviceTestHost.link(scanner, one, "SyncOne A")
            scanner.setState(one, ConnectionState.CONNECTING)
            scanner.scope.launch { scanner.onConnected(one) }
            outbox.awaitFrame(0xAA, 0x10, 0, 0, 0, 0x55)
            scanner.handleNotification(one, frame(0xAA, 0x10, 0x34, 0x12, 0x00, 0x55))
            idleUntil { scanner.connectedDevices.value.any { it.id == one } }
            // After the MAC address request, and half a second later, the serial number (its type).
            outbox.awaitFrame(0xAA, 0x08, 0, 0, 0, 0x55)
            idle(500)
            outbox.awaitFrame(0xAA, 0x0E, 0, 0, 0, 0x55)
        }
        assertEquals(ConnectionState.CONNECTED, scanner.connectionStates.value[one])
        idleUntil { runBlocking { scanner.deviceRepository().loadDevices() }.any { it.id == one } }
        idleUntil { viewModel.devices.value.firstOrNull()?.info?.id == one }
    }

    /**
     * Through GattConnectJob: the link the library would open reports connected; the job
     * resets the retries and asks for a high-priority link and service discovery. With no
     * service to discover it drops the link, and that report marks the device DISCONNECTED.
     */
    @Test
    fun connectedLinkAsksDiscoveryAndDropsWithoutServices() {
        val scanner = BleScanner.from(app)
        val gatt = DeviceTestHost.device(one, "SyncOne A").connectGatt(app, false, GattCallback(scanner))
        scanner.connection(one).gatt = gatt
        scanner.connection(one).retryCount = 2
        scanner.setState(one, ConnectionState.CONNECTING)
        shadowOf(gatt).notifyConnection(one)
        idleUntil { scanner.connectionStates.value[one] == ConnectionState.DISCONNECTED }
        assertEquals(BluetoothGatt.CONNECTION_PRIORITY_HIGH, shadowOf(gatt).connectionPriority)
        assertEquals(0, scanner.connection(one).retryCount)
        assertFalse(shadowOf(gatt).isConnected)
    }

    /** A lost link with a saved auto-connect entry schedules a reconnect, 2 s later. */
    @Test
    fun lostSavedDeviceIsReconnectedWithBackoff() {
        val scanner = BleScanner.from(app)
        runBlocking { scanner.deviceRepository().upsertDevice(DeviceTestHost.info(one, "SyncOne A")) }
        connected(scanner, one, "SyncOne A")
        scanner.scope.launch { scanner.disconnect(one, "SyncOne A", true) }
        idleUntil { scanner.connection(one).retryJob != null }
        assertEquals(1, scanner.connection(one).retryCount)
        idle(2_000)
        assertTrue(scanner.connection(one).retryJob!!.isCompleted)

        // DeviceReconnector: a device the scan never shows falls back to the retry chain.
        scanner.scope.launch { DeviceReconnector(scanner, 1, two, "SyncOne B", scanner.connection(two)).run() }
        idle(5_000)
        assertEquals(1, scanner.connection(two).retryCount)
    }

    /** Battery, firmware, MAC and model from the device's notifications. */
    @Test
    fun notificationsFillBatteryFirmwareMacAndModel() {
        val scanner = BleScanner.from(app)
        runBlocking { scanner.deviceRepository().upsertDevice(DeviceTestHost.info(one, "Device")) }
        connected(scanner, one, "Device")
        val viewModel = DeviceListViewModel(app)

        scanner.handleNotification(one, frame(0xAA, 0x06, 80, 81, 0, 0x55))
        scanner.handleNotification(one, frame(0xAA, 0x10, 0x34, 0x12, 0x00, 0x55))
        scanner.handleNotification(one, frame(0x6D, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x55))
        scanner.handleNotification(one, frame(0x0E, 'S'.code, '1'.code, '-'.code, '0'.code, '0'.code, '0'.code, '0'.code, '0'.code, '7'.code, 0x55))

        idleUntil { viewModel.devices.value.firstOrNull()?.info?.batteryLevel == 80 }
        idleUntil { viewModel.devices.value.first().info.firmwareVersion == "V1.2.3.4" }
        idleUntil {
            val saved = runBlocking { scanner.deviceRepository().loadDevices() }.single()
            saved.firmwareVersion == "V1.2.3.4" && saved.serialNumber == "S1-000007" && saved.macAddress == "11:22:33:44:55:66"
        }
        assertEquals(DeviceType.SYNC_ONE, scanner.connectedDevices.value.single().deviceType)
    }

    /** Setting the vibration mode of a SYNC_BAR: the write, then the device's report. */
    @Test
    fun vibrationModeIsWrittenAndConfirmed() {
        val scanner = BleScanner.from(app)
        DeviceTestHost.Outbox().use { outbox ->
            connected(scanner, bar, "SyncBar C")
            assertTrue(scanner.setCapability(bar, Capability.VIBRATION_MODE, NumberValue(2)))
            assertEquals(NumberValue(2), CapabilityStore.states.value[bar]!![Capability.VIBRATION_MODE]!!.desired)
            outbox.awaitFrame(0xAA, 0x03, 2, 0, 0, 0x55)
            // The state check's query 2 s later, then the device's answer.
            idle(2_000)
            outbox.awaitFrame(0xAA, 0x04, 0, 0, 0, 0x55)
        }
        scanner.handleNotification(bar, frame(0xAA, 0x04, 2, 0, 0, 0x55))
        idleUntil { CapabilityStore.states.value[bar]!![Capability.VIBRATION_MODE]!!.reported == NumberValue(2) }
        assertEquals(CapabilitySource.QUERY, CapabilityStore.states.value[bar]!![Capability.VIBRATION_MODE]!!.reportedSource)
    }

    /** Sync level, a room link holding the level, video sync winning at release, sync all. */
    @Test
    fun syncLevelsFollowTheirSource() {
        val scanner = BleScanner.from(app)
        DeviceTestHost.Outbox().use { outbox ->
            connected(scanner, one, "SyncOne A")
            scanner.updateSyncLevel(one, 150, MediaKind.GLOBAL)
            outbox.awaitFrame(0xAA, 0x04, 100, 0, 0, 0x55)

            scanner.markNornerixLink(one)
            scanner.setVideoSync(true)
            scanner.updateSyncLevel(one, 30, MediaKind.VIDEO)
            scanner.releaseNornerixLink(one, 101)
            outbox.awaitFrame(0xAA, 0x04, 30, 0, 0, 0x55)

            scanner.syncAll(MediaKind.GLOBAL)
            outbox.awaitFrame(0xAA, 0x04, 101, 0, 0, 0x55)
        }
    }

    /**
     * On the link: a sync level and then sync all are written to the device's characteristic.
     * Like the Bluetooth stack, the GATT refuses a write until the one before is done.
     */
    @Test
    fun syncFramesAreWrittenToTheCharacteristic() {
        val scanner = BleScanner.from(app)
        connected(scanner, one, "SyncOne A")
        val gatt = scanner.connection(one).gatt!!
        BluetoothGattService(java.util.UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .addCharacteristic(scanner.connection(one).writeCharacteristic!!)
        shadowOf(gatt).gattCallback = object : BluetoothGattCallback() {
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY)
                thread {
                    Thread.sleep(200)
                    shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS)
                    GattCallback(scanner).onCharacteristicWrite(gatt, characteristic, status)
                }
            }
        }
        scanner.updateSyncLevel(one, 42, MediaKind.GLOBAL)
        idleUntil { shadowOf(gatt).latestWrittenBytes?.toList() == frame(0xAA, 0x04, 42, 0, 0, 0x55).toList() }
        scanner.syncAll(MediaKind.GLOBAL)
        idleUntil { shadowOf(gatt).latestWrittenBytes?.toList() == frame(0xAA, 0x04, 101, 0, 0, 0x55).toList() }
    }

    /** Disconnecting drops the device from the list and tells which one left. */
    @Test
    fun disconnectRemovesDeviceAndClearsItsState() {
        val scanner = BleScanner.from(app)
        connected(scanner, one, "SyncOne A")
        val viewModel = DeviceListViewModel(app)
        idleUntil { viewModel.devices.value.map { it.info.id } == listOf(one) }
        assertTrue(scanner.setCapability(one, Capability.MOTOR_TOGGLE, FlagValue(true)))
        scanner.scope.launch { scanner.disconnect(one, "SyncOne A", false) }
        idleUntil { viewModel.devices.value.isEmpty() }
        assertEquals(ConnectionState.DISCONNECTED, scanner.connectionStates.value[one])
        assertEquals("SyncOne A", scanner.disconnectedDevice.value)
        assertNull(CapabilityStore.states.value[one])
        assertNull(scanner.connection(one).retryJob)
    }

    /** With Bluetooth off: a start that finds no LE scanner leaves no scan marked running. */
    @Test
    fun startWithoutAnLeScannerLeavesNoScanRunning() {
        DeviceTestHost.reset(enabled = false)
        val scanner = BleScanner.from(app)
        runBlocking { BleScanStarter(3, scanner).run() }
        assertFalse(scanner.scanning.value)
    }

    /** On the activity's lifecycle: when the activity stops, the running scan ends. */
    @Test
    fun activityStopEndsTheScan() {
        val scanner = BleScanner.from(app)
        val le = shadowOf(DeviceTestHost.adapter.bluetoothLeScanner)
        runBlocking { BleScanStarter(3, scanner).run() }
        assertTrue(scanner.scanning.value)
        assertEquals(1, le.scanCallbacks.size)

        val controller = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.lifecycle.addObserver(LifecycleObserverAdapter(scanner, 2, activity))
        controller.pause().stop()
        assertFalse(scanner.scanning.value)
        assertTrue(le.scanCallbacks.isEmpty())
    }
}
