package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

/**
 * The controls sheet's AI strokes switch (SettingsPanel, kind 0). Turned on, the loaded funscript
 * is let go (the repository empties, its job ends), the bridge takes its levels from the frame
 * analyser of the video (BridgeMode.AI, launchScript) with the analysis on, and the side
 * indicator shows. Turned off, the analysis stops and the bridge stops syncing.
 */
public final class BridgeAction implements Function0 {
    public final SettingsRepository script;
    public final DataBridgeController bridge;
    public final SettingsViewModel viewModel;
    public final MutableStateValue aiOn;
    public final MutableStateValue indicatorShown;
    public final int kind;

    public BridgeAction(SettingsRepository script, DataBridgeController bridge, SettingsViewModel viewModel, MutableStateValue aiOn, MutableStateValue indicatorShown, int kind) {
        this.script = script;
        this.bridge = bridge;
        this.viewModel = viewModel;
        this.aiOn = aiOn;
        this.indicatorShown = indicatorShown;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        DataBridgeController bridge = this.bridge;
        FunScript analyser = this.viewModel.script;
        boolean on = !(Boolean) this.aiOn.getValue();
        this.aiOn.setValue(on);
        if (on) {
            Job funscriptJob = bridge.funscriptJob;
            if (funscriptJob != null) {
                funscriptJob.cancel(null);
            }
            bridge.funscriptJob = null;
            this.script.points = CollectionsKt.emptyList();
            this.script.selection = null;
            if (bridge.mode.getValue() != BridgeMode.AI) {
                bridge.mode.setValue(BridgeMode.AI);
            }
            bridge.resetAdaptive();
            if (analyser != null) {
                analyser.analysisEnabled.setValue(Boolean.TRUE);
                bridge.launchScript(analyser);
            }
            this.indicatorShown.setValue(Boolean.TRUE);
        } else {
            if (analyser != null) {
                analyser.analysisEnabled.setValue(Boolean.FALSE);
            }
            Job scriptJob = bridge.scriptJob;
            if (scriptJob != null) {
                scriptJob.cancel(null);
            }
            bridge.scriptJob = null;
            bridge.stop();
        }
        return Unit.INSTANCE;
    }
}
