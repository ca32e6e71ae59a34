/*
 * Keeps an OptionalValue copy of a segment list; the static block builds an empty instance and
 * calls the radix helpers once at class load.
 */
package app.core;

import java.util.List;

public final class ConfigHolder {
    public static final int DEFAULT_MODE = 0;

    public final OptionalValue segments;

    static {
        ElementIterator iterator = OptionalValue.EMPTY_ITERATOR;
        new ConfigHolder(EmptyArrayList.EMPTY);
        PlatformUtil.intToStringMaxRadix(0);
        PlatformUtil.intToStringMaxRadix(1);
    }

    public ConfigHolder(List list) {
        this.segments = OptionalValue.copyOf(list);
    }
}
