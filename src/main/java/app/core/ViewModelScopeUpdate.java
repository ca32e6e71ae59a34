package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A restart block of a screen taking a view model; kind 11: BrowserHelpers.BrowserContent (the
 * browser screen). It composes the function again with the same arguments, bit 0 of its flags
 * forced.
 */
public final class ViewModelScopeUpdate implements Function2<Object, Object, Object> {
    private final Object viewModel;
    private final Object arg;
    private final PaddingModifier modifier;
    private final int changed;
    private final int kind;

    public ViewModelScopeUpdate(Object viewModel, Object arg, PaddingModifier modifier, int changed, int kind) {
        this.viewModel = viewModel;
        this.arg = arg;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        if (kind != 11) {
            throw new IllegalStateException("Unknown ViewModelScopeUpdate kind " + kind);
        }
        BrowserHelpers.BrowserContent((BrowserViewModel) viewModel, (Function0) arg, modifier, (ComposerState) composer,
                UnsafeAccess.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
