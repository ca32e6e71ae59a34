package app.core;

import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlinx.serialization.json.ClassDiscriminatorMode;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

// Stand-in for kotlinx serialization's JsonConfiguration (its constructor is not public): the
// settings JsonCodec is made with. The JSON stand-ins do the coding with the real Json built from
// these settings (toJson).
public final class JsonConfiguration {
    private static final Map<JsonCodec, Json> FORMATS = new WeakHashMap<>();

    public final boolean encodeDefaults;
    public final boolean ignoreUnknownKeys;
    public final boolean explicitNulls;
    public final String prettyPrintIndent;
    public final String classDiscriminator;
    public final boolean useAlternativeNames;
    public final ClassDiscriminatorMode classDiscriminatorMode;

    public JsonConfiguration(boolean encodeDefaults, boolean ignoreUnknownKeys, boolean explicitNulls,
            String prettyPrintIndent, String classDiscriminator, boolean useAlternativeNames,
            ClassDiscriminatorMode classDiscriminatorMode) {
        this.encodeDefaults = encodeDefaults;
        this.ignoreUnknownKeys = ignoreUnknownKeys;
        this.explicitNulls = explicitNulls;
        this.prettyPrintIndent = prettyPrintIndent;
        this.classDiscriminator = classDiscriminator;
        this.useAlternativeNames = useAlternativeNames;
        this.classDiscriminatorMode = classDiscriminatorMode;
    }

    // The real Json with the codec's settings and serializers module, made once per codec.
    public static synchronized Json toJson(JsonCodec codec) {
        return FORMATS.computeIfAbsent(codec, key -> JsonKt.Json(Json.Default, builder -> {
            JsonConfiguration config = key.config;
            builder.setEncodeDefaults(config.encodeDefaults);
            builder.setIgnoreUnknownKeys(config.ignoreUnknownKeys);
            builder.setExplicitNulls(config.explicitNulls);
            builder.setClassDiscriminator(config.classDiscriminator);
            builder.setUseAlternativeNames(config.useAlternativeNames);
            builder.setClassDiscriminatorMode(config.classDiscriminatorMode);
            builder.setSerializersModule(key.serializersModule);
            return Unit.INSTANCE;
        }));
    }
}
