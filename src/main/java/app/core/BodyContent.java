package app.core;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The body ContentSlots gives its scaffold (items, list source, scroll target, select and dismiss
 * handlers, theme, screen state, three flags). Its body is not in the app's sources, so composing
 * it throws.
 */
public final class BodyContent implements Function2, Function3 {
    public BodyContent(List items, ListSource source, ScrollController target, Function1 onSelect, Function1 onDismiss,
            Marker theme, ScreenState context, MutableBooleanState primaryState, MutableBooleanState secondaryState,
            MutableBooleanState tertiaryState) {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        throw new UnsupportedOperationException("ContentSlots' body content is not in the app's sources");
    }

    @Override
    public Object invoke(Object padding, Object composer, Object changed) {
        throw new UnsupportedOperationException("ContentSlots' body content is not in the app's sources");
    }
}
