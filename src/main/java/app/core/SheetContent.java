package app.core;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Kind 5: the policy sheet's content, the policy page filling the sheet. */
public final class SheetContent implements Function3<Object, Object, Object, Object> {
    private final int kind;
    private final Object captured;

    public SheetContent(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object scope, Object composerObj, Object changedObj) {
        ComposerState composer = (ComposerState) composerObj;
        if ((((Integer) changedObj) & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 5:
                ComposeHelpers.PolicyWebView((PolicyDocument) captured, SizeKt.FillWholeMaxSize, composer, 0);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown SheetContent kind " + kind);
        }
    }
}
