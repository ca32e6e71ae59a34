/*
 * Drives the room features end to end under Robolectric. Each test signs a user in through a
 * RoomStandIns fixture and acts through RoomManager, RealtimeManager, DeviceSync or a
 * Compose-hosted screen. It then checks both the app's derived state and what the fixture's
 * backend and realtime service recorded. Peers come from stand.peer: they call backend routes
 * directly and can open their own realtime client on the room channel "local:room:<id>", so
 * messages and presence pass between two clients. A fresh fixture is built before each test and
 * stopped after it, and some tests reset the RealtimeManager and DeviceSync values they assigned.
 */
package app.core

import com.nornerix.app.device.model.DeviceInfo
import io.ably.lib.realtime.ConnectionState
import io.ably.lib.types.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The room jobs, each through RoomManager and RealtimeManager against the backend and Ably stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RoomJobsTest {
    /**
     * Rebuilt in setUp and stopped in tearDown for every test; being lateinit, reading it before
     * setUp throws.
     */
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
    fun createsARoom() = runBlocking {
        // signIn returns the signed-in user's id, which is compared with the room's ownerId below.
        val me = stand.signIn("ada@example.com")
        // With the last argument true the call makes the room, which is why the creator is
        // expected to be its owner.
        RoomManager.join("studio", "", true)
        // The !! fails the test with a NullPointerException if join left no room in derivedState.
        val room = RoomManager.derivedState.value.room!!
        assertEquals("studio", room.id)
        assertEquals(me, room.ownerId)
        assertTrue(RoomManager.isCurrentUserOwner())
    }

    @Test
    fun joinsARoomWithItsPassword() = runBlocking {
        val owner = stand.peer("bo@example.com")
        // The owner makes the password-protected room on the backend before the app signs in, so
        // the app joins an existing room rather than making one.
        owner.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "club", "create" to true, "password" to "s3cret"))
        stand.signIn("ada@example.com")
        RoomManager.join("club", "s3cret", false)
        assertEquals(owner.id, RoomManager.derivedState.value.room?.ownerId)
        // The role is read from the backend fixture, not from app state, so this checks what the
        // join recorded on the server side.
        assertEquals("member", stand.backend.role("club", ApiClient.currentUser()!!.id))
    }

    @Test
    fun joinsARoomByCode() = runBlocking {
        val owner = stand.peer("bo@example.com")
        owner.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "club", "create" to true))
        stand.signIn("ada@example.com")
        // The code is taken from the backend fixture, so the join goes through the code path
        // without the app ever knowing the room id.
        RoomManager.joinWithCode(stand.backend.roomCode("club"), "")
        assertEquals("club", RoomManager.derivedState.value.room?.id)
    }

    @Test
    fun refreshesTheRoomsDetails() = runBlocking {
        val me = stand.signIn("ada@example.com")
        RoomManager.join("studio", "", true)
        // Called after join; the presence assertion below relies on the app having entered the
        // room channel by then.
        RoomManager.restoreSession()
        // The second argument gives the peer a display name, which is checked on members[1] below.
        val peer = stand.peer("bo@example.com", "Bo")
        // The peer joins through the backend only and never enters the channel's presence, which
        // is why its member is reported offline.
        peer.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "studio"))
        // Only the app itself may be present; the peer is not yet on the channel at all.
        assertTrue(eventually { stand.ably.presentClients("local:room:studio") == listOf(me) })
        // The refresh rereads the members, with the owner listed first and the joining peer
        // second, matching the role list asserted next.
        RoomManager.refreshRoomSafely()
        val members = RoomManager.derivedState.value.members
        assertEquals(listOf("owner", "member"), members.map { it.role })
        assertEquals("Bo", members[1].displayName)
        // Online is who is present on the room's channel: the app is, Bo's device is not.
        assertEquals(listOf(true, false), members.map { it.online })
    }

    @Test
    fun leavesARoom() = runBlocking {
        val me = stand.signIn("ada@example.com")
        RoomManager.join("studio", "", true)
        RoomManager.restoreSession()
        assertTrue(eventually { stand.ably.presentClients("local:room:studio") == listOf(me) })
        // The room state is checked immediately after leaving, while the channel's presence is
        // polled until it empties.
        RoomManager.leaveRoom()
        assertNull(RoomManager.derivedState.value.room)
        assertTrue(eventually { stand.ably.presentClients("local:room:studio").isEmpty() })
    }

    @Test
    fun comesBackToTheRoomAfterTheConnectionDrops() = runBlocking {
        val me = stand.signIn("ada@example.com")
        RoomManager.join("studio", "", true)
        RoomManager.restoreSession()
        assertTrue(eventually { stand.ably.presentClients("local:room:studio") == listOf(me) })
        // A synchronized list, since the callback can add to it from a thread other than the one
        // running the assertions.
        val states = java.util.Collections.synchronizedList(mutableListOf<String>())
        // Wraps the installed callback instead of replacing it: each state is recorded as "true"
        // or "false" and then passed on, so the earlier callback still receives every state.
        RealtimeManager.connectionCallback.let { restore ->
            RealtimeManager.connectionCallback = { online -> states.add("$online"); restore?.invoke(online) }
        }
        // The drop should first report offline ("false"), and the app should then be back in the
        // room's presence.
        stand.ably.dropConnections()
        assertTrue(eventually { states.contains("false") })
        // Both conditions must hold at once, because being connected alone would not show that
        // presence on the room channel was entered again.
        assertTrue(eventually { RealtimeManager.connected && stand.ably.presentClients("local:room:studio") == listOf(me) })
    }

    @Test
    fun sharesDevicesInRealTime() = runBlocking {
        val me = stand.signIn("ada@example.com")
        // A blocking queue lets the test wait up to five seconds for each line the listeners
        // produce, in arrival order.
        val seen = LinkedBlockingQueue<String>()
        RealtimeManager.presenceListener = { clientId, devices, present ->
            // The app's own presence comes back too; only the peer's is looked at here.
            if (clientId != me) seen.add("$clientId ${devices?.map { it.getString("id") }} $present")
        }
        // Operand messages show as "type clientId value"; JSONObject.optInt yields 0 when the data
        // has no value field.
        RealtimeManager.channelListener = { type, clientId, data -> seen.add("$type $clientId ${data?.optInt("value")}") }
        RoomManager.join("studio", "", true)
        val peer = stand.peer("bo@example.com")
        peer.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "studio"))
        RoomManager.restoreSession()

        // The peer gets its own realtime client, so the traffic below crosses between two clients
        // instead of echoing within one.
        val other = peer.realtime()
        val channel = other.channels.get("local:room:studio")
        val received = LinkedBlockingQueue<Message>()
        channel.subscribe("device:value") { received.add(it) }
        // The presence data is a JSON string with a devices array; the listener reduces it to the
        // device ids, which gives "[toy-1]".
        channel.presence.enter("""{"devices":[{"id":"toy-1","kind":"sync_one"}]}""", null)
        assertEquals("${peer.id} [toy-1] true", seen.poll(5, TimeUnit.SECONDS))
        // presence.get(true) waits for the presence set to sync; the app's own member must be
        // visible to the peer before the peer publishes.
        assertTrue(eventually { channel.presence.get(true).any { it.clientId == me } })
        // An operand from the peer reaches channelListener carrying the peer's client id and the
        // value 42.
        channel.publish("operand", """{"value":42}""")
        assertEquals("operand ${peer.id} 42", seen.poll(5, TimeUnit.SECONDS))

        // The app publishes on its own channel object, and the peer's subscription receives it
        // with the app's client id.
        RealtimeManager.roomChannels["studio"]!!.publish("device:value", """{"deviceId":"toy-1","value":7}""")
        val message = received.poll(5, TimeUnit.SECONDS)!!
        assertEquals(me, message.clientId)
        assertEquals(ConnectionState.connected, other.connection.state)
        // Closing the peer's client makes it leave presence, which the listener reports as false.
        other.close()
        // A leave carries the member's last data, as Ably's does.
        assertEquals("${peer.id} [toy-1] false", seen.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun sharesThisPhonesDevicesThroughDeviceSync() = runBlocking {
        val me = stand.signIn("ada@example.com")
        val app = RuntimeEnvironment.getApplication()
        val address = "AA:BB:CC:DD:EE:01"
        // One connected device with this address is put into the scanner's list, so DeviceSync has
        // a local device to announce.
        BleScanner.from(app).connectedDevices.value = listOf(DeviceInfo(address, "SyncOne", null, -40, 80, true, false, "S1-0001", null, null))
        startDeviceSync()
        // Without a room, the account's own room is made and joined, and the phone's device is announced in it.
        DeviceSync.runSync(app, me, ApiClient.generation, true)
        // The account's own room uses the user's id as its room id.
        assertEquals(me, RoomManager.derivedState.value.room?.id)
        val peer = stand.peer("bo@example.com")
        // The peer joins the room keyed by the user's id and then listens on "local:room:<user
        // id>".
        peer.call("POST", "/auth_user/rooms/join", mapOf("room_id" to me))
        val other = peer.realtime()
        val channel = other.channels.get("local:room:$me")
        val received = LinkedBlockingQueue<Message>()
        // Only the app's device:value messages are kept, so the peer's own publishes do not fill
        // the queue.
        channel.subscribe("device:value") { if (it.clientId == me) received.add(it) }
        channel.presence.enter("""{"devices":[{"id":"toy-1","kind":"sync_one","name":"Bo's toy"}]}""", null)
        // The app's presence data must name the phone's device address before the peer's toy is
        // expected to show up.
        assertTrue(idleUntil { channel.presence.get(true).any { it.clientId == me && it.data.toString().contains(address) } })
        // The peer's device appears with peerId set to the peer, and with owner taken from the
        // name field of its presence entry.
        assertTrue(idleUntil { DeviceSync.devicesView.value.any { it.id == "toy-1" && it.peerId == peer.id && it.owner == "Bo's toy" } })

        // Bo makes the phone's Sync One follow his toy, then moves his toy: the Sync One takes the level
        // and sends it on as its own.
        channel.publish("mapping:update", """{"receiverId":"$address","senderId":"toy-1"}""")
        // receiverId is the phone's address and senderId the peer's toy, so the local device's
        // hostId becomes toy-1.
        assertTrue(idleUntil { DeviceSync.devicesView.value.first { it.isLocal }.hostId == "toy-1" })
        channel.publish("device:value", """{"deviceId":"toy-1","value":60}""")
        assertTrue(idleUntil { DeviceSync.devicesView.value.first { it.isLocal }.levelPercent == 60 })
        // The resend carries the local address as deviceId, the level 60 and the toy as origin,
        // and the address's mode is then REMOTE.
        val sent = JSONObject(received.poll(5, TimeUnit.SECONDS)!!.data.toString())
        assertEquals(address, sent.getString("deviceId"))
        assertEquals(60, sent.getInt("value"))
        assertEquals("toy-1", sent.getString("origin"))
        assertEquals(ConnectionMode.REMOTE, DeviceSync.modes[address])
        // Bo sets the Sync One's level directly.
        channel.publish("operand", """{"deviceId":"$address","value":30}""")
        // An operand that names the local address sets its level directly, here from 60 down to
        // 30.
        assertTrue(idleUntil { DeviceSync.devicesView.value.first { it.isLocal }.levelPercent == 30 })

        // Bo's leaving takes his toy away.
        other.close()
        // Closing the peer's client removes its toy from the device view.
        assertTrue(idleUntil { DeviceSync.devicesView.value.none { it.id == "toy-1" } })
    }

    @Test
    fun refreshesTheRoomWhenItsMembersChange() = runBlocking {
        stand.signIn("ada@example.com")
        startDeviceSync()
        RoomManager.join("studio", "", true)
        // Waits for the room channel to attach before the peer publishes, so the notice is not
        // sent while the app is still off the channel.
        assertTrue(idleUntil { RealtimeManager.roomChannels["studio"]?.state == io.ably.lib.realtime.ChannelState.attached })
        val peer = stand.peer("bo@example.com", "Bo")
        peer.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "studio"))
        val other = peer.realtime()
        // The notice has an empty body; the app rereads the members rather than using anything in
        // the message.
        other.channels.get("local:room:studio").publish("members:changed", "{}")
        // The refresh waits 700 ms after the notice, then reads the members again.
        assertTrue(idleUntil {
            // Each check advances the main looper by 100 ms, so the 700 ms wait passes after about
            // seven checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // The list must hold the signed-in user's name and then the peer's.
            RoomManager.derivedState.value.members.map { it.displayName } == listOf("Ada", "Bo")
        })
        other.close()
    }

    /** The Link screen's account button, LinkScreenContent's kind 17, on the Compose stand-in. */
    private class AccountButton(context: android.content.Context) : ComposeViewBase(context) {
        override fun content(changed: Int, composer: ComposerState) {
            LinkScreenContent(17).invoke(LayoutWeights.INSTANCE, composer, 0)
        }
    }

    /**
     * Collects the text of every TextView in the tree, depth-first in child order; EditTexts count
     * too, since an EditText is a TextView.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theLinkScreensAccountButtonOffersSignInThenAnUpgradeToAGuest() = runBlocking {
        // A plain Activity set up by Robolectric hosts the view; idling the main looper lets the
        // composition run before the texts are read.
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val signedOut = AccountButton(activity)
        activity.setContentView(signedOut)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Sign in"), texts(signedOut))
        // After an anonymous sign-in, the same button built again shows the account-creation label
        // instead of sign-in.
        ApiClient.signInAnonymously()
        val guest = AccountButton(activity)
        activity.setContentView(guest)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Create account"), texts(guest))
    }

    @Test
    fun holdsThisPhonesPresenceWithItsDevicesWhileTheWorkRuns() = runBlocking {
        val me = stand.signIn("ada@example.com")
        // The room is made on the backend only: RoomManager (and DeviceSync following it) stay out.
        ApiClient.joinRoom("studio", true, "")
        val peer = stand.peer("bo@example.com")
        peer.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "studio"))
        val channel = peer.realtime().channels.get("local:room:studio")
        // One device, whose name the peer looks for in the app's presence data.
        DeviceSync.devices.value = listOf(SyncDevice("AA:01", SyncKind.SYNC_ONE, me, "Ada's toy", true, 0, null, "AA:01", false))
        // Presence data now comes from presenceData(), which is built from the device list set
        // just above.
        RealtimeManager.dataProvider = { presenceData() }
        // Starts null and must be null again after the collection, as asserted at the end.
        val present = SnapshotMutableState(null, Equivalence.STRUCTURAL)
        val lines = LinkedBlockingQueue<String>()
        // The work: Bo sees this phone in the room, with its device, while it runs.
        val worker = object : Worker {
            override suspend fun doWork() {
                kotlinx.coroutines.withTimeout(20_000) {
                    while (channel.presence.get(true).none { it.clientId == me && it.data.toString().contains("Ada's toy") }) delay(25)
                }
            }
        }
        val scope = CoroutineScope(Dispatchers.IO)
        // collect runs the worker and writes entered and left lines to the sink around it, with
        // the room id taken from ElapsedTime.
        PresenceCollector(scope, present, MessageSink { lines.add(it) }).collect(worker, ElapsedTime("studio"))
        assertEquals("presence:entered studio", lines.poll(5, TimeUnit.SECONDS))
        // Then the phone leaves the room's presence.
        assertEquals("presence:left studio", lines.poll(5, TimeUnit.SECONDS))
        // Polls every 25 ms, for up to 20 s, for the app's member to drop out of the peer's view
        // before asserting that it is gone.
        val deadline = System.currentTimeMillis() + 20_000
        while (channel.presence.get(true).any { it.clientId == me } && System.currentTimeMillis() < deadline) Thread.sleep(25)
        assertTrue(channel.presence.get(true).none { it.clientId == me })
        assertNull(present.value)
        // Reset here because RealtimeManager and DeviceSync keep these values after this test
        // ends.
        RealtimeManager.dataProvider = null
        DeviceSync.devices.value = emptyList()
    }

    /** A host for a composable body on the Compose stand-in. */
    private class Screen(context: android.content.Context, val body: (ComposerState) -> Unit) : ComposeViewBase(context) {
        override fun content(changed: Int, composer: ComposerState) {
            composer.startRestartGroup(1301)
            body(composer)
            // endRestartGroup returns a scope, or null; its updateScope recomposes by calling
            // content again with the composer it is given.
            composer.endRestartGroup()?.updateScope = { c: Any?, _: Any? -> content(0, c as ComposerState); Unit }
        }
    }

    /**
     * Finds EditTexts depth-first; the tests use index 0 for the room name and index 2 for the
     * invite code, going by their order on screen.
     */
    private fun fields(view: android.view.View): List<android.widget.EditText> = when (view) {
        is android.widget.EditText -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Finds a non-editable TextView whose text equals the label, climbs to its nearest clickable
     * ancestor and clicks it; the result is the performClick result.
     */
    private fun tap(view: android.view.View, label: String): Boolean = when {
        view is android.widget.TextView && view !is android.widget.EditText && view.text.toString() == label -> {
            var node: android.view.View = view
            while (!node.isClickable) node = node.parent as android.view.View
            node.performClick()
        }
        // any stops at the first child whose subtree was tapped, so at most one label is clicked.
        view is android.view.ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), label) }
        else -> false
    }

    @Test
    fun theRoomsScreenCreatesARoomLeavesItAndJoinsOneByCode() = runBlocking {
        stand.signIn("ada@example.com")
        val peer = stand.peer("bo@example.com")
        val lounge = peer.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "lounge", "create" to true))
        // The backend's join answer holds room.code, which is later typed in as the invite.
        val code = (lounge.body as JSONObject).getJSONObject("room").getString("code")
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val name = SnapshotMutableState("", Equivalence.STRUCTURAL)
        val password = SnapshotMutableState("", Equivalence.STRUCTURAL)
        val invite = SnapshotMutableState("", Equivalence.STRUCTURAL)
        val selected = SnapshotMutableState(null, Equivalence.STRUCTURAL)
        val scope = CoroutineScope(Dispatchers.IO)
        val screen = Screen(activity) { composer ->
            val rooms = ComposeRuntime.collectAsState(RoomManager.derivedState, composer) as wq2
            RoomScreenLambda(rooms, selected, scope, { Unit }, name, password, invite).invoke(LayoutWeights.INSTANCE, composer, 0)
        }
        activity.setContentView(screen)
        ShadowLooper.idleMainLooper()

        // Typing into the first field sets the room name, and idling lets the change reach the
        // composition before the button is tapped.
        fields(screen)[0].setText("studio")
        ShadowLooper.idleMainLooper()
        assertTrue(tap(screen, "Create room"))
        // Right after creation the screen shows ownership, the Leave and Bans controls and an
        // empty member count.
        assertTrue(idleUntil { texts(screen).containsAll(listOf("studio", "you are owner", "Leave", "Bans", "Members (0)")) })
        assertEquals("studio", RoomManager.derivedState.value.room?.id)

        assertTrue(tap(screen, "Leave"))
        assertTrue(idleUntil { "Create room" in texts(screen) })
        // The third field holds the invite code of the peer's room.
        fields(screen)[2].setText(code)
        ShadowLooper.idleMainLooper()
        assertTrue(tap(screen, "Join room"))
        // The screen must show the peer's room and must no longer say the user is its owner.
        assertTrue(idleUntil { "lounge" in texts(screen) && "you are owner" !in texts(screen) })
        assertEquals("lounge", RoomManager.derivedState.value.room?.id)
    }

    @Test
    fun theSyncStartsForTheAccountAndThisPhonesDeviceFollowsAPeers() = runBlocking {
        val me = stand.signIn("ada@example.com")
        val app = RuntimeEnvironment.getApplication()
        val address = "AA:BB:CC:DD:EE:02"
        BleScanner.from(app).connectedDevices.value = listOf(DeviceInfo(address, "SyncOne", null, -40, 80, true, false, "S1-0002", null, null))
        startDeviceSync()
        // The sync starts for the signed-in account: the phone's devices get a room of the account's own.
        CallbackAdapter(CoroutineScope(Dispatchers.Main), 6, app).invoke(true)
        // The account's own room, keyed by the user's id, becomes the joined room.
        assertTrue(idleUntil { RoomManager.derivedState.value.room?.id == me })
        val peer = stand.peer("bo@example.com")
        peer.call("POST", "/auth_user/rooms/join", mapOf("room_id" to me))
        val other = peer.realtime()
        val channel = other.channels.get("local:room:$me")
        val received = LinkedBlockingQueue<Message>()
        channel.subscribe("mapping:update") { received.add(it) }
        channel.presence.enter("""{"devices":[{"id":"toy-1","kind":"sync_one","name":"Bo's toy"}]}""", null)
        // The peer's toy must be listed and the app's channel attached before the follow is set,
        // so the mapping message reaches the peer.
        assertTrue(idleUntil {
            DeviceSync.devicesView.value.any { it.id == "toy-1" } &&
                RealtimeManager.roomChannels[me]?.state == io.ably.lib.realtime.ChannelState.attached
        })

        // The phone's Sync One is set to follow Bo's toy: it does, and the room hears of it.
        val picking = SnapshotMutableState("toy-1", Equivalence.STRUCTURAL)
        // The follow is applied at once, so hostId is checked without waiting, while the
        // mapping:update is awaited on the peer's queue.
        CallbackAdapter(address, 8, picking).invoke("toy-1")
        assertEquals("toy-1", DeviceSync.devicesView.value.first { it.isLocal }.hostId)
        val sent = JSONObject(received.poll(5, TimeUnit.SECONDS)!!.data.toString())
        assertEquals(address, sent.getString("receiverId"))
        assertEquals("toy-1", sent.getString("senderId"))
        assertNull(picking.value)
        other.close()
    }
}
