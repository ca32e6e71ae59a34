/*
 * Captures every argument of one ComposeHelpers.ReorderableItem call, so invoking it composes that
 * item again with the composer it is passed. The captured values are the item scope, reorder
 * state, key, both modifiers, the enabled flag and the content.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 2: the restart block of ComposeHelpers.ReorderableItem. */
public final class ItemRestarter implements Function2<Object, Object, Object> {
    private final ItemScope itemScope;
    private final ReorderState state;
    /**
     * The item's key, handed back unchanged so the rerun refers to the same item.
     */
    private final Object key;
    private final LayoutModifier modifier;
    private final boolean enabled;
    private final LayoutModifier animationModifier;
    private final ItemContent content;
    private final int changed;
    private final int kind;

    public ItemRestarter(ItemScope itemScope, ReorderState state, Object key, LayoutModifier modifier, boolean enabled,
            LayoutModifier animationModifier, ItemContent content, int changed, int kind) {
        this.itemScope = itemScope;
        this.state = state;
        this.key = key;
        this.modifier = modifier;
        this.enabled = enabled;
        this.animationModifier = animationModifier;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The stored changed flags get bit 0 set and pass through updateChangedFlags. The other
        // arguments are handed on in the order they were captured.
        ComposeHelpers.ReorderableItem(itemScope, state, key, modifier, enabled, animationModifier, content, (ComposerState) composer,
                UnsafeAccess.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
