package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Semantics blocks of the detected-videos header (see ComposeHelpersKt.renderDetectedVideosHeader):
 * kind 2 reads the count pill out as its label ("n videos detected").
 */
public final class ClickHandler implements Function1 {
    public final String label;
    public final int kind;

    public ClickHandler(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        if (kind == 2) {
            ((SemanticsConfiguration) receiver).contentDescription = label;
        }
        return Unit.INSTANCE;
    }
}
