/*
 * Keeps the thirteen arguments of one renderSettingsPanel call as final fields and replays that
 * call from invoke with whatever composer the caller supplies, always returning Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart block of ComposeHelpersKt.renderSettingsPanel (the main panels): it composes the function again with the same arguments, bit 0 of its flags forced. */
public final class SettingsPanelHolder implements Function2<Object, Object, Object> {
    public final int panelId;
    public final Function1 onSettingA;
    public final Function1 onSettingB;
    public final Function1 onSettingC;
    public final Function0 onConfigPanel;
    public final Function0 onThemePanel;
    public final Function0 onNightModePanel;
    public final Function0 onRemotePanel;
    public final Function0 onClosePanel;
    public final Function0 onSync;
    public final Function0 onLock;
    public final PaddingModifier outerModifier;
    /**
     * The changed-flags value of the kept call. invoke ORs in 1 before passing it through
     * updateChangedFlags, so 6 goes in as 7 and 7 stays 7.
     */
    public final int stateFlags;

    /**
     * Stores each argument as given, with no checks, so a null callback reaches
     * renderSettingsPanel unchanged.
     */
    public SettingsPanelHolder(int panelId, Function1 onSettingA, Function1 onSettingB, Function1 onSettingC, Function0 onConfigPanel, Function0 onThemePanel, Function0 onNightModePanel, Function0 onRemotePanel, Function0 onClosePanel, Function0 onSync, Function0 onLock, PaddingModifier outerModifier, int stateFlags) {
        this.panelId = panelId;
        this.onSettingA = onSettingA;
        this.onSettingB = onSettingB;
        this.onSettingC = onSettingC;
        this.onConfigPanel = onConfigPanel;
        this.onThemePanel = onThemePanel;
        this.onNightModePanel = onNightModePanel;
        this.onRemotePanel = onRemotePanel;
        this.onClosePanel = onClosePanel;
        this.onSync = onSync;
        this.onLock = onLock;
        this.outerModifier = outerModifier;
        this.stateFlags = stateFlags;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The second argument, force, is not read. composer must be a ComposerState, or the cast
        // throws ClassCastException before anything is drawn.
        ComposeHelpersKt.renderSettingsPanel(panelId, onSettingA, onSettingB, onSettingC, onConfigPanel, onThemePanel, onNightModePanel, onRemotePanel, onClosePanel, onSync, onLock, outerModifier, (ComposerState) composer, UnsafeAccess.updateChangedFlags(stateFlags | 1));
        return Unit.INSTANCE;
    }
}
