package app.core;

import kotlinx.serialization.json.JsonArray;

// Stand-in for kotlinx serialization's JsonTreeListDecoder (renamed internal).
public final class ArrayDecoder extends JsonDecoderBase {
    public ArrayDecoder(JsonCodec codec, JsonArray element) {
        super(codec, element);
    }
}
