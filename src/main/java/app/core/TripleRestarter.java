/*
 * Holds the message, style, modifier and changed flags of one MessageBanner call. When invoked
 * with a composer, it calls MessageBanner again with those values and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 9: the restart block of ComposeHelpers.MessageBanner(message, style, modifier). */
public final class TripleRestarter implements Function2<Object, Object, Object> {
    private final String message;
    private final PanelStyle style;
    private final LayoutModifier modifier;
    private final int changed;
    private final int kind;

    public TripleRestarter(String message, PanelStyle style, LayoutModifier modifier, int changed, int kind) {
        this.message = message;
        this.style = style;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Bit 0 of the stored flags is set before UnsafeAccess.updateChangedFlags sees them, so a
        // changed value of 4 goes in as 5.
        ComposeHelpers.MessageBanner(message, style, modifier, (ComposerState) composer, UnsafeAccess.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
