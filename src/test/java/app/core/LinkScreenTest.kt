/*
 * Drives the Link screen through its views. Each test sets up accounts, rooms and devices through
 * the RoomStandIns fixture, RoomManager and DeviceSync, composes LinkScreen in a Robolectric
 * activity by way of LinkScreenHost, then taps labelled views and reads text back from the screen
 * and its dialogs. Asynchronous outcomes are waited for with idleUntil, whose boolean result each
 * test asserts. Every host registers itself in hosts, so tearDown can dispose each composition
 * before the fixture stops. RoomManager and DeviceSync are shared objects, so tests that set
 * DeviceSync.devices or joinedRoomId put them back at the end.
 */
package app.core

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The Link screen (LinkUiKt.LinkScreen) on the Compose stand-in, against the backend and Ably stand-ins. */
@RunWith(RobolectricTestRunner::class)
class LinkScreenTest {
    /**
     * A new fixture for each test, made in setUp and stopped in tearDown.
     */
    private lateinit var stand: RoomStandIns

    @Before
    fun setUp() {
        stand = RoomStandIns()
    }

    @After
    fun tearDown() {
        // The screens' compositions end, and their effects (the sync they started) with them.
        hosts.forEach { it.disposeComposition() }
        // The fixture is stopped only after no composition is left to use it.
        stand.stop()
    }

    /**
     * Filled by LinkScreenHost's init; a host not in this list would never be disposed.
     */
    private val hosts = mutableListOf<ComposeViewBase>()

    /**
     * The texts come in the depth-first order of textViews, which the tests rely on when they look
     * at a neighbouring entry.
     */
    private fun texts(view: android.view.View): List<String> = textViews(view).map { it.text.toString() }

    /** The Link screen as the program composes it: LinkUiKt.LinkScreen on the Compose stand-in. */
    private inner class LinkScreenHost(context: android.content.Context, val onNavigateToConnect: () -> Unit = {}) : ComposeViewBase(context) {
        init {
            hosts.add(this)
        }

        override fun content(changed: Int, composer: ComposerState) {
            // Composes the screen with 0 as its changed flags.
            LinkScreen(onNavigateToConnect, composer, 0)
        }
    }

    @Test
    fun showsTheRoomMyDevicesAndPublicRooms() = runBlocking {
        stand.signIn("ada@example.com")
        RoomManager.join("studio", "", true)
        RoomManager.fetchRoomDetails()
        // The room code comes from the backend's answer, read after fetchRoomDetails, so the test
        // can look for it on screen.
        val code = RoomManager.derivedState.value.room!!.code
        // One device for this phone; its row label is built from the kind and the 40 given here.
        DeviceSync.devices.value = listOf(SyncDevice("sync-1", SyncKind.SYNC_ONE, "", "ada", true, 40, null, "AA:BB", false))
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val screen = LinkScreenHost(activity)
        activity.setContentView(screen)
        ShadowLooper.idleMainLooper()
        val shown = texts(screen)
        // The header with the account's name, the room with its code, name and members, this
        // phone's devices, and the public rooms.
        assertEquals(listOf("Nornerix", "ada"), shown.take(2))
        assertTrue(shown.toString(), shown.containsAll(listOf("Room", "Room code", code, "studio", "A", "Leave")))
        assertTrue(shown.toString(), shown.containsAll(listOf("My devices", "Sync One \u00b7 40")))
        assertTrue(shown.toString(), shown.containsAll(listOf("Public rooms", "Public rooms are visible to everyone.")))
        // The shared device list is emptied so that later tests do not see this device.
        DeviceSync.devices.value = emptyList()
    }

    /**
     * Collects TextViews depth first. EditText is a TextView, so text fields are included, which
     * is what lets the dialog tests find the field.
     */
    private fun textViews(view: android.view.View): List<android.widget.TextView> = when (view) {
        is android.widget.TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the clickable view showing exactly [label] (the text or the row holding it). */
    private fun tap(root: android.view.View, label: String) {
        // Each TextView stands in for itself when it is clickable, and otherwise for its parent. A
        // match needs the candidate's whole text list to equal [label], so a row with more than
        // one text never matches. With no match, the error lists every text under root.
        val target = textViews(root).map { if (it.isClickable) it else it.parent as android.view.View }
            .firstOrNull { it.isClickable && texts(it) == listOf(label) }
            ?: throw AssertionError("no $label in ${texts(root)}")
        target.performClick()
    }

    @Test
    fun createsARoomFromItsDialog() = runBlocking {
        // The signed-in account's id, used below to look up its role on the backend.
        val me = stand.signIn("ada@example.com")
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val screen = LinkScreenHost(activity)
        activity.setContentView(screen)
        // The screen's sync creates the account's own room first; it has to be left before "Create
        // room" appears.
        leaveOwnRoom(screen)
        tap(screen, "Create room")
        ShadowLooper.idleMainLooper()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        // The name field is the first of the dialog's text fields; the room is created with it.
        (textViews(dialog).first { it is android.widget.EditText } as android.widget.EditText).setText("studio")
        ShadowLooper.idleMainLooper()
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "Create room")
        // The create runs asynchronously, so the test waits for the joined room's id to become
        // "studio".
        assertTrue(idleUntil { RoomManager.derivedState.value.room?.id == "studio" })
        // The account that creates a room becomes its owner on the backend.
        assertEquals("owner", stand.backend.role("studio", me))
        // The dialog closes and the screen shows the room.
        assertTrue(idleUntil { texts(screen).contains(RoomManager.derivedState.value.room!!.code) })
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun joinsARoomByCodeFromItsDialog() = runBlocking {
        val owner = stand.peer("bo@example.com", "Bo")
        // Another account creates the room through the backend route, and its code is read from
        // the "room" object of the JSON reply.
        val lounge = owner.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "lounge", "create" to true))
        val code = (lounge.body as org.json.JSONObject).getJSONObject("room").getString("code")
        stand.signIn("ada@example.com")
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val screen = LinkScreenHost(activity)
        activity.setContentView(screen)
        leaveOwnRoom(screen)
        tap(screen, "Join room")
        ShadowLooper.idleMainLooper()
        // The code field is the dialog's first text field.
        (textViews(latestDialog()).first { it is android.widget.EditText } as android.widget.EditText).setText(code)
        ShadowLooper.idleMainLooper()
        tap(latestDialog(), "Join room")
        assertTrue(idleUntil { RoomManager.derivedState.value.room?.id == "lounge" })
        // Waits until the dialog has closed and the screen shows the joined room's code.
        assertTrue(idleUntil { !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing && code in texts(screen) })
    }

    @Test
    fun aDeviceFollowsTheSourceChosenForItOnTheRoomsChannel() = runBlocking {
        stand.signIn("ada@example.com")
        RoomManager.join("studio", "", true)
        // DeviceSync follows the joined room (RealtimeTask 21 sets this); the room's devices.
        DeviceSync.joinedRoomId = "studio"
        // This phone's device and a second, MIRROR device that belongs to another member; the
        // second device is offered as the source to follow.
        DeviceSync.devices.value = listOf(
            SyncDevice("sync-1", SyncKind.SYNC_ONE, "", "Ada", true, 40, null, "AA:BB", false),
            SyncDevice("toy-1", SyncKind.MIRROR, "bo", "Bo", false, 0, null, null, false),
        )
        val peer = stand.peer("bo@example.com")
        // The other account joins the room through the backend, so that it can open the room's
        // channel.
        peer.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "studio"))
        // The app's realtime side joins the room's channel.
        RoomManager.restoreSession()
        val other = peer.realtime()
        val received = java.util.concurrent.LinkedBlockingQueue<String>()
        // The peer listens on channel "local:room:studio" for "mapping:update" and queues each
        // payload as text.
        val channel = other.channels.get("local:room:studio")
        channel.subscribe("mapping:update") { received.add(it.data.toString()) }
        assertTrue(idleUntil { channel.state == io.ably.lib.realtime.ChannelState.attached })
        // Both ends must be attached before the tap, because a subscriber gets only messages
        // published after it attached.
        assertTrue(idleUntil { RealtimeManager.roomChannels["studio"]?.state == io.ably.lib.realtime.ChannelState.attached })

        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val screen = LinkScreenHost(activity)
        activity.setContentView(screen)
        ShadowLooper.idleMainLooper()
        // My devices lists this phone's Sync One only; a tap asks which source it follows.
        tap(screen, "Sync One \u00b7 40")
        ShadowLooper.idleMainLooper()
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(prompt).toString(), texts(prompt).containsAll(listOf("Select source", "Bo \u00b7 Sync Bar")))
        tap(prompt, "Bo \u00b7 Sync Bar")
        // Waits up to 10 seconds on the test thread; the !! fails the test if nothing arrived. The
        // payload is JSON naming the tapped device as receiver and the chosen device as sender.
        val sent = org.json.JSONObject(received.poll(10, java.util.concurrent.TimeUnit.SECONDS)!!)
        assertEquals("sync-1", sent.getString("receiverId"))
        assertEquals("toy-1", sent.getString("senderId"))
        // The local device list also records the chosen source as the device's host.
        assertEquals("toy-1", DeviceSync.devices.value.first { it.id == "sync-1" }.hostId)
        // The peer's realtime connection is closed, and the shared device state is put back.
        other.close()
        DeviceSync.devices.value = emptyList()
        DeviceSync.joinedRoomId = null
    }

    /** The account's own room, which the screen's sync makes, is left so that no room is joined. */
    private fun leaveOwnRoom(screen: android.view.View) {
        // Waits until the screen shows a joined room with its "Leave" button, taps it, then waits
        // for the screen without a room, which offers "Create room".
        assertTrue(idleUntil { RoomManager.derivedState.value.room != null && "Leave" in texts(screen) })
        tap(screen, "Leave")
        assertTrue(idleUntil { "Create room" in texts(screen) })
    }

    /**
     * The newest dialog's root view; called anew each time because every tap may open another
     * dialog.
     */
    private fun latestDialog(): android.view.View = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun theRoomDialogFetchesTheRoomAgainEveryTenSeconds() = runBlocking {
        stand.signIn("ada@example.com")
        RoomManager.join("studio", "", true)
        RoomManager.fetchRoomDetails()
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val screen = LinkScreenHost(activity)
        activity.setContentView(screen)
        ShadowLooper.idleMainLooper()
        tap(screen, "Actions")
        // The dialog lists each member as name and role; it is awaited because the member list
        // arrives asynchronously.
        assertTrue(idleUntil { "Ada \u00b7 owner" in texts(latestDialog()) })
        // Bo joins while the dialog shows; a later pass (one each 10 s) brings him.
        stand.peer("bo@example.com", "Bo").call("POST", "/auth_user/rooms/join", mapOf("room_id" to "studio"))
        val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
        // Two seconds is less than the 10-second interval, so the new member must not show yet;
        // this proves the dialog does not update at once.
        looper.idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(texts(latestDialog()).toString(), "Bo \u00b7 member" !in texts(latestDialog()))
        assertTrue(idleUntil {
            // Each check moves the clock one more second, so the wait ends at the first refresh
            // after the join.
            looper.idleFor(java.time.Duration.ofSeconds(1))
            "Bo \u00b7 member" in texts(latestDialog())
        })
    }

    @Test
    fun theOwnerRemovesAndBansAMemberFromTheRoomDialog() = runBlocking {
        stand.signIn("ada@example.com")
        RoomManager.join("studio", "", true)
        val peer = stand.peer("bo@example.com", "Bo")
        peer.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "studio"))
        RoomManager.fetchRoomDetails()
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val screen = LinkScreenHost(activity)
        activity.setContentView(screen)
        ShadowLooper.idleMainLooper()
        tap(screen, "Actions")
        ShadowLooper.idleMainLooper()
        val room = latestDialog()
        // Bo's row offers removal; the owner's own row does not.
        assertTrue(texts(room).toString(), texts(room).containsAll(listOf("Ada \u00b7 owner", "Bo \u00b7 member")))
        // Exactly one "Remove and ban": the other member's row has it and the owner's own row does
        // not.
        assertEquals(1, texts(room).count { it == "Remove and ban" })
        tap(room, "Remove and ban")
        ShadowLooper.idleMainLooper()
        val confirmation = latestDialog()
        assertTrue(texts(confirmation).toString(), texts(confirmation).contains("Bo"))
        // The first tap opened a confirmation naming the member; this second tap confirms it.
        tap(confirmation, "Remove and ban")
        // Once removed, the member has no role in the room on the backend.
        assertTrue(idleUntil { stand.backend.role("studio", peer.id) == null })
        RoomManager.fetchBans()
        // After fetching the bans, the removed member is the only one banned.
        assertEquals(listOf(peer.id), RoomManager.derivedState.value.bans.map { it.userId })
    }

    @Test
    fun aModeratorIsOfferedTheRemovalOfPlainMembersOnly() = runBlocking {
        val owner = stand.peer("bo@example.com", "Bo")
        owner.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "club", "create" to true))
        val me = stand.signIn("ada@example.com")
        RoomManager.join("club", "", false)
        val member = stand.peer("cy@example.com", "Cy")
        member.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "club"))
        // The owner promotes the signed-in account to moderator through the role route.
        owner.call("POST", "/auth_user/rooms/club/role", mapOf("user_id" to me, "role" to "moderator"))
        RoomManager.fetchRoomDetails()
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val screen = LinkScreenHost(activity)
        activity.setContentView(screen)
        ShadowLooper.idleMainLooper()
        tap(screen, "Actions")
        ShadowLooper.idleMainLooper()
        val room = latestDialog()
        val shown = texts(room)
        assertTrue(shown.toString(), shown.containsAll(listOf("Bo \u00b7 owner", "Ada \u00b7 moderator", "Cy \u00b7 member")))
        // Only Cy's row, right after it, offers removal.
        assertEquals(1, shown.count { it == "Remove" })
        // The button follows its member's text in depth-first order, so the entry after the
        // member's row is its "Remove".
        assertEquals("Remove", shown[shown.indexOf("Cy \u00b7 member") + 1])
    }

    @Test
    fun aPlainMemberIsOfferedNoRemoval() = runBlocking {
        val owner = stand.peer("bo@example.com", "Bo")
        owner.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "club", "create" to true))
        stand.signIn("ada@example.com")
        RoomManager.join("club", "", false)
        RoomManager.fetchRoomDetails()
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val screen = LinkScreenHost(activity)
        activity.setContentView(screen)
        ShadowLooper.idleMainLooper()
        tap(screen, "Actions")
        ShadowLooper.idleMainLooper()
        val room = latestDialog()
        assertTrue(texts(room).toString(), texts(room).containsAll(listOf("Bo \u00b7 owner", "Ada \u00b7 member")))
        // A plain member is offered neither "Remove" nor "Remove and ban".
        assertTrue(texts(room).none { it == "Remove" || it == "Remove and ban" })
    }

    @Test
    fun aRefusedCreateKeepsTheDialogOpenAndTheScreenSaysWhy() = runBlocking {
        val owner = stand.peer("bo@example.com", "Bo")
        // Another account already owns a room with this id, so creating it again is refused.
        owner.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "studio", "create" to true))
        stand.signIn("ada@example.com")
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val screen = LinkScreenHost(activity)
        activity.setContentView(screen)
        leaveOwnRoom(screen)
        tap(screen, "Create room")
        ShadowLooper.idleMainLooper()
        (textViews(latestDialog()).first { it is android.widget.EditText } as android.widget.EditText).setText("studio")
        ShadowLooper.idleMainLooper()
        tap(latestDialog(), "Create room")
        // The backend refuses a second room with that id (409): no room, the dialog stays.
        assertTrue(idleUntil { texts(screen).any { it.startsWith("room 409") } })
        // No room is joined after the refusal.
        assertNull(RoomManager.derivedState.value.room)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
    }
}
