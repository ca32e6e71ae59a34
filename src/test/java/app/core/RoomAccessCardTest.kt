/*
 * Composes the public rooms variant of RoomAccessLambda inside a host view in a real activity,
 * reads the texts it renders and taps rows by their labels. The pick and refresh callbacks both
 * append to one list. The final assertion therefore checks both what was passed and the order of
 * the taps.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The Link screen's public rooms section (RoomAccessLambda kind 2), on the Compose stand-in; its
 * room access card (kind 1) runs from MainActivity in RoomsJobsUiTest.
 */
@RunWith(RobolectricTestRunner::class)
class RoomAccessCardTest {
    /**
     * Runs body inside a restart group whose update hook calls content again with the composer it
     * is given, so state reads inside body can recompose.
     */
    private class Host(context: android.content.Context, val body: (ComposerState) -> Unit) : ComposeViewBase(context) {
        override fun content(changed: Int, composer: ComposerState) {
            composer.startRestartGroup(1302)
            body(composer)
            composer.endRestartGroup()?.updateScope = { c: Any?, _: Any? -> content(0, c as ComposerState); Unit }
        }
    }

    private fun labels(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { labels(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View) = labels(view).map { it.text.toString() }

    /**
     * Finds the first TextView with exactly this text, then climbs through its parents to the
     * nearest clickable view. It throws if no such label exists or no ancestor is clickable.
     */
    private fun tap(view: View, label: String) {
        var node: View = labels(view).first { it.text.toString() == label }
        while (!node.isClickable) node = node.parent as View
        node.performClick()
    }

    @Test
    fun aPublicRoomIsPickedFromItsRow() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val picked = mutableListOf<Any?>()
        val rooms = listOf(PublicRoom("Studio", "ada", "2 online"), PublicRoom("Lounge", "bo", "4 online"))
        val host = Host(activity) { composer ->
            RoomAccessLambda(rooms, false, { picked.add("refresh"); Unit }, { room: Any? -> picked.add(room); Unit }, 2)
                .invoke(LayoutWeights.INSTANCE, composer, 0)
        }
        activity.setContentView(host)
        ShadowLooper.idleMainLooper()
        // Each row shows the room name, then the owner and status joined by a middle dot.
        assertTrue(texts(host).containsAll(listOf("Studio", "ada · 2 online", "Lounge", "bo · 4 online")))
        tap(host, "Lounge")
        tap(host, "Refresh")
        // The pick callback receives the PublicRoom object itself, here the second room.
        assertEquals(listOf(rooms[1], "refresh"), picked)
    }
}
