package androidx.compose.ui.semantics;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Compose UI's SemanticsConfiguration as its obfuscated fields read it: l is the
// property map (SemanticsKey to value), m is isMergingSemanticsOfDescendants.
public final class SemanticsConfiguration {
    public final Map l = new LinkedHashMap();
    public boolean m;

    /** set(key, value): the property under key is value. */
    public void set(Object key, Object value) {
        l.put(key, value);
    }

    /** get(key) (operator []): the property under key; a missing key fails, as in Compose. */
    public Object get(Object key) {
        if (!l.containsKey(key)) {
            throw new IllegalStateException("Key not present: " + key + " - consider getOrElse or getOrNull");
        }
        return l.get(key);
    }
}
