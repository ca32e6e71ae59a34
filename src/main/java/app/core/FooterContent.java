package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The centre hint (SettingsPanel, kind 0): a play or pause mark, as playing tells, after a play or pause gesture. */
public final class FooterContent implements Function3 {
    public final int kind;
    public final StateValue playing;

    public FooterContent(int kind, StateValue playing) {
        this.kind = kind;
        this.playing = playing;
    }

    @Override
    public final Object invoke(Object scope, Object c, Object changed) {
        ComposerState composer = (ComposerState) c;
        MaterialViews.icon(null, (Boolean) this.playing.getValue() ? "Playing" : "Paused", null, composer);
        return Unit.INSTANCE;
    }
}
