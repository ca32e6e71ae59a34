package app.core;

import java.util.LinkedHashMap;

/** Parameters being built, kept in the order they are put (JsonFactory). */
public final class JsonParams extends LinkedHashMap<String, Object> {
}
