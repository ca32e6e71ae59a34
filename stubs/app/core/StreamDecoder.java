package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

// Stand-in for kotlinx serialization's StreamingJsonDecoder (renamed internal): decodes the
// lexer's whole text with the codec's real Json and marks it read.
public final class StreamDecoder {
    public final JsonCodec codec;
    public final WriteMode mode;
    public final JsonLexer lexer;
    public final SerialDescriptor descriptor;

    public StreamDecoder(JsonCodec codec, WriteMode mode, JsonLexer lexer, SerialDescriptor descriptor, Object discriminatorHolder) {
        this.codec = codec;
        this.mode = mode;
        this.lexer = lexer;
        this.descriptor = descriptor;
    }

    public Object decode(KSerializer serializer) {
        Object value = JsonConfiguration.toJson(codec).decodeFromString(serializer, lexer.source);
        lexer.currentPosition = lexer.source.length();
        return value;
    }
}
