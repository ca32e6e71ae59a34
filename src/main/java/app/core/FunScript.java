/*
 * Runs a per-frame analysis over bitmaps and publishes the outcome through state flows and a
 * summary stream. initAnalyzer builds the GPU ShaderPipeline and the NativeAnalyzer kept in
 * analyzer, and needs a current GLES 3.1 context. processFrame must run on that context's thread.
 * It uploads each bitmap to a texture and runs compute passes: grayscale, frame difference,
 * blurred half- and full-resolution flow, and per-block reductions. It reads back 10×10 block
 * results and passes them to the native analyzer. It writes the result into the state flows and
 * emits a FrameSummary on resultFlow. The counters and cooldown are plain fields updated without
 * synchronization.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLES31;

import com.nornerix.app.core.analysis.AnalysisHolder;
import com.nornerix.app.core.analysis.NativeAnalyzer;
import com.segaiteam.sync.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FunScript {

    public final Context context;

    /**
     * No replay and room for 64 unconsumed summaries. tryEmit never suspends, so once a subscriber
     * lags by 64 summaries, further ones are dropped. With no subscribers every summary is
     * discarded.
     */
    public final MutableSharedFlow resultChannel;
    public final SharedFlow resultFlow;

    public final AnalysisHolder analyzer;
    /**
     * Starts false; processFrame returns at once while it is false.
     */
    public final MutableStateFlow analysisEnabled;

    public final MutableStateFlow fpsValue;
    public final StateFlow fpsState;

    /**
     * Starts at 0, so the first processed frame always passes the one-second check and publishes
     * an fps of 1.
     */
    public long lastFpsTime;
    /**
     * Frames seen since lastFpsTime; reset to 0 whenever fps is published.
     */
    public int frameCount;

    /**
     * Built by ResultStreamSource on first access, with a reference to this instance.
     */
    public final Lazy resultStream;

    // Results
    public final MutableStateFlow scoreValue;
    public final StateFlow scoreState;

    public final MutableStateFlow latencyValue;
    public final StateFlow latencyState;

    public final MutableStateFlow faceCount;
    public final StateFlow faceCountState;

    public final MutableStateFlow statusValue;
    public final StateFlow statusState;

    public final MutableStateFlow histogramValue;
    public final StateFlow histogramState;

    public final MutableStateFlow stableValue;
    public final StateFlow stableState;

    /**
     * No read-only view is kept; processFrame sets it true while cooldownFrames is above 0.
     */
    public final MutableStateFlow trackingValue;

    public final MutableStateFlow confidenceValue;
    public final StateFlow confidenceState;

    public final MutableStateFlow brightnessValue;
    public final StateFlow brightnessState;

    public final MutableStateFlow durationValue;
    public final StateFlow durationState;

    public final MutableStateFlow analysisLevel;
    public final StateFlow analysisLevelState;

    public final MutableStateFlow thermalLabel;
    public final StateFlow thermalLabelState;

    public int cooldownFrames;

    // Number of frames the tracking flag stays on after the last stable frame
    public final int cooldownFrameLimit;

    public FunScript(Context context) {
        this.context = context;

        this.resultChannel = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);
        this.resultFlow = FlowKt.asSharedFlow(this.resultChannel);

        this.analysisEnabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.analysisLevel = StateFlowKt.MutableStateFlow(50);
        this.analysisLevelState = FlowKt.asStateFlow(analysisLevel);
        this.fpsValue = StateFlowKt.MutableStateFlow(0.0);
        this.fpsState = FlowKt.asStateFlow(fpsValue);
        this.scoreValue = StateFlowKt.MutableStateFlow(0f);
        this.scoreState = FlowKt.asStateFlow(scoreValue);
        this.latencyValue = StateFlowKt.MutableStateFlow(0.0);
        this.latencyState = FlowKt.asStateFlow(latencyValue);
        this.faceCount = StateFlowKt.MutableStateFlow(0);
        this.faceCountState = FlowKt.asStateFlow(faceCount);
        this.statusValue = StateFlowKt.MutableStateFlow(SetsKt.emptySet());
        this.statusState = FlowKt.asStateFlow(statusValue);

        // processFrame never writes histogramValue, so it keeps these 100 zeros unless other code
        // sets it.
        float[] histogram = new float[100];
        for (int i = 0; i < 100; ++i) {
            histogram[i] = 0f;
        }
        this.histogramValue = StateFlowKt.MutableStateFlow(histogram);
        this.histogramState = FlowKt.asStateFlow(histogramValue);
        this.stableValue = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.stableState = FlowKt.asStateFlow(stableValue);

        this.trackingValue = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.confidenceValue = StateFlowKt.MutableStateFlow(0f);
        this.confidenceState = FlowKt.asStateFlow(confidenceValue);
        this.brightnessValue = StateFlowKt.MutableStateFlow(0f);
        this.brightnessState = FlowKt.asStateFlow(brightnessValue);
        this.durationValue = StateFlowKt.MutableStateFlow(0.0);
        this.durationState = FlowKt.asStateFlow(durationValue);
        // Holds a string resource id, starting at the nominal label.
        this.thermalLabel = StateFlowKt.MutableStateFlow(R.string.thermal_nominal);
        this.thermalLabelState = FlowKt.asStateFlow(thermalLabel);

        // settings must be non-null: initAnalyzer and processFrame both call requireNonNull on it.
        AnalysisHolder analysis = new AnalysisHolder();
        analysis.settings = new AnalyzerSettings();
        this.analyzer = analysis;

        this.resultStream = LazyKt.lazy(new ResultStreamSource(this));
        this.cooldownFrameLimit = 30;
    }

    /**
     * Returns true only when both the pipeline and the native analyzer initialize. A pipeline that
     * fails stays assigned, and processFrame retries its initialize on each frame while its
     * initialized flag is false. If the native analyzer fails, the pipeline is released and
     * cleared, so every later frame publishes the fixed default result.
     */
    public final boolean initAnalyzer() {
        AnalysisHolder analysis = analyzer;
        Objects.requireNonNull(analysis.settings);
        ShaderPipeline pipeline = new ShaderPipeline();
        analysis.pipeline = pipeline;
        if (!pipeline.initialize()) {
            return false;
        }
        NativeAnalyzer nativeAnalyzer = new NativeAnalyzer();
        analysis.nativeAnalyzer = nativeAnalyzer;
        if (!nativeAnalyzer.initialize()) {
            ShaderPipeline current = analysis.pipeline;
            if (current != null) {
                current.release();
            }
            analysis.pipeline = null;
            return false;
        }
        return true;
    }

    public final void processFrame(Bitmap bitmap) {
        if (!(Boolean) analysisEnabled.getValue()) {
            return;
        }

        long now = System.currentTimeMillis();
        int newFrameCount = frameCount + 1;
        frameCount = newFrameCount;
        // Publishes the frame count of a window of at least one second: 28 calls spread over 1005
        // ms give 28.0. It also starts one ThermalStatusTask thread per window.
        if (now - lastFpsTime >= 1000L) {
            fpsValue.setValue((double) newFrameCount);
            frameCount = 0;
            lastFpsTime = now;
            new Thread(new ThermalStatusTask(this)).start();
        }

        AnalysisHolder analysis = analyzer;
        ShaderPipeline pipeline = analysis.pipeline;
        AnalysisResult result = null;

        if (pipeline != null) {
            GpuFrameResult features;
            if (!pipeline.initialized && !pipeline.initialize()) {
                features = null;
            } else {
                long startNanos = System.nanoTime();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Textures are rebuilt only when the input size changes, and firstFrame is set so
                // the next pass does not compare against a frame of the old size.
                if (width != pipeline.inputWidth || height != pipeline.inputHeight) {
                    pipeline.inputWidth = width;
                    pipeline.inputHeight = height;
                    int maxSide = Math.max(width, height);
                    if (maxSide > 640) {
                        // Scale the longer side down to 640, keeping each side at least 320 and even
                        float scale = 640.0F / maxSide;
                        // For example, 1920×1080 gives scale 1/3 and 640×360. 1280×480 gives scale
                        // 0.5 and 640×240, which the minimum raises to 640×320.
                        pipeline.width = Math.max(320, (int) (width * scale));
                        int scaledHeight = Math.max(320, (int) (height * scale));
                        pipeline.width = pipeline.width / 2 * 2;
                        pipeline.height = scaledHeight / 2 * 2;
                    } else {
                        // Inputs up to 640 keep their size rounded down to even, so 479×321
                        // becomes 478×320.
                        pipeline.width = width / 2 * 2;
                        pipeline.height = height / 2 * 2;
                    }
                    // Old textures are deleted before new ones are made; half-resolution textures
                    // take half the even full size, so 640×360 gives 320×180.
                    pipeline.deleteTextures();
                    int fullWidth = pipeline.width;
                    int halfWidth = fullWidth / 2;
                    int fullHeight = pipeline.height;
                    int halfHeight = fullHeight / 2;
                    pipeline.inputTexture = ShaderPipeline.createTexture(fullWidth, fullHeight, 32856);
                    pipeline.previousGray = ShaderPipeline.createTexture(pipeline.width, pipeline.height, 33326);
                    pipeline.currentGray = ShaderPipeline.createTexture(pipeline.width, pipeline.height, 33326);
                    pipeline.blurTexture = ShaderPipeline.createTexture(pipeline.width, pipeline.height, 33326);
                    pipeline.diffTexture = ShaderPipeline.createTexture(pipeline.width, pipeline.height, 34836);
                    pipeline.flowTexture = ShaderPipeline.createTexture(pipeline.width, pipeline.height, 34836);
                    pipeline.upsampledFlowTexture = ShaderPipeline.createTexture(pipeline.width, pipeline.height, 34836);
                    pipeline.previousHalfGray = ShaderPipeline.createTexture(halfWidth, halfHeight, 33326);
                    pipeline.currentHalfGray = ShaderPipeline.createTexture(halfWidth, halfHeight, 33326);
                    pipeline.halfFlowTexture = ShaderPipeline.createTexture(halfWidth, halfHeight, 34836);
                    pipeline.firstFrame = true;
                }

                int uploadTexture = pipeline.inputTexture;
                Bitmap scaled = bitmap;
                // A scaled copy is made only on a size mismatch and recycled after upload; the
                // caller's bitmap is never recycled here.
                if (bitmap.getWidth() != pipeline.width || bitmap.getHeight() != pipeline.height) {
                    scaled = Bitmap.createScaledBitmap(bitmap, pipeline.width, pipeline.height, true);
                }
                // A new direct buffer of 4 bytes per pixel at the pipeline size is allocated on
                // every frame.
                ByteBuffer pixels = ByteBuffer.allocateDirect(pipeline.width * pipeline.height * 4);
                pixels.order(ByteOrder.nativeOrder());
                scaled.copyPixelsToBuffer(pixels);
                ((Buffer) pixels).rewind();
                // The buffer was rewound after the copy so the upload reads from its start.
                GLES20.glBindTexture(3553, uploadTexture);
                GLES20.glTexSubImage2D(3553, 0, 0, 0, pipeline.width, pipeline.height, 6408, 5121, pixels);
                GLES20.glBindTexture(3553, 0);
                if (scaled != bitmap) {
                    scaled.recycle();
                }

                // Convert the uploaded frame to a single channel image
                int inputTex = pipeline.inputTexture;
                int grayTarget = pipeline.currentGray;
                GLES20.glUseProgram(pipeline.grayscaleProgram);
                GLES31.glBindImageTexture(0, inputTex, 0, false, 0, 35000, 32856);
                GLES31.glBindImageTexture(1, grayTarget, 0, false, 0, 35001, 33326);
                ShaderPipeline.dispatch(pipeline.width, pipeline.height);
                // Each barrier after a dispatch makes that pass's image writes visible to the next
                // pass that reads them.
                GLES31.glMemoryBarrier(32);

                boolean firstFrame = pipeline.firstFrame;
                int previousGray = pipeline.previousGray;
                if (firstFrame) {
                    // No previous frame yet: keep this one and report empty data
                    pipeline.previousGray = pipeline.currentGray;
                    pipeline.currentGray = previousGray;
                    int previousHalf = pipeline.previousHalfGray;
                    pipeline.previousHalfGray = pipeline.currentHalfGray;
                    pipeline.currentHalfGray = previousHalf;
                    pipeline.firstFrame = false;
                    float[][] blockStats = new float[10][];
                    for (int row = 0; row < 10; row++) {
                        blockStats[row] = new float[40];
                    }
                    float[][] blockMotion = new float[10][];
                    for (int row = 0; row < 10; row++) {
                        blockMotion[row] = new float[10];
                    }
                    double durationMs = (System.nanoTime() - startNanos) / 1E06;
                    features = new GpuFrameResult(blockStats, blockMotion, durationMs);
                } else {
                    int currentGray = pipeline.currentGray;
                    int diffTexture = pipeline.diffTexture;
                    // Difference of the previous and current gray frames into diffTexture, which
                    // the block motion pass reduces later.
                    GLES20.glUseProgram(pipeline.diffProgram);
                    GLES31.glBindImageTexture(0, previousGray, 0, false, 0, 35000, 33326);
                    GLES31.glBindImageTexture(1, currentGray, 0, false, 0, 35000, 33326);
                    GLES31.glBindImageTexture(2, diffTexture, 0, false, 0, 35001, 34836);
                    GLES20.glUniform1f(GLES20.glGetUniformLocation(pipeline.diffProgram, "u1"), 0.05882353F);
                    ShaderPipeline.dispatch(pipeline.width, pipeline.height);
                    GLES31.glMemoryBarrier(32);

                    // Both frames are blurred through the shared blurTexture and halved, so each
                    // downsample must follow its own blur before the next blur overwrites the
                    // texture.
                    pipeline.blur(pipeline.previousGray, pipeline.blurTexture);
                    pipeline.downsample(pipeline.blurTexture, pipeline.previousHalfGray);
                    pipeline.blur(pipeline.currentGray, pipeline.blurTexture);
                    pipeline.downsample(pipeline.blurTexture, pipeline.currentHalfGray);
                    // Coarse flow between the half-resolution frames.
                    pipeline.computeFlow(pipeline.previousHalfGray, pipeline.currentHalfGray, pipeline.halfFlowTexture);

                    int halfFlow = pipeline.halfFlowTexture;
                    int upsampledFlow = pipeline.upsampledFlowTexture;
                    // Spreads the half-size flow over the full-size texture; the uniform carries
                    // the half size, for example 320×180.
                    GLES20.glUseProgram(pipeline.upsampleProgram);
                    GLES31.glBindImageTexture(0, halfFlow, 0, false, 0, 35000, 34836);
                    GLES31.glBindImageTexture(1, upsampledFlow, 0, false, 0, 35001, 34836);
                    GLES20.glUniform2i(GLES20.glGetUniformLocation(pipeline.upsampleProgram, "u4"),
                            pipeline.width / 2, pipeline.height / 2);
                    ShaderPipeline.dispatch(pipeline.width, pipeline.height);
                    GLES31.glMemoryBarrier(32);

                    // Full-resolution flow between the same two frames.
                    pipeline.computeFlow(pipeline.previousGray, pipeline.currentGray, pipeline.flowTexture);

                    int flow = pipeline.flowTexture;
                    int upsampled = pipeline.upsampledFlowTexture;
                    // Merges full and upsampled flow, writing back into flowTexture, which is
                    // bound both as an input and as the output.
                    GLES20.glUseProgram(pipeline.combineProgram);
                    GLES31.glBindImageTexture(0, flow, 0, false, 0, 35000, 34836);
                    GLES31.glBindImageTexture(1, upsampled, 0, false, 0, 35000, 34836);
                    GLES31.glBindImageTexture(2, flow, 0, false, 0, 35001, 34836);
                    ShaderPipeline.dispatch(pipeline.width, pipeline.height);
                    GLES31.glMemoryBarrier(32);

                    int combinedFlow = pipeline.flowTexture;
                    // Reduces the combined flow over a 10×10 grid of work groups into
                    // blockStatsBuffer, later read as 400 floats.
                    GLES20.glUseProgram(pipeline.blockStatsProgram);
                    GLES31.glBindImageTexture(0, combinedFlow, 0, false, 0, 35000, 34836);
                    GLES30.glBindBufferBase(37074, 0, pipeline.blockStatsBuffer);
                    GLES20.glUniform1i(GLES20.glGetUniformLocation(pipeline.blockStatsProgram, "u5"), 10);
                    GLES20.glUniform2i(GLES20.glGetUniformLocation(pipeline.blockStatsProgram, "u0"),
                            pipeline.width, pipeline.height);
                    GLES31.glDispatchCompute(10, 10, 1);
                    GLES31.glMemoryBarrier(8192);

                    int diff = pipeline.diffTexture;
                    // The same reduction over diffTexture into blockMotionBuffer, later read as
                    // 100 floats.
                    GLES20.glUseProgram(pipeline.blockMotionProgram);
                    GLES31.glBindImageTexture(0, diff, 0, false, 0, 35000, 34836);
                    GLES30.glBindBufferBase(37074, 0, pipeline.blockMotionBuffer);
                    GLES20.glUniform1i(GLES20.glGetUniformLocation(pipeline.blockMotionProgram, "u5"), 10);
                    GLES20.glUniform2i(GLES20.glGetUniformLocation(pipeline.blockMotionProgram, "u0"),
                            pipeline.width, pipeline.height);
                    GLES31.glDispatchCompute(10, 10, 1);
                    GLES31.glMemoryBarrier(8192);
                    GLES31.glMemoryBarrier(8192);
                    // Waits for all queued GL work before the buffers are mapped and read.
                    GLES20.glFinish();

                    // Read back the per-block results
                    GLES20.glBindBuffer(37074, pipeline.blockStatsBuffer);
                    // 1600 bytes is 400 floats. If mapping returns null, the arrays stay zero and
                    // the frame still yields a result.
                    Buffer statsBuffer = GLES30.glMapBufferRange(37074, 0, 1600, 1);
                    float[] stats = new float[400];
                    if (statsBuffer != null) {
                        ((ByteBuffer) statsBuffer).order(ByteOrder.nativeOrder()).asFloatBuffer().get(stats);
                        GLES30.glUnmapBuffer(37074);
                    }
                    GLES20.glBindBuffer(37074, pipeline.blockMotionBuffer);
                    Buffer motionBuffer = GLES30.glMapBufferRange(37074, 0, 400, 1);
                    float[] motion = new float[100];
                    if (motionBuffer != null) {
                        ((ByteBuffer) motionBuffer).order(ByteOrder.nativeOrder()).asFloatBuffer().get(motion);
                        GLES30.glUnmapBuffer(37074);
                    }
                    GLES20.glBindBuffer(37074, 0);

                    // Row-major unpacking: stats[row * 40 + col], so row 2, column 5 comes from
                    // index 85.
                    float[][] blockStats = new float[10][];
                    for (int row = 0; row < 10; row++) {
                        float[] rowValues = new float[40];
                        for (int col = 0; col < 40; col++) {
                            rowValues[col] = stats[row * 40 + col];
                        }
                        blockStats[row] = rowValues;
                    }
                    float[][] blockMotion = new float[10][];
                    for (int row = 0; row < 10; row++) {
                        float[] rowValues = new float[10];
                        for (int col = 0; col < 10; col++) {
                            rowValues[col] = motion[row * 10 + col];
                        }
                        blockMotion[row] = rowValues;
                    }

                    // Swap so this frame's gray textures become the previous ones on the next
                    // call.
                    int swappedGray = pipeline.previousGray;
                    pipeline.previousGray = pipeline.currentGray;
                    pipeline.currentGray = swappedGray;
                    int swappedHalf = pipeline.previousHalfGray;
                    pipeline.previousHalfGray = pipeline.currentHalfGray;
                    pipeline.currentHalfGray = swappedHalf;
                    // The measured time covers the upload, all passes and the readback.
                    double durationMs = (System.nanoTime() - startNanos) / 1E06;
                    features = new GpuFrameResult(blockStats, blockMotion, durationMs);
                }
            }

            if (features != null) {
                NativeAnalyzer nativeAnalyzer = analysis.nativeAnalyzer;
                if (nativeAnalyzer != null) {
                    float[][] blockStats = features.blockStats;
                    float[][] blockMotion = features.blockMotion;
                    Objects.requireNonNull(analysis.settings);
                    NativeAnalyzer.ProcessResult processed = nativeAnalyzer.process(blockStats, blockMotion, features.durationMs);
                    result = new AnalysisResult(processed.status, processed.score, processed.ffIndex, processed.ffConfidenceMask,
                            processed.analysisTimeMs, processed.similarityScore, processed.patternScore, processed.frequencyEstimate,
                            processed.noiseLevel, processed.entropyScore, processed.detected);
                } else {
                    // Without a native analyzer the GPU time is still reported, with every other
                    // field fixed.
                    result = new AnalysisResult(50, 0.0F, 0, SetsKt.emptySet(), features.durationMs,
                            0.0F, 0.0F, 50.0F, 0.0F, 0.0F, false);
                }
            }
        }

        if (result == null) {
            result = new AnalysisResult(50, 0.0F, 0, SetsKt.emptySet(), 0.0, 0.0F, 0.0F, 50.0F, 0.0F, 0.0F, false);
        }

        // Every call that passes the enabled check publishes all of these flows, even when the GPU
        // path produced nothing.
        float score = result.score;
        scoreValue.setValue(score);
        latencyValue.setValue(result.latencyMs);
        int faces = result.faceCount;
        faceCount.setValue(faces);
        statusValue.setValue(result.status);
        boolean stable = result.stable;
        stableValue.setValue(stable);
        confidenceValue.setValue(result.confidence);
        brightnessValue.setValue(result.brightness);

        // A stable frame sets the counter to 30. The next 29 unstable frames keep tracking true,
        // and the 30th turns it false.
        if (stable) {
            cooldownFrames = cooldownFrameLimit;
        } else if (cooldownFrames > 0) {
            cooldownFrames--;
        }
        trackingValue.setValue(cooldownFrames > 0);

        int level = result.level;
        analysisLevel.setValue(level);
        // The summary is emitted with tryEmit, so a full buffer drops it instead of blocking the
        // frame loop.
        resultChannel.tryEmit(new FrameSummary(level, score, faces, stable));
    }
}
