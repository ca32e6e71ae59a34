package app.core;

// Stand-in for kotlinx serialization's JsonToStringWriter (renamed internal): text written into a
// pooled char buffer, which release gives back.
public final class JsonStringWriter {
    public char[] array;
    private final StringBuilder text = new StringBuilder();

    public JsonStringWriter(int kind, byte unused) {
    }

    public void append(String value) {
        text.append(value);
    }

    public void release() {
        if (array != null) {
            CharArrayPool.INSTANCE.release(array);
            array = null;
        }
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
