package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Stand-in for protobuf-lite's GeneratedMessageLite (renamed internal): default instances by class
// and the numbered dynamic methods that messages answer (5: new builder).
public abstract class LiteMessage {
    private static final Map<Class, LiteMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class cls, LiteMessage instance) {
        DEFAULT_INSTANCES.put(cls, instance);
    }

    public abstract Object dynamicMethod(int operation);

    public Object createBuilder() {
        return dynamicMethod(5);
    }
}
