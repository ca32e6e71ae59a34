package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Composable lambdas the lists share; EMPTY is a list's closing entry, which shows nothing. */
public final class ComposableHolder {
    public static final Function3<Object, Object, Object, Object> EMPTY = (itemScope, composer, changed) -> Unit.INSTANCE;

    private ComposableHolder() {
    }
}
