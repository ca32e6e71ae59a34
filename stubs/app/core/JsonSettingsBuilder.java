package app.core;

// Stand-in for kotlinx.serialization's JsonBuilder under its renamed name: the settings a Json { }
// block may change.
public final class JsonSettingsBuilder {
    public boolean encodeDefaults;
    public boolean isLenient;
    public boolean ignoreUnknownKeys;
    public String classDiscriminator;
    public SerializersModuleData module;
}
