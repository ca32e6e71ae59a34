/*
 * Checks the rules behind the room features: the errors and ban states RoomManager keeps in
 * derivedState, and who may see bans and moderate. It also checks how a failed refresh leaves the
 * room, and how RealtimeManager, MessageHandler, PresenceListener and DeviceSync parse and pace
 * levels and presence. Tests that need the backend build a fresh RoomStandIns per test. The
 * parsing tests feed hand-made Ably messages to the handlers directly and compare what the
 * callbacks received. Tests that touch DeviceSync set its fields and read its views directly.
 */
package app.core

import com.segaiteam.sync.R
import io.ably.lib.realtime.AblyRealtime
import io.ably.lib.types.ClientOptions
import io.ably.lib.types.Message
import io.ably.lib.types.PresenceMessage
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The rules the room jobs rest on: who may join and moderate, errors, and realtime parsing. */
@RunWith(RobolectricTestRunner::class)
class RoomRulesTest {
    private lateinit var stand: RoomStandIns

    @Before
    fun setUp() {
        stand = RoomStandIns()
    }

    @After
    fun tearDown() {
        stand.stop()
    }

    @Test
    fun joiningNeedsAnAccountAndSendsNothingWithout() = runBlocking {
        // No sign-in happens here: the join stops with the account-required error.
        RoomManager.join("studio", "", true)
        val state = RoomManager.derivedState.value
        assertEquals(R.string.room_access_account_required, state.errorRes)
        assertFalse(state.isBusy)
        // The backend holds no code for studio, so the join never made the room.
        assertNull(stand.backend.roomCode("studio"))
    }

    @Test
    fun aWrongPasswordOrMissingRoomBecomesTheErrorMessage() = runBlocking {
        stand.peer("bo@example.com").call("POST", "/auth_user/rooms/join", mapOf("room_id" to "club", "create" to true, "password" to "s3cret"))
        stand.signIn("ada@example.com")
        // A wrong password gives error text starting with "room 403", and a missing room gives
        // "room 404".
        RoomManager.join("club", "guess", false)
        assertTrue(RoomManager.derivedState.value.errorMessage!!.startsWith("room 403"))
        RoomManager.join("nowhere", "", false)
        val state = RoomManager.derivedState.value
        assertTrue(state.errorMessage!!.startsWith("room 404"))
        // After the failed join there is no room and the busy flag is cleared.
        assertNull(state.room)
        assertFalse(state.isBusy)
    }

    @Test
    fun aBannedJoinByCodeRecordsTheBanAndJoinsNothing() = runBlocking {
        val owner = stand.peer("bo@example.com")
        owner.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "club", "create" to true))
        val me = stand.signIn("ada@example.com")
        // The owner bans the user before the user tries to join.
        owner.call("POST", "/auth_user/rooms/club/bans", mapOf("user_id" to me))
        // The join is built as a request and then invoked; the ban answer sets banReason to
        // room_ban instead of joining.
        joinRoomRequest(stand.backend.roomCode("club"), "").invoke()
        assertEquals("room_ban", RoomManager.derivedState.value.banReason)
        assertNull(RoomManager.derivedState.value.room)
    }

    @Test
    fun onlyTheOwnerOrAModeratorSeesBans() = runBlocking {
        val owner = stand.peer("bo@example.com")
        owner.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "club", "create" to true))
        val other = stand.peer("cy@example.com")
        other.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "club"))
        owner.call("POST", "/auth_user/rooms/club/bans", mapOf("user_id" to other.id))
        val me = stand.signIn("ada@example.com")
        RoomManager.join("club", "", false)
        RoomManager.fetchRoomDetails()
        RoomManager.refreshModerators()
        // As a plain member, fetching details and refreshing moderators leaves the ban list empty.
        assertTrue(RoomManager.derivedState.value.bans.isEmpty())
        owner.call("POST", "/auth_user/rooms/club/role", mapOf("user_id" to me, "role" to "moderator"))
        RoomManager.fetchRoomDetails()
        RoomManager.refreshModerators()
        // Once promoted to moderator, the refetch shows the banned peer's id.
        assertEquals(listOf(other.id), RoomManager.derivedState.value.bans.map { it.userId })
    }

    @Test
    fun aModeratorCannotBanTheOwner() = runBlocking {
        val owner = stand.peer("bo@example.com")
        owner.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "club", "create" to true))
        val me = stand.signIn("ada@example.com")
        RoomManager.join("club", "", false)
        owner.call("POST", "/auth_user/rooms/club/role", mapOf("user_id" to me, "role" to "moderator"))
        // A moderator tries to ban the owner; the backend refuses with 403 and the owner's role
        // stays unchanged.
        RoomManager.moderateMember(owner.id, ban = true)
        assertTrue(RoomManager.derivedState.value.errorMessage!!.startsWith("room 403"))
        assertEquals("owner", stand.backend.role("club", owner.id))
    }

    @Test
    fun removingWithoutABanLetsTheMemberBackIn() = runBlocking {
        stand.signIn("ada@example.com")
        RoomManager.join("studio", "", true)
        val peer = stand.peer("bo@example.com")
        peer.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "studio"))
        // Without the ban argument the member is only removed: one member remains, no ban is
        // recorded, and the peer's next join succeeds.
        RoomManager.moderateMember(peer.id)
        assertEquals(1, RoomManager.derivedState.value.members.size)
        assertTrue(RoomManager.derivedState.value.bans.isEmpty())
        assertTrue(peer.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "studio")).isSuccess)
    }

    @Test
    fun aFailedRefreshKeepsTheRoomAsItWas() = runBlocking {
        val owner = stand.peer("bo@example.com")
        owner.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "club", "create" to true))
        val me = stand.signIn("ada@example.com")
        RoomManager.join("club", "", false)
        RoomManager.fetchRoomDetails()
        // The owner removes the user on the backend, so the refresh that follows fails for the
        // app; the earlier room and both members stay, with no error set.
        owner.call("DELETE", "/auth_user/rooms/club/members/$me")
        RoomManager.refreshRoomSafely()
        val state = RoomManager.derivedState.value
        assertEquals("club", state.room?.id)
        assertEquals(2, state.members.size)
        assertNull(state.errorMessage)
    }

    @Test
    fun ownDeviceValuesAreNotFedBackButOwnOperandsAre() = runBlocking {
        stand.signIn("ada@example.com")
        val seen = java.util.concurrent.LinkedBlockingQueue<String>()
        RealtimeManager.channelListener = { type, _, data -> seen.add("$type ${data?.optInt("value")}") }
        RoomManager.join("studio", "", true)
        RoomManager.restoreSession()
        val channel = RealtimeManager.roomChannels["studio"]!!
        assertTrue(eventually { channel.state == io.ably.lib.realtime.ChannelState.attached })
        // The app's own device:value is not passed to channelListener, so the first line seen is
        // the operand published after it.
        channel.publish("device:value", """{"deviceId":"toy-1","value":7}""")
        channel.publish("operand", """{"value":9}""")
        assertEquals("operand 9", seen.poll(5, java.util.concurrent.TimeUnit.SECONDS))
    }

    @Test
    fun withoutASessionTheRealtimeClientNeverConnects() {
        // Without a session the connection state settles in one of three states, and connected
        // stays false.
        RealtimeManager.connect()
        assertTrue(eventually { RealtimeManager.connectionState.value in setOf("disconnected", "suspended", "failed") })
        assertFalse(RealtimeManager.connected)
    }

    @Test
    fun presenceIsUpUntilLeaveAndBadDataGivesNoDevices() {
        val seen = mutableListOf<String>()
        RealtimeManager.presenceListener = { id, devices, up -> seen.add("$id ${devices?.size} $up") }
        // An update whose devices hold one object and one bare number gives a single device; a
        // leave with non-JSON data gives zero devices and false; an enter without a client id
        // produces nothing.
        RealtimeManager.onRoomPresence(PresenceMessage(PresenceMessage.Action.update, "a", """{"devices":[{"id":"x"},1]}"""))
        RealtimeManager.onRoomPresence(PresenceMessage(PresenceMessage.Action.leave, "a", "not json"))
        RealtimeManager.onRoomPresence(PresenceMessage(PresenceMessage.Action.enter, null, "{}"))
        assertEquals(listOf("a 1 true", "a 0 false"), seen)
    }

    @Test
    fun levelsParseLeniently() {
        // parseInt truncates doubles (3.9 gives 3), strips quotes ("\"7\"" gives 7) and reads the
        // leading digits (" 12#3" gives 12); text with no digits gives null.
        assertEquals(3, RealtimeManager.parseInt(3.9))
        assertEquals(7, RealtimeManager.parseInt("\"7\""))
        assertEquals(12, RealtimeManager.parseInt(" 12#3"))
        assertNull(RealtimeManager.parseInt("abc"))
    }

    @Test
    fun onlyAForbiddenBanAnswerCountsAsABan() {
        // Only a 403 whose reason names a ban counts: a 403 for wrong_password and a 401 with
        // room_ban both return false, and the counted ban's reason lands in banReason.
        assertFalse(RoomManager.handleBanResponse(ApiResponse(403, JSONObject().put("reason", "wrong_password"), "")))
        assertFalse(RoomManager.handleBanResponse(ApiResponse(401, JSONObject().put("reason", "room_ban"), "")))
        assertTrue(RoomManager.handleBanResponse(ApiResponse(403, JSONObject().put("reason", "global_ban"), "")))
        assertEquals("global_ban", RoomManager.derivedState.value.banReason)
    }

    @Test
    fun aPeersPresenceBringsItsDevicesUntilItLeaves() {
        DeviceSync.devices.value = emptyList()
        val presence = PresenceListener(0)
        presence("bo", listOf(JSONObject("""{"id":"t1","kind":"mirror","owner":"Bo"}"""), JSONObject("""{"id":"t2","type":"vibrator"}"""), JSONObject("""{"kind":"sync_one"}""")), true)
        presence("demo-host", listOf(JSONObject("""{"id":"d1","name":"Desk"}"""), JSONObject("""{"id":"d2"}""")), true)
        // An entry without an id is dropped; an unknown kind typed vibrator is a Sync One; the owner
        // falls back to the name, then to the member (the demo host is "Demo").
        assertEquals(listOf("t1 MIRROR Bo", "t2 SYNC_ONE bo", "d1 OTHER Desk", "d2 OTHER Demo"), DeviceSync.devicesView.value.map { "${it.id} ${it.kind} ${it.owner}" })
        // A new presence from the same peer replaces its list: t2 goes, and t1 now follows the
        // other member's devices.
        presence("bo", listOf(JSONObject("""{"id":"t1","kind":"mirror"}""")), true)
        assertEquals(listOf("d1", "d2", "t1"), DeviceSync.devicesView.value.map { it.id })
        // A leave removes the peer's remaining devices.
        presence("bo", emptyList(), false)
        assertEquals(listOf("d1", "d2"), DeviceSync.devicesView.value.map { it.id })
    }

    @Test
    fun aLocalDeviceTakesOneLevelATenthOfASecondThenTheLastHeldOne() {
        DeviceSync.init(RuntimeEnvironment.getApplication())
        // Out of a room DeviceSync clears joinedRoomId once its tasks run; a room's id is set after.
        ShadowLooper.idleMainLooper()
        DeviceSync.joinedRoomId = "studio"
        val address = "AA:BB:CC:DD:EE:02"
        val device = SyncDevice(address, SyncKind.SYNC_ONE, "me", "SyncOne", true, 0, null, address, false)
        // The first LOCAL level goes out at once, so nothing is held.
        DeviceSync.applyDevice(device, 40, ConnectionMode.LOCAL)
        val limiter = DeviceSync.rateLimiters[address]!!
        assertNull(limiter.heldLevel)
        DeviceSync.applyDevice(device, 45, ConnectionMode.LOCAL)
        DeviceSync.applyDevice(device, 147, ConnectionMode.LOCAL)
        // 147 is held clamped to 100 in place of 45, and a single send is scheduled.
        assertEquals(100, limiter.heldLevel)
        assertTrue(limiter.sendScheduled)
        // After 100 ms the held level is sent and the limiter is empty.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertNull(limiter.heldLevel)
        assertFalse(limiter.sendScheduled)
        // An IMMEDIATE level starts the device afresh.
        DeviceSync.applyDevice(device, 10, ConnectionMode.IMMEDIATE)
        assertNull(DeviceSync.rateLimiters[address])
        assertEquals(ConnectionMode.IMMEDIATE, DeviceSync.modes[address])
        // Reset here because DeviceSync keeps joinedRoomId past this test.
        DeviceSync.joinedRoomId = null
    }

    @Test
    fun aMirrorShowsLevelsAsFourVibrationSteps() {
        DeviceSync.init(RuntimeEnvironment.getApplication())
        val address = "AA:BB:CC:DD:EE:03"
        val bar = SyncDevice(address, SyncKind.MIRROR, "me", "SyncBar", true, 0, null, address, false)
        // Each level is applied and then read back from the scanner's cache: 0 gives 0, 1–50 give
        // 1, 51–75 give 2 and 76–100 give 3.
        val steps = listOf(0, 1, 50, 51, 75, 76, 100).map { level ->
            DeviceSync.applyDevice(bar, level, ConnectionMode.REMOTE)
            BleScanner.from(RuntimeEnvironment.getApplication()).deviceCache[address]
        }
        assertEquals(listOf(0, 1, 1, 2, 2, 3, 3), steps)
    }

    @Test
    fun aDeviceValueMessageGivesItsSamplesElseItsLevel() {
        val got = mutableListOf<String>()
        RealtimeManager.messageCallback = { id, origin, samples -> got.add("$id $origin ${samples.map { "${it.time}:${it.value}" }}") }
        RealtimeManager.levelCallback = { id, value, origin -> got.add("$id $value $origin") }
        RealtimeManager.channelListener = { type, clientId, data -> got.add("$type $clientId $data") }
        // A client that is never connected, used only to build the first handler and closed at the
        // end.
        val client = AblyRealtime(ClientOptions("app.key:secret").apply { autoConnect = false })
        val handler = MessageHandler(0, client)
        fun message(data: String) = Message("device:value", data).apply { connectionId = "peer" }
        // Samples need an integer v and a t (ms, given as seconds); v is held to 0..100.
        handler.onMessage(message("""{"deviceId":"t1","samples":[{"v":150,"t":1500},{"v":"x","t":1},{"v":3},2,{"v":"20","t":2000}]}"""))
        // Without samples the level goes on with the origin; a missing origin is the device.
        handler.onMessage(message("""{"deviceId":"t1","origin":"o","samples":[],"value":"42"}"""))
        // A non-numeric value gives level 0 with the device id as origin; a message without
        // deviceId and one that is not JSON produce nothing.
        handler.onMessage(message("""{"deviceId":"t2","value":"high"}"""))
        handler.onMessage(message("""{"value":5}"""))
        handler.onMessage(message("not json"))
        // Other messages only name the channel they came on.
        MessageHandler(1, "local:room:studio").onMessage(message("{}"))
        // The level callbacks are cleared so that later tests do not add to this list.
        RealtimeManager.messageCallback = null
        RealtimeManager.levelCallback = null
        client.close()
        // Tracing the first line: 150 at 1500 becomes 1.5:100 and "20" at 2000 becomes 2.0:20,
        // while the entries with "x", with no t, or a bare 2 are dropped.
        assertEquals(listOf("t1 t1 [1.5:100, 2.0:20]", "t1 42 o", "t2 0 t2", "local:room:studio null null"), got)
    }

    @Test
    fun levelsGoOutInStepsOfThreeAtMostEveryFifthOfASecond() = runBlocking {
        stand.signIn("ada@example.com")
        startDeviceSync()
        RoomManager.join("studio", "", true)
        val peer = stand.peer("bo@example.com")
        peer.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "studio"))
        // Levels are only sent once DeviceSync is in the room and the realtime client is
        // connected.
        assertTrue(idleUntil { DeviceSync.joinedRoomId == "studio" && RealtimeManager.connected })
        val other = peer.realtime()
        val channel = other.channels.get("local:room:studio")
        val sent = java.util.concurrent.LinkedBlockingQueue<JSONObject>()
        channel.subscribe("device:value") { sent.add(JSONObject(it.data.toString())) }
        assertTrue(eventually { channel.state == io.ably.lib.realtime.ChannelState.attached })
        // The first level, 50, goes out at once.
        DeviceSync.updateLevel("dev", 50, "o", ConnectionMode.IMMEDIATE)
        // A step under 3 is not sent; within 0.2 s of a send, levels wait for one flush.
        DeviceSync.updateLevel("dev", 51, "o", ConnectionMode.IMMEDIATE)
        DeviceSync.updateLevel("dev", 60, "o", ConnectionMode.IMMEDIATE)
        // 51 is less than 3 away from 50 and is dropped; 60 and 100 come within 0.2 s of the send
        // and are held.
        DeviceSync.updateLevel("dev", 100, "o", ConnectionMode.IMMEDIATE)
        // Advancing 200 ms flushes the held levels as one message whose value is the last level
        // (100) and whose samples are 60 and 100.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val first = sent.poll(5, TimeUnit.SECONDS)!!
        val second = sent.poll(5, TimeUnit.SECONDS)!!
        assertEquals(50, first.getInt("value"))
        assertEquals(100, second.getInt("value"))
        val samples = second.getJSONArray("samples")
        assertEquals(listOf(60, 100), (0 until samples.length()).map { samples.getJSONObject(it).getInt("v") })
        assertEquals("o", second.getString("origin"))
        other.close()
    }
}
