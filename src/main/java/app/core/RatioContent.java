package app.core;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The seek hint (SettingsPanel, kind 0), shown while a seek swipe runs: the time it reaches and
 * how far that is from where it started, e.g. "01:12 (+12 s)".
 */
public final class RatioContent implements Function3 {
    public final StateValue start;
    public final int kind;
    public final StateValue target;

    public RatioContent(StateValue start, int kind, StateValue target) {
        this.start = start;
        this.kind = kind;
        this.target = target;
    }

    /** Seconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatTime(double seconds) {
        long total = (long) Math.max(0.0, seconds);
        long hours = total / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, total / 60 % 60, total % 60)
                : String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }

    @Override
    public final Object invoke(Object scope, Object c, Object changed) {
        ComposerState composer = (ComposerState) c;
        double target = ((Number) this.target.getValue()).doubleValue();
        long delta = Math.round(target - ((Number) this.start.getValue()).doubleValue());
        MaterialViews.text(formatTime(target) + " (" + (delta < 0 ? "" : "+") + delta + " s)", null, composer);
        return Unit.INSTANCE;
    }
}
