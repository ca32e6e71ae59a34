/*
 * Holds every argument of one renderOptionsSection call so that the section can be composed again
 * with the same inputs. invoke replays that call on the composer it is given and ignores its
 * second argument. The flags it passes are the stored ones with bit 0 set, run through
 * updateChangedFlags.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The restart block of ComposeHelpersKt.renderOptionsSection: it composes the function again with the same arguments, bit 0 of its flags forced. */
public final class OptionsSectionHolder implements Function2<Object, Object, Object> {
    public final boolean isEnabled;
    public final boolean isKidsMode;
    public final boolean isGuestPlaying;
    public final Function0 onLogin;
    public final Function0 onSync;
    public final Function0 onTheme;
    public final Function0 onRemote;
    public final Function0 onPrompt;
    public final Function0 onLang;
    public final Function0 onQuality;
    public final ButtonColors colors;
    public final PaddingModifier modifier;
    /**
     * The changed flags of the call this block restarts. They are not used as stored; bit 0 is
     * added at replay.
     */
    public final int stateFlags;

    public OptionsSectionHolder(boolean isEnabled, boolean isKidsMode, boolean isGuestPlaying, Function0 onLogin, Function0 onSync, Function0 onTheme, Function0 onRemote, Function0 onPrompt, Function0 onLang, Function0 onQuality, ButtonColors colors, PaddingModifier modifier, int stateFlags) {
        this.isEnabled = isEnabled;
        this.isKidsMode = isKidsMode;
        this.isGuestPlaying = isGuestPlaying;
        this.onLogin = onLogin;
        this.onSync = onSync;
        this.onTheme = onTheme;
        this.onRemote = onRemote;
        this.onPrompt = onPrompt;
        this.onLang = onLang;
        this.onQuality = onQuality;
        this.colors = colors;
        this.modifier = modifier;
        this.stateFlags = stateFlags;
    }

    /**
     * Each stored value goes back to renderOptionsSection in the order of its own parameters,
     * followed by the composer to recompose in.
     */
    @Override
    public Object invoke(Object composer, Object force) {
        // Bit 0 is ORed in, so stored flags of 6 become 7 and flags of 7 stay 7, before
        // updateChangedFlags adjusts them.
        ComposeHelpersKt.renderOptionsSection(isEnabled, isKidsMode, isGuestPlaying, onLogin, onSync, onTheme, onRemote, onPrompt, onLang, onQuality, colors, modifier, (ComposerState) composer, UnsafeAccess.updateChangedFlags(stateFlags | 1));
        return Unit.INSTANCE;
    }
}
