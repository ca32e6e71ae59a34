package app.core;

// Stand-in for protobuf-lite's RawMessageInfo (renamed internal): a message's default instance,
// encoded schema and its objects.
public final class MessageInfo implements SchemaInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
