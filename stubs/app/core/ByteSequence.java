package app.core;

// Stand-in for protobuf's ByteString under the name ByteSequence: a read-only run of bytes.
public interface ByteSequence {
    int size();

    byte byteAt(int index);
}
