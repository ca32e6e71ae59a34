package app.core;

/**
 * Stands in for protobuf's MessageLite as TaskDispatcher's writer role reads it: its size under a
 * schema.
 */
public interface ProtoMessage {
    int getSerializedSize(Serializer serializer);
}
