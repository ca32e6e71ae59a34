/*
 * Checks that ComposeHostView renders the block passed to setContent as views, and that a later
 * setContent replaces what was rendered instead of adding to it. A small block emits one text, and
 * a recursive walk gathers every TextView's text in tree order for the comparisons.
 */
package app.core

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The host MainActivity composes in: its content is shown, and new content replaces it. */
@RunWith(RobolectricTestRunner::class)
class ComposeHostViewTest {
    /**
     * The walk is depth-first, so texts come out in child order; every recursive call fills the
     * same out list, which the top call returns.
     */
    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun text(label: String) = ComposableBlock(1, { composer: Any?, _: Any? ->
        MaterialViews.text(label, null, composer as ComposerState)
        Unit
    }, true)

    @Test
    fun showsItsContentAndANewContentReplacesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val host = ComposeHostView(activity, null, null, null)
        host.setContent(text("first"))
        activity.setContentView(host)
        // Idling the main looper lets pending work run before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first"), texts(host))

        // MainActivity reuses a host left in its content frame: only the content changes.
        host.setContent(text("second"))
        shadowOf(Looper.getMainLooper()).idle()
        // A single "second" shows the old text was removed and not left beside the new one.
        assertEquals(listOf("second"), texts(host))
    }
}
