package com.nornerix.app

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.core.ApiClient
import app.core.RoomStandIns
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * A user at the app: MainActivity launched as Android launches it, against the backend and Ably
 * stand-ins on loopback. It taps and types where the screen shows a label or a field, and reads
 * what the top window shows (the latest dialog or sheet, else the activity).
 */
internal class AppUser : AutoCloseable {
    val standIns = RoomStandIns()
    val backend get() = standIns.backend
    val app: Application = RuntimeEnvironment.getApplication()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /** Launches MainActivity, with [uri] as the launch intent's data (a deep link) if given. */
    fun start(uri: String? = null): AppUser {
        val intent = if (uri == null) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.setClassName(app.packageName, MainActivity::class.java.name)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return this
    }

    /** The app closed and opened again, as a user relaunches it (the process stays). */
    fun restart(): AppUser {
        settle()
        controller.pause().stop().destroy()
        idle()
        return start()
    }

    fun string(id: Int, vararg args: Any): String = app.getString(id, *args)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper (up to 10 s) until the app's account request has ended: its last step
     * runs there, and one left queued when a test ends is dropped, which would leave ApiClient
     * loading in the next test.
     */
    private fun settle() {
        val deadline = System.currentTimeMillis() + 10_000
        idle()
        while (ApiClient.stateView.value.loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(25)
            idle()
        }
    }

    /** Showing windows, top first: dialogs and sheets (latest first), then the activity. */
    fun roots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } +
            activity.window.decorView

    fun views(root: View, out: MutableList<View> = ArrayList()): List<View> {
        if (root.visibility != View.VISIBLE) return out
        out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), out)
        return out
    }

    /** The texts the top window shows, fields left out. */
    fun texts(): List<String> = views(roots().first()).filter { it is TextView && it !is EditText }.map { (it as TextView).text.toString() }

    fun shows(label: String): Boolean = roots().any { root ->
        views(root).any { (it is TextView && it.text.contains(label)) || it.contentDescription?.contains(label) == true }
    }

    /** Waits up to 15 s, running the main looper, until [label] shows. */
    fun until(label: String): AppUser {
        val deadline = System.currentTimeMillis() + 15_000
        while (!shows(label) && System.currentTimeMillis() < deadline) {
            Thread.sleep(25)
            idle()
        }
        assertTrue("never showed '$label'; shows ${texts()}", shows(label))
        return this
    }

    /** Taps the [n]-th view labelled [label] (text or description, exact first) in the top window that holds one. */
    fun tap(label: String, n: Int = 0): AppUser {
        val matches = listOf<(View) -> Boolean>(
            { (it is TextView && it.text.toString() == label) || it.contentDescription?.toString() == label },
            { (it is TextView && it.text.contains(label)) || it.contentDescription?.contains(label) == true },
        )
        val found = matches.firstNotNullOfOrNull { match ->
            roots().firstNotNullOfOrNull { root -> views(root).filter(match).takeIf { it.size > n } }
        } ?: throw AssertionError("no view '$label' ($n); shows ${texts()}")
        var view = found[n]
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        idle()
        return this
    }

    /** A finger put down on the middle of [view], moved up by [dy] pixels (a swipe; 0: a tap) and lifted, as its window takes it. */
    fun finger(view: View, dy: Int = 0): AppUser {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for ((action, moved) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + view.width / 2f, at[1] + view.height / 2f - moved, 0))
        }
        idle()
        return this
    }

    /** Types [text] into the [n]-th field of the top window. */
    fun type(n: Int, text: String): AppUser {
        val field = views(roots().first()).filterIsInstance<EditText>()[n]
        field.setText(text)
        idle()
        return this
    }

    fun back(): AppUser {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        return this
    }

    /** A link opened from outside the app (a mail, the browser) arrives as MainActivity's new intent. */
    fun open(uri: Uri): AppUser {
        controller.newIntent(Intent(Intent.ACTION_VIEW, uri))
        idle()
        return this
    }

    /** The next activity the app asked Android to start (an intent to the system or a browser). */
    fun nextIntent(): Intent? = shadowOf(app).nextStartedActivity

    override fun close() {
        settle()
        if (::controller.isInitialized) controller.pause().stop().destroy()
        settle()
        standIns.stop()
    }
}
