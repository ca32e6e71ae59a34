package app.core;

import java.util.Arrays;
import java.util.List;

// Stand-in for kotlin.collections' listOf(vararg) under its renamed holder.
public final class ListBuilders {
    public static List listOf(Object[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : java.util.Collections.emptyList();
    }

    private ListBuilders() {
    }
}
