package app.core;

/**
 * Stands in for protobuf's Schema: writes a message's fields through a writer (TaskDispatcher's
 * writer role, CodedOutputStreamWriter).
 */
public interface Serializer {
    void writeTo(ProtoMessage message, TaskDispatcher writer) throws EncodingException;
}
