package app.core;

import kotlinx.serialization.KSerializer;

// Stand-in for kotlinx serialization's StreamingJsonEncoder (renamed internal): writes a value's
// JSON text, made with the codec's real Json, to the writer.
public final class StreamEncoder {
    public final JsonWriterAdapter adapter;
    public final JsonCodec codec;

    public StreamEncoder(JsonWriterAdapter adapter, JsonCodec codec, WriteMode mode, ElementMarker[] modeReuseCache) {
        this.adapter = adapter;
        this.codec = codec;
    }

    public void encode(KSerializer serializer, Object value) {
        adapter.writer.append(JsonConfiguration.toJson(codec).encodeToString(serializer, value));
    }
}
