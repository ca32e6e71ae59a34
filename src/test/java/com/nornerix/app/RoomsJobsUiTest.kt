package com.nornerix.app

import android.widget.EditText
import android.widget.TextView
import app.core.startDeviceSync
import com.segaiteam.sync.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Link tab's jobs, each from MainActivity's first screen against the backend and Ably stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RoomsJobsUiTest {
    /** Taps the last view labelled [label] in the top window (a dialog's button after its title; the page's after the options'). */
    private fun AppUser.tapLast(label: String): AppUser {
        val count = views(roots().first()).count { (it is TextView && it !is EditText && it.text.toString() == label) || it.contentDescription?.toString() == label }
        return tap(label, count - 1)
    }

    /** Signed in as [email], on the Link tab, in the account's own room (the page's sync makes it). */
    private fun AppUser.inOwnRoom(email: String): String {
        val me = standIns.signIn(email)
        start().tap(string(R.string.nornerix_link_title)).until(string(R.string.nornerix_link_leave))
        return me
    }

    @Test
    fun theAccessGateLeadsToTheAccountScreenAndItsSheetCancels() = AppUser().use { user ->
        user.start().tap(user.string(R.string.nornerix_link_title)).until(user.string(R.string.room_access_description))
        // Signed out, the card's sign-in opens the account screen, where a guest account is made.
        user.tapLast(user.string(R.string.auth_sign_in)).until(user.string(R.string.login_subtitle))
        user.tap(user.string(R.string.login_anonymous_account)).until(user.string(R.string.login_anonymous_signed_in)).tap(user.string(R.string.common_ok))
        // A guest is offered an account, on the account screen too.
        user.until(user.string(R.string.room_access_description)).tapLast(user.string(R.string.account_upgrade))
        assertFalse(user.shows(user.string(R.string.room_access_description)))
        assertTrue(user.shows(user.string(R.string.account_upgrade)))
        user.back().until(user.string(R.string.room_access_description))
        // The options' Nornerix Link asks for the room access in a sheet; its Cancel closes it.
        user.tap(user.string(R.string.nornerix_link_title), 1).until(user.string(R.string.room_access_auth_description))
        user.tap(user.string(R.string.common_cancel))
        assertFalse(user.shows(user.string(R.string.room_access_auth_description)))
        assertTrue(user.shows(user.string(R.string.room_access_description)))
    }

    @Test
    fun aBannedUsersJoinShowsTheBanNotice() = AppUser().use { user ->
        val owner = user.standIns.peer("bo@example.com", "Bo")
        val club = owner.call("POST", "/auth_user/rooms/join", mapOf("room_id" to "club", "create" to true))
        val me = user.inOwnRoom("ada@example.com")
        owner.call("POST", "/auth_user/rooms/club/bans", mapOf("user_id" to me))
        user.tap(user.string(R.string.nornerix_link_leave)).until(user.string(R.string.nornerix_link_join_room))
        user.tap(user.string(R.string.nornerix_link_join_room)).type(0, (club.body as JSONObject).getJSONObject("room").getString("code"))
        user.tapLast(user.string(R.string.nornerix_link_join_room)).until("room_ban")
        // The notice tells of the ban, with no raw answer beside it; OK closes it.
        assertTrue(user.shows(user.string(R.string.nornerix_link_access_denied)))
        assertFalse(user.shows("room 403"))
        user.tap(user.string(R.string.common_ok))
        assertFalse(user.shows("room_ban"))
    }

    @Test
    fun theOwnerChangesAMembersRoleAndLiftsABan() = AppUser().use { user ->
        val me = user.inOwnRoom("ada@example.com")
        val bo = user.standIns.peer("bo@example.com", "Bo")
        bo.call("POST", "/auth_user/rooms/join", mapOf("room_id" to me))
        user.tap(user.string(R.string.nornerix_link_actions)).until("Bo \u00b7 member")
        user.tap("Make moderator").until("Bo \u00b7 moderator")
        assertEquals("moderator", user.backend.role(me, bo.id))
        // Banned from the room dialog, Bo is in its bans when it opens again; Unban lets him back in.
        user.tap(user.string(R.string.nornerix_link_kick_ban)).tapLast(user.string(R.string.nornerix_link_kick_ban))
        user.tap(user.string(R.string.common_close)).tap(user.string(R.string.nornerix_link_actions)).until(user.string(R.string.nornerix_link_unban))
        assertTrue(user.shows(bo.id))
        user.tap(user.string(R.string.nornerix_link_unban))
        assertTrue(app.core.eventually { user.idle(); !user.shows(user.string(R.string.nornerix_link_unban)) })
        assertTrue(bo.call("POST", "/auth_user/rooms/join", mapOf("room_id" to me)).isSuccess)
    }

    @Test
    fun sourcesListsAPeersDeviceInTheRoom() = AppUser().use { user ->
        startDeviceSync()
        val me = user.inOwnRoom("ada@example.com")
        val bo = user.standIns.peer("bo@example.com", "Bo")
        bo.call("POST", "/auth_user/rooms/join", mapOf("room_id" to me))
        val realtime = bo.realtime()
        realtime.channels.get("local:room:$me").presence.enter("""{"devices":[{"id":"toy-1","kind":"mirror","name":"Bo's toy"}]}""", null)
        // Bo's device shows as a source, its picker not yet set.
        user.until("Sync Bar").until(user.string(R.string.nornerix_link_select_source))
        realtime.close()
    }

    @Test
    fun viewPlansOpensThePassScreen() = AppUser().use { user ->
        user.start().tap(user.string(R.string.nornerix_link_title)).until(user.string(R.string.pass_title))
        // The pass state reads as on the pass screen, no check running; each of the four items has a spot of its own in the window.
        assertFalse(user.shows(user.string(R.string.pass_account_checking)))
        val spots = listOf(R.string.pass_title, R.string.pass_required, R.string.common_close, R.string.pass_view_plans).map { id ->
            val view = user.views(user.roots().first()).first { it is TextView && it.text.toString() == user.string(id) }
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue(user.string(id), view.height > 0 && at[1] + view.height <= view.rootView.height)
            at.toList()
        }
        assertEquals(4, spots.toSet().size)
        user.tap(user.string(R.string.pass_view_plans)).until(user.string(R.string.pass_auth_restore_title))
        // Closed, the pass state leaves View plans alone, which opens the pass screen too.
        user.back().tap(user.string(R.string.common_close))
        assertFalse(user.shows(user.string(R.string.pass_required)))
        user.tap(user.string(R.string.pass_view_plans)).until(user.string(R.string.pass_auth_restore_title))
        Unit
    }
}
