package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.nornerix.app.core.analysis.NativeAnalyzer;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FunScriptTest {

    /**
     * AI strokes from frames. The native library nornerix_core is not built here, so the
     * analyzer cannot start and each frame gets the neutral result (level 50, empty status).
     */
    @Test
    public void framesWithoutNativeAnalyzerGiveNeutralLevel() {
        FunScript analysis = new FunScript(RuntimeEnvironment.getApplication());
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);

        analysis.processFrame(frame);
        assertEquals(0.0, (Double) analysis.fpsValue.getValue(), 0.0);

        analysis.analysisEnabled.setValue(true);
        analysis.processFrame(frame);

        assertEquals(1.0, (Double) analysis.fpsValue.getValue(), 0.0);
        assertEquals(50, analysis.analysisLevel.getValue());
        assertEquals(Collections.emptySet(), analysis.statusValue.getValue());
        assertEquals(false, analysis.trackingValue.getValue());
        assertEquals(0.0f, (Float) analysis.scoreValue.getValue(), 0.0f);
    }

    /**
     * Where the analyser's start stops on this host: the pipeline asks the native analyzer to
     * start, and without nornerix_core its first native call fails, which the start reports as
     * false.
     */
    @Test
    public void analyzerStartStopsAtTheMissingNativeLibrary() {
        FunScript analysis = new FunScript(RuntimeEnvironment.getApplication());
        assertFalse(analysis.initAnalyzer());
    }

    @Test
    public void nativeAnalyzerWithoutLibraryReturnsFallback() {
        NativeAnalyzer analyzer = new NativeAnalyzer();
        NativeAnalyzer.ProcessResult result = analyzer.process(new float[10][40], new float[10][10], 1.0);
        assertEquals(50, result.status);
        assertTrue(result.ffConfidenceMask.isEmpty());
        assertFalse(result.detected);
        assertEquals(result, analyzer.process(new float[10][40], new float[10][10], 2.0));
        assertEquals(result.hashCode(), analyzer.process(new float[10][40], new float[10][10], 2.0).hashCode());
    }

    /**
     * In AI mode the bridge follows the analyser (launchScript), so an analysed
     * frame's level (here the neutral 50) becomes the level sent to the devices.
     */
    @Test
    public void analysedFramesSetTheBridgeLevelInAiMode() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        DataBridgeController bridge = DataBridgeController.Companion.getInstance(app);
        bridge.mode.setValue(BridgeMode.AI);
        FunScript analysis = new FunScript(app);
        analysis.analysisEnabled.setValue(true);
        bridge.launchScript(analysis);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        analysis.processFrame(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(50), bridge.displayLevel.getValue());
        assertEquals(50, bridge.currentLevel);
        bridge.scriptJob.cancel(null);
        bridge.reset();
    }
}
