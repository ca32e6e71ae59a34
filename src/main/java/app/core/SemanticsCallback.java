package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Semantics of one vibration mode cell: its label as the content description, and whether it is
 * the selected mode.
 */
public final class SemanticsCallback implements Function1 {
    public final String label;
    public final boolean selected;

    public SemanticsCallback(String label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object receiver) {
        SemanticsConfiguration semantics = (SemanticsConfiguration) receiver;
        semantics.contentDescription = this.label;
        semantics.selected = this.selected;
        return Unit.INSTANCE;
    }
}
