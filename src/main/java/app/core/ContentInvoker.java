package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Renders PanelDivider again with the captured arguments. The index passed to the constructor is
 * not stored.
 */
public final class ContentInvoker implements BinaryCallback {
    public final boolean enabled;
    public final List items;
    public final UnaryCallback onRender;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final UnaryCallback onDismiss;
    public final BinaryCallback leadingContent;
    public final BinaryCallback trailingContent;
    public final LayoutModifier scope;

    public ContentInvoker(List items, boolean enabled, Function0 onClick, UnaryCallback onRender, Function0 onLongClick, UnaryCallback onDismiss, BinaryCallback leadingContent, BinaryCallback trailingContent, LayoutModifier scope, int index) {
        this.items = items;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onRender = onRender;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerState composerState = (ComposerState) obj;
        ((Integer) obj2).getClass();
        // The changed flags always come from the constant 1, never from the incoming argument.
        int updateChangedFlags = UnsafeAccess.updateChangedFlags(1);
        PanelDivider.render(this.items, this.enabled, this.onClick, this.onRender, this.onLongClick, this.onDismiss, this.leadingContent, this.trailingContent, this.scope, composerState, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
