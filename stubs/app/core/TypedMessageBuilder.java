package app.core;

// Stand-in for protobuf-lite's GeneratedMessageLite.Builder (renamed internal): builds on a new
// mutable instance (dynamic method 4) of the default message.
public final class TypedMessageBuilder {
    public final TypedMessage defaultInstance;
    public final TypedMessage instance;

    public TypedMessageBuilder(TypedMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (TypedMessage) defaultInstance.dynamicMethod(4);
    }
}
