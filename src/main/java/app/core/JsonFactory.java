package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the parameter maps sent as JSON bodies and passed between billing callbacks. */
public final class JsonFactory {
    private JsonFactory() {
    }

    public static JsonParams newParams() {
        return new JsonParams();
    }

    /** A read-only view of the parameters, in the order they were put. */
    public static Map<String, Object> toMap(JsonParams params) {
        return Collections.unmodifiableMap(params);
    }
}
