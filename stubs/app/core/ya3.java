package app.core;

import java.util.Map;

// Stand-in for an obfuscated Firebase encoder registry: object encoders and value encoders by
// class, and the fallback for the rest.
public final class ya3 {
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public ya3(Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
