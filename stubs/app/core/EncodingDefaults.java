package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for protobuf's Internal.UTF_8.
 */
public final class EncodingDefaults {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private EncodingDefaults() {
    }
}
