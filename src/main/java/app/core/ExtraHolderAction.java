package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The controls sheet's export button (SettingsPanel, kind 0): opens the folder picker
 * (OpenDocumentTree, no starting folder); the chosen folder gets the saved funscripts
 * (CoroutineTask kind 2).
 */
public final class ExtraHolderAction implements Function0 {
    public final ValueHolder3 launcher;
    public final int kind;

    public ExtraHolderAction(ValueHolder3 launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.launcher.launch(null);
        return Unit.INSTANCE;
    }
}
