package app.core;

import java.util.Collections;
import java.util.Map;

// Stand-in for kotlinx.serialization's SerializersModuleImpl under its renamed name: the four
// registration maps, keyed by KClass (contextual providers, polymorphic subclasses by base class,
// default serializer and deserializer providers).
public final class SerializersModuleData {
    public final Map contextual;
    public final Map polymorphic;
    public final Map defaultSerializers;
    public final Map defaultDeserializers;

    public SerializersModuleData(Map contextual, Map polymorphic, Map defaultSerializers, Map defaultDeserializers) {
        this.contextual = contextual;
        this.polymorphic = polymorphic;
        this.defaultSerializers = defaultSerializers;
        this.defaultDeserializers = defaultDeserializers;
    }

    static SerializersModuleData empty() {
        return new SerializersModuleData(Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(),
                Collections.emptyMap());
    }
}
