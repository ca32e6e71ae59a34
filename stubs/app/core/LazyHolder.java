package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Kotlin's lazy { } under the name LazyHolder: the initializer runs on the first
// getValue, once; later calls answer the same value.
public final class LazyHolder {
    private Function0<?> initializer;
    private Object value;

    public LazyHolder(Function0<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
