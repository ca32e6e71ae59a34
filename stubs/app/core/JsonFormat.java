package app.core;

import kotlinx.serialization.modules.SerializersModule;

// Stand-in for kotlinx serialization's Json.Default implementation class (renamed internal).
public final class JsonFormat extends JsonCodec {
    public JsonFormat(JsonConfiguration config, SerializersModule serializersModule) {
        super(config, serializersModule);
    }
}
