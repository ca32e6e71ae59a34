/*
 * Checks under Robolectric the rules the scanner and its helpers follow for device traffic. It
 * covers how six-byte frames passed to handleNotification update battery, level, firmware and
 * capability state, and how capability writes are encoded per device type. It also covers how
 * saved devices are merged and ordered, and how reconnects, firmware requests and state checks are
 * timed. Most tests start from connectedScanner, which gives one address an open GATT link and a
 * connected entry, then send frames and read the scanner's flows. Timed cases move the main looper
 * forward with idle, or poll with idleUntil when work runs on other threads.
 */
package app.core

import app.core.SyncMode as DeviceType
import app.core.DeviceTestHost.app
import app.core.DeviceTestHost.frame
import app.core.DeviceTestHost.idle
import app.core.DeviceTestHost.idleUntil
import com.nornerix.app.device.model.DeviceInfo
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the device jobs rest on: packet parsing, frames, device types, list order, retries. */
@RunWith(RobolectricTestRunner::class)
class DeviceRulesTest {
    /**
     * The one address almost every test uses; connectedScanner links it, and the frames below are
     * sent for it.
     */
    private val one = "AA:BB:CC:DD:EE:01"

    /**
     * Before each test, the scanner singleton and the stored capability states are cleared, the
     * adapter is enabled and both Bluetooth permissions are granted, so no test sees state left by
     * another.
     */
    @Before
    fun setUp() = DeviceTestHost.reset()

    /**
     * A device is linked with a GATT and a write characteristic, set CONNECTED, and put in
     * connectedDevices so notifications have an entry to update. The optional serial is passed on
     * to the device info, where it takes part in choosing the device type.
     */
    private fun connectedScanner(name: String, serial: String? = null): BleScanner {
        val scanner = BleScanner.from(app)
        DeviceTestHost.link(scanner, one, name)
        scanner.setState(one, ConnectionState.CONNECTED)
        scanner.connectedDevices.value = listOf(DeviceTestHost.info(one, name, serial))
        return scanner
    }

    @Test
    fun batteryNeedsItsChecksumByte() {
        val scanner = connectedScanner("SyncOne A")
        // The byte after the level equals the level here, which the scanner does not take as a
        // valid checksum, so batteryLevel stays null.
        scanner.handleNotification(one, frame(0xAA, 0x06, 80, 80, 0, 0x55))
        assertNull(scanner.connectedDevices.value.single().batteryLevel)
        // Level 255 wraps: its checksum byte is 0.
        scanner.handleNotification(one, frame(0xAA, 0x06, 255, 0, 0, 0x55))
        assertEquals(255, scanner.connectedDevices.value.single().batteryLevel)
    }

    @Test
    fun syncBarLevelFallsBackToTheSidesAndIsReportedOnChange() {
        val scanner = connectedScanner("SyncBar C")
        val events = ArrayList<Pair<String, Int>>()
        // An Unconfined collector runs on the caller's thread until it first suspends, so it is
        // subscribed before the first frame and each event is added as it is emitted.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { scanner.syncBarLevelEvents.collect { events.add(it) } }
        // With 255 in the first value position, this frame's level comes from the side values and
        // is reported as 40.
        scanner.handleNotification(one, frame(0xAA, 0x11, 255, 40, 255, 0x55))
        scanner.handleNotification(one, frame(0xAA, 0x11, 40, 10, 10, 0x55))
        scanner.handleNotification(one, frame(0xAA, 0x11, 255, 255, 255, 0x55))
        scanner.handleNotification(one, frame(0xAA, 0x11, 180, 0, 0, 0x55))
        // The collector is cancelled before the check so it does not outlive the test.
        job.cancel()
        // Four frames yield three events, because a level is emitted only when it changes.
        assertEquals(listOf(one to 40, one to 0, one to 100), events)
    }

    @Test
    fun firmwareNeedsAZeroFourthByteAndFormatsFourNibbles() {
        val scanner = connectedScanner("SyncOne A")
        val pending = kotlinx.coroutines.CompletableDeferred<String>()
        // The pending deferred stands for a version query in progress; only an accepted firmware
        // reply completes it.
        scanner.connection(one).pendingVersion = pending
        // A fourth byte of 0x01 makes the reply invalid, so the deferred stays open.
        scanner.handleNotification(one, frame(0xAA, 0x10, 0xCD, 0xAB, 0x01, 0x55))
        assertFalse(pending.isCompleted)
        scanner.handleNotification(one, frame(0xAA, 0x10, 0xCD, 0xAB, 0x00, 0x55))
        // 0xABCD gives the nibbles 10, 11, 12, 13, high first.
        assertEquals("V10.11.12.13", runBlocking { pending.await() })
        // Once completed, the query is cleared, so a later reply has nothing to complete.
        assertNull(scanner.connection(one).pendingVersion)
    }

    @Test
    fun codecReplyWinsAndCountsAsHardwareWithoutAQuery() {
        val scanner = connectedScanner("SyncOne A")
        // Command 12 with value 0 reports the motor on; no query was pending.
        scanner.handleNotification(one, frame(0xAA, 0x0C, 0, 0, 0, 0x55))
        // The store update does not show up at once, so the test polls for the MOTOR_TOGGLE entry.
        idleUntil { CapabilityStore.states.value[one]?.get(Capability.MOTOR_TOGGLE) != null }
        val state = CapabilityStore.states.value[one]!![Capability.MOTOR_TOGGLE]!!
        assertEquals(FlagValue(true), state.reported)
        // The reply is recorded as HARDWARE even though no query asked for it.
        assertEquals(CapabilitySource.HARDWARE, state.reportedSource)
    }

    @Test
    fun capabilityWritesFollowTheDeviceFamily() {
        val scanner = connectedScanner("SyncBar C")
        // A SYNC_BAR has no motor toggle, and a mode past 3 has no frame.
        assertFalse(scanner.setCapability(one, Capability.MOTOR_TOGGLE, FlagValue(true)))
        assertFalse(scanner.setCapability(one, Capability.VIBRATION_MODE, NumberValue(4)))
        assertFalse(scanner.setCapability("AA:BB:CC:DD:EE:09", Capability.LIGHT_TOGGLE, FlagValue(true)))
        // SYNC_ONE burst is written inverted under command 2.
        assertEquals(listOf(0xAA, 2, 0, 0, 0, 0x55), TaskDispatcher(6).encode(Capability.BURST, FlagValue(true))!!.map { it.toInt() and 0xff })
        // The motor toggle is not inverted: true goes out as 1 under command 5. Masking with 0xff
        // turns the signed bytes back into 0..255 for comparison.
        assertEquals(listOf(0xAA, 5, 1, 0, 0, 0x55), TaskDispatcher(6).encode(Capability.MOTOR_TOGGLE, FlagValue(true))!!.map { it.toInt() and 0xff })
    }

    @Test
    fun deviceTypeComesFromTheSerialBeforeTheName() {
        // A serial beginning "BR" makes the device SYNC_BAR even though its name reads SyncOne.
        assertEquals(DeviceType.SYNC_BAR, DeviceTestHost.info(one, "SyncOne X", "BR-1").deviceType)
        // With no serial the name decides, and the lower-case "syncbar" still matches.
        assertEquals(DeviceType.SYNC_BAR, DeviceTestHost.info(one, "syncbar 2").deviceType)
        // The serial prefix is case-sensitive, so "s1" leaves the name to decide.
        assertEquals(DeviceType.UNKNOWN, DeviceTestHost.info(one, "Other", "s1-9").deviceType)
        assertEquals(DeviceType.SYNC_ONE, DeviceTestHost.info(one, "Other", "S1-9").deviceType)
    }

    @Test
    fun savedFormLeavesDefaultsOutAndRestoresThem() {
        val json = Json { ignoreUnknownKeys = true }
        // Besides the null fields and syncEnabled true, rssi -40 and battery 50 are left out of
        // the text. Decoding therefore gives rssi -100 and a null battery level rather than the
        // values written.
        val encoded = json.encodeToString(DeviceInfo.serializer(), DeviceInfo(one, "A", null, -40, 50, true, false, null, one, null))
        assertEquals("{\"id\":\"$one\",\"name\":\"A\",\"autoConnect\":false,\"macAddress\":\"$one\"}", encoded)
        val decoded = json.decodeFromString(DeviceInfo.serializer(), encoded)
        assertTrue(decoded.syncEnabled)
        assertFalse(decoded.autoConnect)
        assertEquals(-100, decoded.rssi)
        assertNull(decoded.batteryLevel)
        // A record with only an id lacks the required name, so decoding must throw
        // MissingFieldException; reaching the next line fails the test.
        try {
            json.decodeFromString(DeviceInfo.serializer(), "{\"id\":\"x\"}")
            throw AssertionError("a device without a name was read")
        } catch (expected: MissingFieldException) {
        }
    }

    @Test
    fun repositoryMatchesByNameKeepsKnownFieldsAndSortsTheGivenDeviceFirst() {
        val repository = BleScanner.from(app).deviceRepository()
        runBlocking {
            assertTrue(repository.loadDevices().isEmpty())
            // The first save holds serial S1-1 and firmware V1, which the later save by the same
            // name leaves unset.
            repository.upsertDevice(DeviceInfo("X1", "SyncOne A", null, -100, null, true, true, "S1-1", "11:22", "V1"))
            repository.upsertDevice(DeviceTestHost.info("X2", "SyncBar B"))
            // Same name, new address: the id is replaced, the known serial and firmware stay.
            repository.upsertDevice(DeviceInfo("X3", "SyncOne A", null, -100, null, false, true, null, null, null))
            // The merged entry is still first, ahead of X2. A name match therefore updates the
            // entry in place: null fields keep their stored values, and the id and syncEnabled are
            // replaced.
            val merged = repository.loadDevices().first()
            assertEquals(listOf("X3", "SyncOne A", "S1-1", "V1", "false"), listOf(merged.id, merged.name, merged.serialNumber, merged.firmwareVersion, merged.syncEnabled.toString()))
            // The sorted list is ignored. The reload shows that the order with X2 first was saved,
            // and that only two entries exist after the merge.
            repository.loadSortedDevices("X2")
            assertEquals(listOf("X2", "X3"), repository.loadDevices().map { it.id })
        }
    }

    @Test
    fun reconnectBacksOffThreeTimesThenStops() {
        val scanner = BleScanner.from(app)
        scanner.scheduleReconnect(one, "SyncOne A")
        scanner.scheduleReconnect(one, "SyncOne A")
        // Each call raises retryCount and replaces retryJob, so after three calls the count is 3
        // and the job is the third attempt's.
        scanner.scheduleReconnect(one, "SyncOne A")
        val third = scanner.connection(one).retryJob!!
        assertEquals(3, scanner.connection(one).retryCount)
        // The third attempt waits 6 s.
        idle(5_900)
        assertFalse(third.isCompleted)
        idle(200)
        assertTrue(third.isCompleted)
        // A fourth call after three attempts resets the count to 0 and starts no new job, so
        // retryJob still holds the finished third one.
        scanner.scheduleReconnect(one, "SyncOne A")
        assertEquals(0, scanner.connection(one).retryCount)
        assertTrue(scanner.connection(one).retryJob === third)
    }

    @Test
    fun connectRetryAsksForTheFirmwareOnceMoreAfterThreeSeconds() {
        val scanner = connectedScanner("SyncOne A")
        val connection = scanner.connection(one)
        connection.job = kotlinx.coroutines.Job()
        // A fresh Job and the active flag set by hand give the connection the state of a connect
        // that is still setting up.
        connection.active = true
        // The firmware request: type 0x10 with all values zero.
        val ask = listOf(0xAA, 0x10, 0, 0, 0, 0x55)
        DeviceTestHost.Outbox().use { outbox ->
            // Two refreshes of label 6 start one retry job for the connection.
            scanner.scope.launch { DeviceRefreshTask(6, scanner, one, 0).run() }
            scanner.scope.launch { DeviceRefreshTask(6, scanner, one, 0).run() }
            idle(800)
            // Two refreshes ran, but only one request is expected.
            idleUntil { outbox.frames.count { it == ask } == 1 }
            // No reply within 3 s, then a 3 s wait before the second request.
            idle(3_000)
            // The sleep gives work on other threads real time after the virtual 3 s, and the count
            // must still be one.
            Thread.sleep(50)
            idle()
            assertEquals(1, outbox.frames.count { it == ask })
            idle(3_000)
            idleUntil { outbox.frames.count { it == ask } == 2 }
            // A reply with a zero fourth byte is accepted: setup starts, the connection leaves the
            // active state, and no third request is sent.
            scanner.handleNotification(one, frame(0xAA, 0x10, 0x01, 0x00, 0x00, 0x55))
            idleUntil { !connection.active }
            assertTrue(connection.setupStarted)
            assertEquals(2, outbox.frames.count { it == ask })
        }
    }

    @Test
    fun aFailedNotificationSetupDropsTheLink() {
        val scanner = connectedScanner("SyncOne A")
        val gatt = scanner.connection(one).gatt!!
        // The shadow GATT is marked connected, so the later disconnect can be seen.
        shadowOf(gatt).notifyConnection(one)
        val characteristic = android.bluetooth.BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0)
        val other = android.bluetooth.BluetoothGattDescriptor(UUID.randomUUID(), 0)
        // This descriptor carries the scanner's client configuration UUID; the other one has a
        // random UUID.
        val config = android.bluetooth.BluetoothGattDescriptor(scanner.clientConfigUuid, 0)
        characteristic.addDescriptor(other)
        characteristic.addDescriptor(config)
        // Only the client configuration descriptor's result counts.
        runBlocking { GattNotifyLambda(scanner, gatt, other, 133).invoke(this) }
        assertTrue(shadowOf(gatt).isConnected)
        // The same status 133 on the configuration descriptor drops the link.
        runBlocking { GattNotifyLambda(scanner, gatt, config, 133).invoke(this) }
        assertFalse(shadowOf(gatt).isConnected)
    }

    @Test
    fun aConnectedReportWithAnErrorStatusClosesTheLink() {
        val scanner = connectedScanner("SyncOne A")
        val gatt = scanner.connection(one).gatt!!
        // A STATE_CONNECTED report with status 133 closes the GATT, sets DISCONNECTED and removes
        // the device from connectedDevices.
        runBlocking { GattConnectJob(scanner, gatt, 133, android.bluetooth.BluetoothProfile.STATE_CONNECTED).connectGatt() }
        assertTrue(shadowOf(gatt).isClosed)
        assertEquals(ConnectionState.DISCONNECTED, scanner.connectionStates.value[one])
        assertTrue(scanner.connectedDevices.value.isEmpty())
    }

    /**
     * The play gate while video sync runs: with no pass, a media id is granted only while sharing
     * is on and fewer than 10 are granted; a grant is written to the file, one id a line.
     */
    @Test
    fun playGateGrantsUpToTenSharedCodesThenRejects() {
        val gatt = DeviceTestHost.device(one, "SyncOne A").connectGatt(app, false, GattCallback(BleScanner.from(app)))
        val job = GattConnectJob(BleScanner.from(app), gatt, 0, 0)
        val shared = UserAccess.shared
        // Grants are written to this temporary file, which the finally block deletes.
        shared.file = java.io.File.createTempFile("codes", ".txt")
        val player = PlayerViewModel()
        player.mediaId = "walk"
        var rejections = 0
        player.onRejected = { rejections++ }
        try {
            // With sharing off, the id is rejected at once and onRejected runs once.
            runBlocking { job.pollShared(this, player) }
            assertTrue(player.rejected.value)
            assertEquals(1, rejections)

            shared.enabled = true
            (1..9).forEach { shared.codes.add("v$it") }
            player.rejected.value = false
            runBlocking {
                val poll = launch { job.pollShared(this, player) }
                // The poll runs on the runBlocking thread, so the loop yields until "walk" is
                // granted or the poll ends, then cancels it in case it is still running.
                while (!shared.codes.contains("walk") && poll.isActive) kotlinx.coroutines.yield()
                poll.cancel()
            }
            assertFalse(player.rejected.value)
            assertEquals(0, shared.remaining.value)
            // The file lists the grants in order, one per line, with the new grant last.
            assertEquals((1..9).map { "v$it" } + "walk", shared.file.readLines())

            // An eleventh id finds the limit of ten reached and is rejected.
            player.mediaId = "run"
            runBlocking { job.pollShared(this, player) }
            assertTrue(player.rejected.value)
            assertEquals(2, rejections)
        } finally {
            shared.enabled = false
            shared.codes.clear()
            shared.file.delete()
        }
    }

    @Test
    fun savedVisibilityTurnsSyncOffForThatDeviceOnly() {
        val scanner = BleScanner.from(app)
        val repository = scanner.deviceRepository()
        runBlocking {
            repository.upsertDevice(DeviceTestHost.info(one, "SyncOne A"))
            repository.upsertDevice(DeviceTestHost.info("AA:BB:CC:DD:EE:02", "SyncOne B"))
            // The current continuation is handed to the lambda so its body can be invoked
            // directly; its result is passed through, and if it suspends, the coroutine resumes
            // when it finishes.
            kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> {
                LifecycleSaveLambda(scanner, one, false, null).invoke(this, it)
            }
            // Sorted by id so that only the saved device, the first address, has sync turned off.
            assertEquals(listOf(false, true), repository.loadDevices().sortedBy { it.id }.map { it.syncEnabled })
        }
    }

    /**
     * The state check (SyncSuspendLambda case 2) that setCapability starts: 2 s later it asks the
     * device for the capability; a reply that agrees with the wanted state passes quietly, one that
     * contradicts it tells the user. Either way the check leaves the sync jobs.
     */
    @Test
    fun stateCheckAsksAfterTwoSecondsAndReportsAContradiction() {
        // The serial S1-1 makes this a SYNC_ONE device.
        val scanner = connectedScanner("SyncOne A", "S1-1")
        val key = CapabilityKey(one, Capability.BURST)
        DeviceTestHost.Outbox().use { outbox ->
            for (reported in listOf(1, 0)) {
                // Clearing the frames keeps the previous round's query from satisfying this
                // round's checks.
                outbox.frames.clear()
                assertTrue(scanner.setCapability(one, Capability.BURST, FlagValue(true)))
                // setCapability registers its check in syncJobs under the device and capability
                // key.
                val job = scanner.syncJobs[key]!!
                idle(1_900)
                assertFalse(outbox.frames.contains(listOf(0xAA, 15, 0, 0, 0, 0x55)))
                // 1,900 ms plus 100 ms reaches the 2 s delay, and the type 15 query is expected
                // then.
                idle(100)
                outbox.awaitFrame(0xAA, 15, 0, 0, 0, 0x55)
                scanner.handleNotification(one, frame(0xAA, 15, reported, 0, 0, 0x55))
                idleUntil { job.isCompleted }
                // A finished check removes its own key from syncJobs.
                assertFalse(scanner.syncJobs.containsKey(key))
            }
        }
        assertEquals("Could not sync the device state", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount())
    }

    @Test
    fun listShowsAConnectedDeviceOnceAndBlankRenamesChangeNothing() {
        val scanner = connectedScanner("SyncOne A")
        // The scan result has the same address as the connected device, so the list must still
        // show one entry.
        scanner.upsertScanResult(DeviceTestHost.info(one, "SyncOne A"))
        val viewModel = DeviceListViewModel(app)
        idleUntil { viewModel.devices.value.isNotEmpty() }
        assertEquals(listOf(ConnectionState.CONNECTED), viewModel.devices.value.map { it.connectionState })

        viewModel.onRenameRequested(one, "SyncOne A")
        viewModel.onNewNameChange("   ")
        // A blank name closes the dialog and clears the field without renaming the connected
        // device.
        viewModel.onRenameDone()
        assertFalse(viewModel.renameDialogVisible.value)
        assertEquals("", viewModel.newName.value)
        assertEquals("SyncOne A", scanner.connectedDevices.value.single().name)
    }

    @Test
    fun shortUuidsMatchTheirBaseForm() {
        val full = UUID.fromString("0000abcd-0000-1000-8000-00805f9b34fb")
        // A UUID in the base form is shortened to its four distinguishing hex digits.
        assertEquals("abcd", BleScanner.shortUuid(full))
        val other = UUID.fromString("1000abcd-0000-1000-8000-00805f9b34fb")
        // A UUID that differs from the base form in its first digit keeps its full text, and the
        // two do not match.
        assertEquals("1000abcd-0000-1000-8000-00805f9b34fb", BleScanner.shortUuid(other))
        assertFalse(BleScanner.uuidsMatch(full, other))
    }
}
