package app.core;

import com.nornerix.app.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The restart block of MainActivity.ScreenContent: re-runs it with the flags of its last run
 * (kind 0 after the screens, 1 after the loading indicator), marked as forced.
 */
public final class RecomposeBlock implements Function2 {
    public final MainActivity activity;
    public final int flags;
    public final int kind;

    public RecomposeBlock(MainActivity activity, int flags, int kind) {
        this.activity = activity;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        this.activity.ScreenContent(this.flags | 1, (ComposerState) composer);
        return Unit.INSTANCE;
    }
}
