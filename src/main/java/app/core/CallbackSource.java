package app.core;

import com.nornerix.app.core.analysis.AnalysisHolder;
import com.nornerix.app.core.analysis.NativeAnalyzer;

/**
 * The last work posted to a player thread before it quits. Kind 4 runs on the analysis thread and
 * releases the frame analyser's native analyzer; kind 5 runs on the GL thread and releases the
 * analyser's GPU pipeline and the video's EGL frame buffers, which belong to that thread's context.
 */
public final class CallbackSource implements Runnable {
    public final SettingsViewModel owner;
    public final int kind;

    public CallbackSource(SettingsViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FunScript script = this.owner.script;
        AnalysisHolder analysis = script != null ? script.analyzer : null;
        if (this.kind == 4) {
            NativeAnalyzer nativeAnalyzer = analysis != null ? analysis.nativeAnalyzer : null;
            if (nativeAnalyzer != null) {
                nativeAnalyzer.release();
            }
            return;
        }
        if (analysis != null && analysis.pipeline != null && analysis.pipeline.initialized) {
            analysis.pipeline.release();
        }
        VideoRenderer renderer = this.owner.videoRenderer;
        if (renderer != null && renderer.eglRenderer != null) {
            renderer.eglRenderer.releaseFbo();
        }
    }
}
