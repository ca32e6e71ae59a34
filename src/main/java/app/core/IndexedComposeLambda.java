package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * One class for several composable blocks of DeviceUiKt, chosen by kind. Kind 2 is the restart
 * block of DeviceUiKt.LoginHeader (first field: the changed flags). Kinds 7 to 12 are the content
 * of DeviceUiKt's static lambdas (session item, dialog button, pairing action, device row, sync
 * indicator, login header); their bodies are not in the app's sources and nothing calls them, so
 * invoking one fails instead of showing made-up content.
 */
public final class IndexedComposeLambda implements Function2, Function3 {
    public final int changed;
    public final int kind;

    public IndexedComposeLambda(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    public IndexedComposeLambda(int kind) {
        this(0, kind);
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        if (kind == 2) {
            DeviceUiKt.LoginHeader(UnsafeAccess.updateChangedFlags(changed | 1), (ComposerState) composer);
            return Unit.INSTANCE;
        }
        throw new UnsupportedOperationException("DeviceUiKt composable block " + kind + " is not in the app's sources");
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changedArg) {
        throw new UnsupportedOperationException("DeviceUiKt composable block " + kind + " is not in the app's sources");
    }
}
