package app.core;

import kotlinx.serialization.json.JsonObject;

// Stand-in for kotlinx serialization's JsonTreeDecoder (renamed internal).
public final class ObjectDecoder extends JsonDecoderBase {
    public ObjectDecoder(JsonCodec codec, JsonObject element, String polymorphicDiscriminator, int flags) {
        super(codec, element);
    }
}
