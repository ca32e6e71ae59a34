package app.core;

import kotlinx.serialization.json.ClassDiscriminatorMode;

// Stand-in for kotlinx.serialization's Json.Default under its renamed name: the default settings
// (as kotlinx.serialization's own defaults) and the empty module.
public final class JsonDefault {
    public static final JsonDefault INSTANCE = new JsonDefault();

    public final JsonConfigData config = new JsonConfigData(false, false, false, "    ", "type", false,
            ClassDiscriminatorMode.POLYMORPHIC);
    public final SerializersModuleData module = EmptyModules.EMPTY;

    private JsonDefault() {
    }
}
