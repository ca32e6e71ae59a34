/*
 * Keeps a bookmark sheet's arguments so the composer can call PanelDivider.bookmarkSheet again
 * with the same values; invoke uses only the ComposerState it receives.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Renders PanelDivider's bookmark sheet again with the captured arguments (its restart block). The index passed to the constructor is
 * not stored.
 */
public final class ContentInvoker implements Function2 {
    public final boolean enabled;
    public final List items;
    public final Function1 onRender;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function1 onDismiss;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final BrowserTheme scope;

    public ContentInvoker(List items, boolean enabled, Function0 onClick, Function1 onRender, Function0 onLongClick, Function1 onDismiss, Function2 leadingContent, Function2 trailingContent, BrowserTheme scope, int index) {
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
        // The changed flags come from the constant 1, not from the incoming integer, so every
        // re-render passes the same flags.
        int updateChangedFlags = UnsafeAccess.updateChangedFlags(1);
        // Arguments are passed in the order they were captured, with the composer state and the
        // flags appended last.
        PanelDivider.bookmarkSheet(this.items, this.enabled, this.onClick, this.onRender, this.onLongClick, this.onDismiss, this.leadingContent, this.trailingContent, this.scope, composerState, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
