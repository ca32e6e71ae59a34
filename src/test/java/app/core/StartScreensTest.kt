package app.core

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.core.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainActivity's sign-in screen, hosted alone: its guest sign-in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private class Screen(context: Context, val body: (ComposerState) -> Unit) : ComposeViewBase(context) {
        override fun content(changed: Int, composer: ComposerState) {
            composer.startRestartGroup(1200)
            body(composer)
            composer.endRestartGroup()?.updateScope = { c: Any?, _: Any? -> content(0, c as ComposerState); Unit }
        }
    }

    private fun texts(view: View, out: MutableList<TextView> = ArrayList()): List<TextView> {
        if (view is TextView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun shown(view: View) = texts(view).map { it.text.toString() }

    /** The button whose label is [label]: the clickable row holding it. */
    private fun button(view: View, label: String): View {
        var node: View = texts(view).single { it.text.toString() == label }
        while (!node.isClickable) node = node.parent as View
        return node
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "condition not met: " + ApiClient.stateView.value }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signing in takes a new guest account from the backend; the screen is then done and says so. */
    @Test
    fun signingInAsAGuestHoldsASessionAndEndsTheScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var done = 0
        val screen = Screen(activity) { StartScreens.signIn({ done++; Unit }, it) }
        activity.setContentView(screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ApiClient.stateView.value.user)
        assertTrue(shown(screen).contains(activity.getString(com.segaiteam.sync.R.string.login_subtitle)))

        button(screen, activity.getString(com.segaiteam.sync.R.string.auth_sign_in)).performClick()
        idleUntil { done == 1 }
        assertTrue(ApiClient.hasSession())
        // Signed in, the screen says it is a guest account and offers only to go on.
        idleUntil { shown(screen).contains(activity.getString(com.segaiteam.sync.R.string.login_anonymous_signed_in)) }
        assertEquals(1, done)
        button(screen, activity.getString(com.segaiteam.sync.R.string.common_ok)).performClick()
        assertEquals(2, done)
    }
}
