package app.core;

import kotlinx.serialization.json.JsonPrimitive;

// Stand-in for kotlinx serialization's JsonPrimitiveDecoder (renamed internal).
public final class PrimitiveDecoder extends JsonDecoderBase {
    public PrimitiveDecoder(JsonCodec codec, JsonPrimitive element, String polymorphicDiscriminator) {
        super(codec, element);
    }
}
