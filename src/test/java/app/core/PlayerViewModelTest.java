/*
 * Exercises PlayerViewModel with a SettingsViewModel holding a VideoRenderer, the
 * DataBridgeController from Companion.getInstance, and the shared UserAccess gate, which setUp and
 * tearDown both disable and empty. Media is loaded by invoking MediaLoadTask directly on a
 * MainScope and idling the main looper, after which the renderer's player, the cache key and the
 * HLS choice can be inspected. Other tests check that playback and device sync start only when
 * UserAccess is enabled and lists the media id, and that seeking stays within the video. Further
 * tests cover how StateUpdateCoroutine routes screen requests through that gate and how
 * VelocityCurveSampler colours stroke segments.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.time.Duration;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewModelTest {

    /** A plain state holder for the screen's "enabled" flag. */
    private static final class Flag implements MutableState {
        /**
         * Starts as TRUE; tests reuse a Flag for the play request and for a Double duration, since
         * the value is held as an Object.
         */
        Object value = Boolean.TRUE;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }

    /**
     * A continuation that drops whatever it is resumed with, so Java code can invoke suspend
     * lambdas directly.
     */
    private static final Continuation<Object> DONE = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    private Application app;
    private PlayerViewModel model;
    private SettingsViewModel screen;
    private DataBridgeController bridge;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        model = new PlayerViewModel();
        // The model starts visible and in the foreground; a refused play request is expected to
        // clear isForeground.
        model.isVisible = true;
        model.isForeground = true;
        screen = new SettingsViewModel();
        // The renderer's Handler posts to the main looper, so its work runs only while a test
        // idles that looper.
        screen.videoRenderer = new VideoRenderer(app, new Handler(Looper.getMainLooper()));
        bridge = DataBridgeController.Companion.getInstance(app);
        UserAccess.shared.enabled = false;
        UserAccess.shared.grantedIds.clear();
    }

    @After
    public void tearDown() {
        // The bridge comes from getInstance rather than being built per test, so it is stopped and
        // the shared gate cleared after each test.
        bridge.stop();
        UserAccess.shared.enabled = false;
        UserAccess.shared.grantedIds.clear();
    }

    private void load(String uri, String referer, String userAgent) {
        // Invokes MediaLoadTask directly with MainScope and DONE, then idles the main looper so
        // work it posted has run before the caller asserts.
        new MediaLoadTask(model, app, Uri.parse(uri), null, bridge, screen, referer, userAgent, false, new Flag(), null)
                .invoke(CoroutineScopeKt.MainScope(), DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void hlsIsChosenByTheUrlAndCacheKeysIgnoreCaseOfHost() {
        // The first load records the key for the host written Example.test; the lower-case host
        // must give the same key, and an .mp4 path is not HLS.
        load("https://Example.test/video/index.mp4", null, null);
        assertFalse(screen.videoRenderer.renderer.hls);
        String key = model.cacheKey;
        load("https://example.test/video/index.mp4", null, null);
        assertEquals(key, model.cacheKey);
        // format=M3U8 in the query selects HLS even in upper case, and this URL's key differs from
        // the earlier one.
        load("https://example.test/watch?format=M3U8", null, null);
        assertTrue(screen.videoRenderer.renderer.hls);
        assertNotEquals(key, model.cacheKey);
    }

    /** The pass rule's grant: it must name this media and be enabled; then a start plays. */
    @Test
    public void aGrantForTheMediaLetsItPlay() {
        model.mediaId = "clip-2";
        UserAccess.shared.grantedIds.add("clip-2");
        // A granted id alone is not enough: isAllowedToPlay stays false until the gate is enabled.
        assertFalse(model.isAllowedToPlay());
        UserAccess.shared.enabled = true;
        assertTrue(model.isAllowedToPlay());
        // After startPlayback and 100 ms of main-looper time, the model is playing and unlocked.
        model.startPlayback();
        idle(100);
        assertEquals(Boolean.TRUE, model.isPlaying.getValue());
        assertEquals(Boolean.FALSE, model.isLocked.getValue());
    }

    /** The gate the bridge checks before it syncs devices is the same rule. */
    @Test
    public void bridgeStopsSyncingWhenPlaybackIsNotAllowed() {
        model.player = bridge;
        load("file:///sdcard/a.mp4", null, null);
        // Loading while the gate is disabled leaves the bridge not syncing; once the gate is
        // enabled and the media id granted, start turns syncing on.
        assertFalse(bridge.syncing);
        model.mediaId = "a";
        UserAccess.shared.enabled = true;
        UserAccess.shared.grantedIds.add("a");
        bridge.start();
        assertTrue(bridge.syncing);
    }

    @Test
    public void seekingStaysWithinTheVideo() {
        // With a 15 s duration and position 9, seekForward stops at 15 rather than passing the
        // end, and a negative position clamps to 0.
        model.durationSeconds.setValue(15.0);
        model.positionSeconds.setValue(9.0);
        model.seekForward();
        assertEquals(15.0, (Double) model.positionSeconds.getValue(), 0.0);
        model.setPositionSeconds(-4.0);
        assertEquals(0.0, (Double) model.positionSeconds.getValue(), 0.0);
        model.config = new ComposeHost(false, 10.0, true);
        model.seekForward();
        assertEquals(0.0, (Double) model.positionSeconds.getValue(), 0.0);
    }

    /** A play request from the screen (StateUpdateCoroutine) goes through the pass gate. */
    @Test
    public void playRequestFromTheScreenIsGated() {
        model.mediaId = "clip-3";
        Flag wantsPlay = new Flag();
        // Here the int argument 1 goes with the play request, 0 with leaving the pause state and 2
        // with a duration.
        new StateUpdateCoroutine(model, wantsPlay, null, 1).invoke(CoroutineScopeKt.MainScope(), DONE);
        idle(100);
        // Without a grant the request is refused: not playing, locked, and isForeground now false.
        assertEquals(Boolean.FALSE, model.isPlaying.getValue());
        assertEquals(Boolean.TRUE, model.isLocked.getValue());
        assertFalse(model.isForeground);

        // Without an active pass, leaving the screen's pause state does not start playback.
        wantsPlay.value = Boolean.FALSE;
        new StateUpdateCoroutine(model, wantsPlay, null, 0).invoke(CoroutineScopeKt.MainScope(), DONE);
        idle(100);
        assertEquals(Boolean.FALSE, model.isPlaying.getValue());

        // Only a positive duration is taken.
        Flag duration = new Flag();
        // A duration of 0.0 is ignored and 12.0 stays, while 42.5 is positive and replaces it;
        // there is no idle between invoke and the asserts, so the update happens within invoke.
        duration.value = 0.0;
        model.durationSeconds.setValue(12.0);
        new StateUpdateCoroutine(model, duration, null, 2).invoke(CoroutineScopeKt.MainScope(), DONE);
        assertEquals(12.0, (Double) model.durationSeconds.getValue(), 0.0);
        duration.value = 42.5;
        new StateUpdateCoroutine(model, duration, null, 2).invoke(CoroutineScopeKt.MainScope(), DONE);
        assertEquals(42.5, (Double) model.durationSeconds.getValue(), 0.0);
    }

    /** At the end of the video the player rewinds and the screen hears the end. */
    @Test
    public void videoEndRewindsAndTellsTheScreen() {
        Uri file = Uri.parse("file:///sdcard/Movies/short.mp4");
        // Gives the retriever a 3000 ms duration for this file, so the player has a known length.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, file),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        load(file.toString(), null, null);
        int[] ended = {0};
        screen.videoRenderer.endListener = () -> {
            ended[0]++;
            return Unit.INSTANCE;
        };
        VideoPlayer player = screen.videoRenderer.renderer;
        player.play();
        // After 2000 ms of playback the position is set to 2.0 s and the end listener has not
        // fired; 1500 ms more reaches 3500 ms of looper time, past the 3 s end.
        idle(2000);
        screen.videoRenderer.positionSeconds.setValue(2.0);
        assertEquals(0, ended[0]);
        idle(1500);
        // At the end the listener fires once, the player and renderer rewind to 0, and loading is
        // false.
        assertEquals(1, ended[0]);
        assertEquals(0, player.getCurrentPosition());
        assertEquals(0.0, screen.videoRenderer.positionSeconds.getValue(), 0.0);
        assertEquals(Boolean.FALSE, screen.videoRenderer.isLoading.getValue());
    }

    @Test
    public void strokeHeatMapColorsSegmentsBySpeedAndSkipsGaps() {
        // Speeds 5, 0 and 1 against the 95th percentile (5); the last step (0.6) is wider than the
        // gap a 2000 ms interval allows (0.5) and is not drawn.
        java.util.List<CurvePoint> points = java.util.Arrays.asList(new CurvePoint(0f, 0f), new CurvePoint(0.1f, 0.5f),
                new CurvePoint(0.2f, 0.5f), new CurvePoint(0.3f, 0.6f), new CurvePoint(0.9f, 0.6f));
        DrawContext canvas = new DrawContext(100f, 50f);
        new VelocityCurveSampler(2000L, true, points).invoke(canvas);
        // Five points make four steps; the last is skipped, which leaves three lines.
        assertEquals(3, canvas.lines.size());
        // Speed 5 of 5 gives Palette.high, speed 0 gives Palette.low, and 1 / 5 = 0.2 gives
        // lerpColor at 0.2, each drawn at alpha 0.8.
        assertEquals(ColorValues.withAlpha(0.8f, Palette.high), canvas.lines.get(0).color);
        assertEquals(ColorValues.withAlpha(0.8f, Palette.low), canvas.lines.get(1).color);
        assertEquals(ColorValues.withAlpha(0.8f, ViewFocusUtil.lerpColor(Palette.low, Palette.high, 0.2f)), canvas.lines.get(2).color);
        // y grows upward on the map: position 0.5 is halfway down the 50 px canvas.
        assertEquals(EmptyContent.offset(0f, 50f), canvas.lines.get(0).start);
        // On the 100 × 50 canvas the first segment runs from x 0 to 0.1 × 100 = 10, and from y 50
        // − 0 × 50 = 50 to 50 − 0.5 × 50 = 25.
        assertEquals(EmptyContent.offset(10f, 25f), canvas.lines.get(0).end);
        DrawContext empty = new DrawContext(0f, 50f);
        // A zero-width canvas with a 0 ms interval and false draws no lines.
        new VelocityCurveSampler(0L, false, points).invoke(empty);
        assertTrue(empty.lines.isEmpty());
    }
}
