package com.nornerix.app

import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.segaiteam.sync.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the Compose stand-in lays out shows in the window, as a user looking at the screen sees it. */
@RunWith(RobolectricTestRunner::class)
class ScreenLayoutUiTest {

    /** Brought on screen as a user scrolls to it (swiping the window's middle), [view] has a size and lies within its window. */
    private fun AppUser.assertDrawnInWindow(view: View) {
        val at = IntArray(2)
        val window = view.rootView
        repeat(5) {
            view.getLocationInWindow(at)
            val dy = maxOf(at[1] + view.height - window.height, 0) + minOf(at[1], 0)
            // A finger moves past the touch slop before the content follows it.
            if (dy != 0) finger(window, (dy + Integer.signum(dy) * 24).coerceIn(-window.height / 2, window.height / 2))
        }
        val label = (view as? TextView)?.text ?: view.contentDescription ?: view
        assertTrue("'$label' is ${view.width}x${view.height} at ${at.toList()} in ${window.width}x${window.height}",
            view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
                at[0] + view.width <= window.width && at[1] + view.height <= window.height)
    }

    /** The account screen, reached from the first screen as a guest, draws its texts, fields and buttons. */
    @Test
    fun theAccountScreenDrawsItsFieldsAndButtonsInTheWindow() {
        AppUser().use { user ->
            user.start()
                .tap(user.string(R.string.auth_sign_in))
                .tap(user.string(R.string.login_anonymous_account))
                .until(user.string(R.string.login_anonymous_signed_in))
                .tap(user.string(R.string.common_ok))
                .tap(user.string(R.string.auth_sign_in))
                .until(user.string(R.string.account_delete))
            val shown = user.views(user.roots().first())
            val fields = shown.filterIsInstance<EditText>()
            val buttons = shown.filter { it.isClickable && it !is EditText }
            val texts = shown.filter { it is TextView && it !is EditText && it.text.isNotEmpty() }
            assertEquals(2, fields.size)
            assertTrue("the password shows masked", fields[1].transformationMethod is PasswordTransformationMethod)
            // Back, Skip, the three providers, Sessions, Sign out, Delete account; Create account
            // takes no taps until the fields are filled, and is among the texts.
            assertTrue(buttons.size >= 8)
            for (view in fields + buttons + texts) user.assertDrawnInWindow(view)
        }
    }

    /** In the browser's bottom bar, Back (no page to go back to) is dimmed beside the enabled Bookmarks; the shown page's tab is marked, not dimmed. */
    @Test
    fun aDisabledButtonLooksDimmedAndTheSelectedTabMarked() = AppUser().start().use { user ->
        user.tap(user.string(R.string.browser_title))
        val (browserTab, devicesTab) = listOf(R.string.browser_title, R.string.nornerix_link_my_devices).map { id ->
            user.views(user.roots().first()).first { it is TextView && it.text == user.string(id) } as TextView
        }
        assertTrue(browserTab.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0 && devicesTab.paintFlags and Paint.UNDERLINE_TEXT_FLAG == 0)
        val tabColour = browserTab.currentTextColor
        user.tap(user.string(R.string.browser_enter_url)).type(0, "example.com").tap("Go")
        val (back, bookmarks) = listOf("Back", "Bookmarks").map { label ->
            user.views(user.roots().first()).last { it is TextView && it.text == label } as TextView
        }
        assertNotEquals(bookmarks.currentTextColor, back.currentTextColor)
        assertNotEquals(back.currentTextColor, tabColour)
    }

    /** The options row's icon placeholders differ in colour, and each shows its description as a word beside it. */
    @Test
    fun theOptionsRowsIconsAreToldApartEachWithAWord() {
        AppUser().use { user ->
            user.start()
            val labels = listOf(R.string.auth_sign_in, R.string.nornerix_link_title, R.string.bluetooth_go_settings,
                R.string.browser_title).map { user.string(it) } + "Menu"
            val icons = labels.map { label ->
                user.views(user.activity.window.decorView).single { it !is TextView && it.contentDescription == label }
            }
            assertEquals(labels.size, icons.map { (it.background as ColorDrawable).color }.toSet().size)
            for ((label, icon) in labels.zip(icons)) {
                val row = icon.parent as ViewGroup
                val word = row.getChildAt(row.indexOfChild(icon) + 1) as TextView
                assertEquals(label, word.hint.toString())
                user.assertDrawnInWindow(icon)
                user.assertDrawnInWindow(word)
            }
        }
    }
}
