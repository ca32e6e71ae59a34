package app.core;

import java.io.ByteArrayOutputStream;

/**
 * Stands in for protobuf's CodedOutputStream: tags and lengths as varints into a byte buffer;
 * writerAdapter is the field writer wrapping it (TaskDispatcher's writer role).
 */
public final class MessageWriter {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public TaskDispatcher writerAdapter;

    public void writeTag(int fieldNumber, int wireType) {
        writeVarint((fieldNumber << 3) | wireType);
    }

    public void writeLength(int length) {
        writeVarint(length);
    }

    private void writeVarint(int value) {
        while ((value & ~0x7F) != 0) {
            this.out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        this.out.write(value);
    }
}
