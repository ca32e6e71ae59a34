package app.core;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.Set;

/**
 * Helpers for the cache key of a web video (MediaLoadTask): which query parameters name the video,
 * and decoding of query parts.
 */
public final class CacheKeyUtil {
    /**
     * Lowercased names of the query parameters that identify a video. The set the app ships with
     * is not in the code; none is known here, so a key is made from host and path alone.
     */
    public static final Set<String> KEY_PARAMS = Collections.emptySet();

    private CacheKeyUtil() {
    }

    /** Form-decodes a query part; text that does not decode is kept as it is. */
    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
