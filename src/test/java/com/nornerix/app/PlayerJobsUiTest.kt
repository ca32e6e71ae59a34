package com.nornerix.app

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.core.ApiClient
import app.core.BridgeMode
import app.core.ControlsPanel
import app.core.DataBridgeController
import app.core.EntitlementManager
import app.core.PanelHeaderHandler
import app.core.PassOffer
import app.core.PassStore
import app.core.RecordingManager
import app.core.SideIndicator
import app.core.SuccessResult
import app.core.VideoHandlerBridge
import app.core.VideoPlayer
import app.core.registeredAccount
import com.revenuecat.purchases.TestStore
import com.segaiteam.sync.R
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/**
 * The player jobs as a user does them: the Browser tab, a page (Robolectric's WebView loads
 * nothing, so the test plays the page: its load through the WebView's client and its script's
 * video reports through the video bridge), a detected video opened in the player
 * (SharedUtils.VideoPlayer). The pickers are answered as Android's would be: a document of the
 * test's documents provider.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsUiTest {
    /** The documents a picker offers, by name: videos by their .mp4 name; their text is registered with the resolver. */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = if (uri.path!!.endsWith(".mp4")) "video/mp4" else "application/octet-stream"
        override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf("_display_name")).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
    }

    private val user = AppUser()
    private val page = "https://video.example/watch"
    private val mp4 = "https://cdn.example/clip.mp4"
    private val bridge get() = DataBridgeController.Companion.getInstance(user.app)

    @After
    fun tearDown() {
        user.close()
        runBlocking { ApiClient.signOut(null) }
    }

    private fun shown() = user.views(user.activity.window.decorView)

    /** The player's video side, as the recorder's clock (the screen's) reads it. */
    private fun screen() = (RecordingManager.Companion.getInstance(user.app).timer as PanelHeaderHandler).owner

    private fun video(): VideoPlayer = checkNotNull(screen().videoRenderer.renderer)

    /** Taps the player's [label], the last on the screen (the browser's bars come first). */
    private fun tapPlayer(label: String) = user.tap(label, shown().count { it is TextView && it.text.toString() == label } - 1)

    /** Opens the Browser tab and a page whose script reports an MP4 (90 s) and an HLS stream. */
    private fun openPage(): AppUser {
        ShadowMediaMetadataRetriever.addMetadata(mp4, MediaMetadataRetriever.METADATA_KEY_DURATION, "90000")
        user.start().tap(user.string(R.string.browser_title)).tap(user.string(R.string.browser_enter_url))
        user.type(0, "video.example/watch").tap("Go")
        val web = shown().filterIsInstance<WebView>().single()
        shadowOf(web).webViewClient.onPageStarted(web, page, null)
        shadowOf(web).webViewClient.onPageFinished(web, page)
        val script = shadowOf(web).getJavascriptInterface("NornerixVideoHandler") as VideoHandlerBridge
        script.onVideoDetected("""{"action":"videoDetected","url":"$mp4","title":"Clip","quality":"720p","pageURL":"$page","userAgent":"TestAgent/1"}""")
        script.onStreamDetected("""{"url":"https://cdn.example/live/index.m3u8","pageURL":"$page","userAgent":"TestAgent/1"}""")
        return user.until("Videos (2)")
    }

    private fun openClip() = openPage().tap("Videos").tap("Clip (720p)").until("01:30")

    /** Answers the document picker the player opened with the document [name] holding [text], as Android's would. */
    private fun pick(name: String, text: String = "") {
        Robolectric.setupContentProvider(Documents::class.java, "org.example.documents")
        val document = Uri.parse("content://org.example.documents/document/$name")
        shadowOf(user.app.contentResolver).registerInputStream(document, text.byteInputStream())
        val asked = shadowOf(user.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.action)
        shadowOf(user.activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(document))
        user.idle()
    }

    /** Picks the local video [name] ([durationMs] long) in the document picker of the player's settings. */
    private fun pickVideo(name: String, durationMs: String): AppUser {
        ShadowMediaMetadataRetriever.addMetadata("content://org.example.documents/document/$name", MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs)
        user.tap("Settings").tap("Open file")
        pick(name)
        return user.until(name)
    }

    /** The test's own purchase: an account with a paid pass (the store stand-in answers paid once asked to). */
    private fun buyPass() = runBlocking {
        registeredAccount(user.backend, "viewer@example.org", "long enough")
        ApiClient.signIn("viewer@example.org", "long enough", null)
        user.idle()
        TestStore.approveNextPurchase()
        val plan = PassStore.offerings.value.plans["pass_1m"] as PassOffer
        val bought = PassStore.purchase(user.activity, "pass_1m", plan.priceInfo) { true } as SuccessResult
        assertTrue(EntitlementManager.syncPurchases(bought.purchase, 2))
    }

    /** Runs the app (its clock too: the bridge's jobs tick on it) until the screen shows [text] as a whole. */
    private fun awaitText(text: String) {
        repeat(100) {
            if (user.texts().contains(text)) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(user.texts().toString(), user.texts().contains(text))
    }

    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            val f = minOf(i, 2) / 2f
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, action, fromX + (toX - fromX) * f, fromY + (toY - fromY) * f, 0))
        }
        user.idle()
    }

    /** A detected MP4 (with a pass) plays, pauses, seeks and closes; the HLS stream and a picked local video load too. */
    @Test
    fun detectedAndLocalVideosPlayPauseSeekAndClose() {
        openPage()
        buyPass()
        user.tap("Videos").tap("Clip (720p)").until("00:00 / 01:30")
        assertEquals(mapOf("User-Agent" to "TestAgent/1", "Referer" to page, "Origin" to "https://video.example"), video().headers)
        assertFalse(video().hls)
        user.tap("Play").until("Pause")
        assertTrue(video().isPlaying)
        tapPlayer("Forward").until("00:10 / 01:30")
        assertEquals(10.0, video().currentPosition / 1000.0, 0.5)
        user.tap("Pause").until("Play")
        assertFalse(video().playWhenReady)
        val clip = video()
        tapPlayer("Close")
        assertFalse(user.shows("Player gestures"))
        assertTrue(clip.released)

        user.tap("Videos").tap("Video 2 (auto)").until("Player gestures")
        assertTrue(video().hls)
        assertEquals("TestAgent/1", video().headers["User-Agent"])

        pickVideo("holiday.mp4", "60000").until("00:00 / 01:00").tap("Play").until("Pause")
        assertTrue(video().isPlaying)
    }

    /** Played for 4 s (the controls hide meanwhile; a tap on the video shows them), the shown time follows the video's position, and Forward seeks on from there. */
    @Test
    fun theShownTimeFollowsThePlayingVideo() {
        openPage()
        buyPass()
        user.tap("Videos").tap("Clip (720p)").until("00:00 / 01:30").tap("Play").until("Pause")
        repeat(80) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        user.finger(shown().first { it is ControlsPanel.GestureSurface })
        awaitText("00:04 / 01:30")
        tapPlayer("Forward").until("00:14 / 01:30")
        // The player seeks on its own thread, to the second the label shows.
        val deadline = System.currentTimeMillis() + 5_000
        while (video().currentPosition / 1000 != 14L && System.currentTimeMillis() < deadline) Thread.sleep(25)
        assertEquals(14L, video().currentPosition / 1000)
    }

    /** Without a pass (the store stand-in unpaid, no account) the gate locks a web video; it stays paused. */
    @Test
    fun withoutAPassTheGateKeepsAWebVideoFromPlaying() {
        openClip().tap("Play").until("Locked")
        assertFalse(user.shows("Pause"))
        assertFalse(video().playWhenReady)
        assertFalse(bridge.syncing)
    }

    /** A funscript picked in the player's settings closes them and drives the bridge's level along the video (no device: the level it would send). */
    @Test
    fun aFunscriptDrivesTheLevelAlongTheVideo() {
        openClip().tap("Settings").tap("Open file")
        pick("clip.funscript", """{"actions":[{"at":0,"pos":20},{"at":20000,"pos":80}]}""")
        user.until("Hide stroke indicator")
        assertFalse(user.shows("Player settings"))
        assertEquals(BridgeMode.FUNSCRIPT, bridge.mode.value)
        awaitText("20")
        tapPlayer("Forward")
        awaitText("50")
        assertEquals(50, bridge.currentLevel)
    }

    /** Strokes on the stroke strip (touched where it shows, no level before) while recording are saved as a funscript, which export offers to a folder. */
    @Test
    fun recordedStrokesAreSavedAsAFunscript() {
        openClip().tap("Show stroke indicator").until("Stroke level")
        assertFalse(user.texts().contains("101"))
        user.tap("Record").until("Stop recording")
        val strip = shown().first { it is SideIndicator.StrokePad }
        val at = IntArray(2).also { strip.getLocationInWindow(it) }
        val x = at[0] + strip.width / 2f
        drag(user.activity.window.decorView, x, at[1] + strip.height / 4f, x, at[1] + strip.height * 3 / 4f)
        user.tap("Stop recording").until("Record")
        val saved = File(File(user.app.getExternalFilesDir(null), "Funscripts"), "Clip_unfiltered.funscript").readText()
        assertTrue(saved, saved.contains("\"pos\":75") && saved.contains("\"pos\":25"))
        assertTrue(File(File(user.app.getExternalFilesDir(null), "Funscripts"), "Clip.funscript").exists())
        user.tap("Export")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(user.activity).nextStartedActivityForResult.intent.action)
    }

    /** AI strokes make the bridge follow the frame analyser; a frame (the host's part: EGL draws none here) sets the level. */
    @Test
    fun aiStrokesFollowTheFrameAnalyser() {
        openClip().tap("Settings").tap("AI strokes").until("AI strokes off").tap("Close settings")
        assertEquals(BridgeMode.AI, bridge.mode.value)
        val analyser = screen().script
        assertEquals(true, analyser.analysisEnabled.value)
        analyser.processFrame(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888))
        awaitText("50")
        assertEquals(50, bridge.currentLevel)
    }

    /** A local video playing holds audio focus; swipes seek (toward the end in either layout direction), set the brightness and the volume; closing gives both back. */
    @Test
    fun gesturesAndAudioFocusWhilePlaying() {
        openClip()
        pickVideo("holiday.mp4", "60000").tap("Play").until("Pause")
        val audio = user.app.getSystemService(AudioManager::class.java)!!
        assertNotNull(shadowOf(audio).lastAudioFocusRequest)
        val surface = shown().first { it is ControlsPanel.GestureSurface }
        surface.layout(0, 0, 1000, 500)
        drag(surface, 100f, 250f, 300f, 254f)
        user.until("00:20 / 01:00")
        assertEquals(20.0, video().currentPosition / 1000.0, 0.5)
        val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        drag(surface, 100f, 450f, 100f, 50f)
        assertTrue(user.activity.window.attributes.screenBrightness > 0.5f)
        drag(surface, 900f, 450f, 900f, 50f)
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume)
        surface.layoutDirection = View.LAYOUT_DIRECTION_RTL
        drag(surface, 300f, 250f, 100f, 254f)
        user.until("00:40 / 01:00")
        tapPlayer("Close")
        assertNotNull(shadowOf(audio).lastAbandonedAudioFocusRequest)
        assertTrue(user.activity.window.attributes.screenBrightness < 0f)
    }
}
