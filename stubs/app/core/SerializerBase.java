package app.core;

// Stand-in for kotlinx.serialization's ContextDescriptor: a descriptor that names the class of a
// contextual serializer.
public abstract class SerializerBase {
    public KClassHolder kClass;
}
