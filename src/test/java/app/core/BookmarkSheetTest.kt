package app.core

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.nornerix.app.browser.model.BookmarkItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The bookmark sheet's edit: Edit turns the bookmark's row into an address field (the sheet is
 * composed again through its restart block, ContentInvoker, with the arguments it was given), and
 * Save hands the bookmark's id and the typed address to onEdit.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkSheetTest {
    private class Screen(context: Context, val body: (ComposerState) -> Unit) : ComposeViewBase(context) {
        override fun content(changed: Int, composer: ComposerState) = body(composer)
    }

    private fun <T : View> find(view: View, type: Class<T>, out: MutableList<T> = ArrayList()): List<T> {
        if (type.isInstance(view)) out.add(type.cast(view)!!)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, out)
        return out
    }

    private fun click(root: View, label: String) {
        var node: View = find(root, TextView::class.java).first { it !is EditText && it.text.toString() == label }
        while (!node.isClickable) node = node.parent as View
        node.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun editedAddressIsSavedForThatBookmark() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val bookmark = BookmarkItem(id = "b1", title = "Example", url = "https://example.com/")
        val edits = ArrayList<Pair<Any?, Any?>>()
        val screen = Screen(activity) { composer ->
            BrowserSheets.bookmarkSheet(listOf(bookmark), true, { Unit }, { _: Any? -> Unit }, { Unit },
                { _: Any? -> Unit }, { _: Any?, _: Any? -> Unit }, { id: Any?, text: Any? -> edits.add(id to text); Unit },
                BrowserTheme.DEFAULT, composer, 0)
        }
        activity.setContentView(screen)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView

        click(sheet, "Edit")
        val field = find(sheet, EditText::class.java).single()
        assertEquals("https://example.com/", field.text.toString())
        field.setText("https://example.org/")
        shadowOf(Looper.getMainLooper()).idle()
        click(sheet, "Save")

        assertEquals(listOf<Pair<Any?, Any?>>("b1" to "https://example.org/"), edits)
    }
}
