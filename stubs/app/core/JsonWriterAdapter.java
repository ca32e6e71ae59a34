package app.core;

// Stand-in for kotlinx serialization's composer over a JSON writer (renamed internal).
public final class JsonWriterAdapter {
    public final JsonStringWriter writer;

    public JsonWriterAdapter(JsonStringWriter writer) {
        this.writer = writer;
    }
}
