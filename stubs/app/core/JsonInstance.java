package app.core;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

// Stand-in for kotlinx.serialization's JsonImpl under its renamed name: the configuration and
// module it was built from, and the real Json with the same settings that does the work.
public final class JsonInstance {
    public final JsonConfigData config;
    public final SerializersModuleData module;
    public final Json json;

    public JsonInstance(JsonConfigData config, SerializersModuleData module) {
        this.config = config;
        this.module = module;
        this.json = JsonKt.Json(Json.Default, builder -> {
            JsonBuilder b = (JsonBuilder) builder;
            b.setEncodeDefaults(config.encodeDefaults);
            b.setIgnoreUnknownKeys(config.ignoreUnknownKeys);
            b.setLenient(config.isLenient);
            b.setClassDiscriminator(config.classDiscriminator);
            b.setAllowStructuredMapKeys(config.allowStructuredMapKeys);
            b.setClassDiscriminatorMode(config.discriminatorMode);
            return kotlin.Unit.INSTANCE;
        });
    }
}
