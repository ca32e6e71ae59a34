/*
 * Composable content lambda for a screen: invoke either draws a scaffold with a header slot and a
 * body slot, or skips when the composer allows it and the change bits say nothing relevant
 * changed. The constructor only stores values. The header receives context, host, the two click
 * callbacks and openAppDetails. The body receives the item list, its source, the scroll target,
 * the select and dismiss callbacks, theme, context and the three states. New HeaderContent and
 * BodyContent objects are built on each call that draws, so they read this instance's fields as
 * stored.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class ContentSlots implements Function3 {
    public final ScreenState context;
    public final ScreenHost host;
    public final Function0 onClick;
    public final boolean openAppDetails;
    public final Function0 onLongClick;
    public final List items;
    public final ListSource source;
    public final ScrollController target;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Marker theme;
    public final MutableBooleanState primaryState;
    public final MutableBooleanState secondaryState;
    public final MutableBooleanState tertiaryState;

    public ContentSlots(ScreenState context, ScreenHost host, Function0 onClick, boolean openAppDetails, Function0 onLongClick, List items, ListSource source, ScrollController target, Function1 onSelect, Function1 onDismiss, Marker theme, MutableBooleanState primaryState, MutableBooleanState secondaryState, MutableBooleanState tertiaryState) {
        this.context = context;
        this.host = host;
        this.onClick = onClick;
        this.openAppDetails = openAppDetails;
        this.onLongClick = onLongClick;
        this.items = items;
        this.source = source;
        this.target = target;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.theme = theme;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ComposerState composerState = (ComposerState) composer;
        int intValue = ((Number) changed).intValue();
        // Draws unless the masked bits equal 16 and the composer is also skipping. Example:
        // changed 16 gives 16 & 17 = 16, so a skipping composer skips; changed 17 gives 17 and
        // changed 0 gives 0, so both always draw.
        if ((intValue & 17) != 16 || !composerState.isSkipping()) {
            // Background colour for the scaffold; the other slots are passed as null and the
            // numeric options as zero.
            long background = Palette.DEFAULT;
            CommonUtils.screenScaffold(null, ComposeLambdas.composableLambda(584379139, new HeaderContent(this.context, this.host, this.onClick, this.openAppDetails, this.onLongClick), composerState), null, null, null, 0, background, 0L, null, ComposeLambdas.composableLambda(8849678, new BodyContent(this.items, this.source, this.target, this.onSelect, this.onDismiss, this.theme, this.context, this.primaryState, this.secondaryState, this.tertiaryState), composerState), composerState, 806879280);
        } else {
            // Nothing is drawn on this path; the composer is told to skip the rest.
            composerState.skipRemaining();
        }
        return Unit.INSTANCE;
    }
}
