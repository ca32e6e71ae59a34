package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The top bar ContentSlots gives its scaffold (screen state, host, click, "open app details" flag,
 * long click). Its body is not in the app's sources, so composing it throws.
 */
public final class HeaderContent implements Function2, Function3 {
    public HeaderContent(ScreenState context, ScreenHost host, Function0 onClick, boolean openAppDetails,
            Function0 onLongClick) {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        throw new UnsupportedOperationException("ContentSlots' header content is not in the app's sources");
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        throw new UnsupportedOperationException("ContentSlots' header content is not in the app's sources");
    }
}
