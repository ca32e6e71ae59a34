package app.core;

import kotlinx.serialization.KSerializer;

// Stand-in for kotlinx serialization's JsonTreeEncoder (renamed internal): encodes a value to a
// JSON element with the codec's real Json and hands it to the consumer.
public final class TreeEncoder {
    public final JsonCodec codec;
    public final ElementConsumer consumer;

    public TreeEncoder(JsonCodec codec, ElementConsumer consumer, int flags) {
        this.codec = codec;
        this.consumer = consumer;
    }

    public void encode(KSerializer serializer, Object value) {
        consumer.accept(JsonConfiguration.toJson(codec).encodeToJsonElement(serializer, value));
    }
}
