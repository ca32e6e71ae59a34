/*
 * Sets up the player screen's chain on Robolectric's main looper and drives it: a video is loaded
 * into a VideoRenderer, and InitPlayerCoroutine is launched on MainScope to connect the
 * PlayerViewModel to the screen, recorder and activity. The test then plays, seeks, takes audio
 * focus away and clears the model, checking the player, the recorder's timer, focus and brightness
 * after each step. Time moves only through idle(), so each step is followed by one to let the
 * posted work run. The shared UserAccess.shared and the recorder's timer are changed here and
 * reset at the end.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.time.Duration;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class InitPlayerCoroutineTest {

    /**
     * Moves the main looper's virtual clock ahead by ms and runs every task due by then; no real
     * time passes.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * As the player screen joins them: InitPlayerCoroutine wires the model to the
     * video; play takes audio focus and plays the video, seeking moves it, losing focus stops it,
     * and clearing the model gives focus and brightness back.
     */
    @Test
    public void initializedPlayerPlaysSeeksAndStopsOnFocusLoss() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri video = Uri.parse("file:///sdcard/Movies/walk.mp4");
        // The shadow retriever reports a 30000 ms duration for this URI, so the load sees a
        // 30-second video with no file behind it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, video),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        SettingsViewModel screen = new SettingsViewModel();
        screen.videoRenderer = new VideoRenderer(app, new Handler(Looper.getMainLooper()));
        // The source loads on the test thread; the idle(10) after it runs whatever the load posted
        // to the main handler.
        new LoadSourceRunnable(screen.videoRenderer, Collections.emptyMap(), video, false, null).run();
        idle(10);
        VideoPlayer player = screen.videoRenderer.renderer;
        RecordingManager recorder = RecordingManager.Companion.getInstance(app);
        PlayerViewModel model = new PlayerViewModel();
        model.mediaId = "walk";
        // Access checks are turned on and the media id "walk" is granted.
        UserAccess.shared.enabled = true;
        UserAccess.shared.grantedIds.add("walk");
        // 30.0 seconds, to match the 30000 ms in the metadata.
        model.durationSeconds.setValue(30.0);

        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new InitPlayerCoroutine(screen, recorder, activity, model, app, ComposeHost.DEFAULT, null));
        // 50 ms of virtual time lets the launched coroutine run on the main looper before its
        // results are checked.
        idle(50);
        assertEquals(Boolean.TRUE, screen.started.getValue());
        // After setup the model's player is expected to be this application's DataBridgeController
        // instance.
        assertSame(DataBridgeController.Companion.getInstance(app), model.player);

        model.togglePlay();
        // After one virtual second of play, the recorder timer reading exactly 1000 shows that it
        // follows the looper's clock.
        idle(1000);
        assertTrue(model.audioFocusHelper.hasFocus);
        assertTrue(player.isPlaying());
        assertEquals(Boolean.TRUE, screen.stateHolder.getValue());
        assertEquals(1000L, ((Long) recorder.timer.invoke()).longValue());

        model.setPositionSeconds(20.0);
        idle(10);
        // 20 seconds is 20000 ms, allowing 20 ms for the seek to land.
        assertEquals(20000, player.getCurrentPosition(), 20);

        ((AudioFocusListener) model.audioFocusHelper.focusListener).onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // A transient loss is enough to stop playback, both in the model's isPlaying and in the
        // player itself.
        idle(10);
        assertEquals(Boolean.FALSE, model.isPlaying.getValue());
        assertFalse(player.isPlaying());

        // Clearing the model drops its focus request and sets the brightness flow to 0.5.
        model.onCleared();
        assertNull(model.audioFocusHelper.focusRequest);
        assertEquals(0.5f, (Float) ((kotlinx.coroutines.flow.MutableStateFlow) model.screenBrightnessController.brightnessFlow).getValue(), 0f);
        // The shared access flags and the recorder's timer are reset so that later tests start
        // from the same state.
        UserAccess.shared.enabled = false;
        UserAccess.shared.grantedIds.clear();
        recorder.timer = null;
    }
}
