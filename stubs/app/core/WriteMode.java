package app.core;

import java.util.Arrays;
import java.util.List;

// Stand-in for kotlinx serialization's WriteMode (renamed internal): the kinds of JSON structure.
public enum WriteMode {
    OBJ,
    LIST,
    MAP,
    POLY_OBJ;

    public static final List<WriteMode> descriptors = Arrays.asList(values());
}
