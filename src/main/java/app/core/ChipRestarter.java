/*
 * Holds the arguments of one SelectableChip call so that invoke can compose the chip again with
 * them. The composer handed to invoke is used as is, and invoke's second argument is not read.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart block of ComposeHelpers.SelectableChip. */
public final class ChipRestarter implements Function2<Object, Object, Object> {
    private final String text;
    private final LayoutModifier modifier;
    private final boolean selected;
    private final int changed;
    private final int defaults;

    public ChipRestarter(String text, LayoutModifier modifier, boolean selected, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Only the changed flags are altered, with bit 0 set before conversion; defaults passes
        // through untouched.
        ComposeHelpers.SelectableChip(text, modifier, selected, (ComposerState) composer, UnsafeAccess.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
