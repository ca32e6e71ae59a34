package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;

// Stand-in for kotlinx serialization's tree decoders (renamed internals): decodes a value from a
// JSON element with the codec's real Json.
public abstract class JsonDecoderBase {
    public final JsonCodec codec;
    public final JsonElement element;

    public JsonDecoderBase(JsonCodec codec, JsonElement element) {
        this.codec = codec;
        this.element = element;
    }

    public Object decode(KSerializer serializer) {
        return JsonConfiguration.toJson(codec).decodeFromJsonElement(serializer, element);
    }
}
