package app.core;

import kotlinx.serialization.json.ClassDiscriminatorMode;

// Stand-in for kotlinx.serialization's JsonConfiguration under its renamed name: the settings
// DeviceUiKt.buildJson reads and writes.
public final class JsonConfigData {
    /**
     * Seven settings only; kotlinx.serialization's JsonConfiguration also holds prettyPrint,
     * explicitNulls, coerceInputValues and more.
     */
    public final boolean encodeDefaults;
    public final boolean ignoreUnknownKeys;
    public final boolean isLenient;
    public final String prettyPrintIndent;
    public final String classDiscriminator;
    public final boolean allowStructuredMapKeys;
    public final ClassDiscriminatorMode discriminatorMode;

    public JsonConfigData(boolean encodeDefaults, boolean ignoreUnknownKeys, boolean isLenient, String prettyPrintIndent,
            String classDiscriminator, boolean allowStructuredMapKeys, ClassDiscriminatorMode discriminatorMode) {
        this.encodeDefaults = encodeDefaults;
        this.ignoreUnknownKeys = ignoreUnknownKeys;
        this.isLenient = isLenient;
        this.prettyPrintIndent = prettyPrintIndent;
        this.classDiscriminator = classDiscriminator;
        this.allowStructuredMapKeys = allowStructuredMapKeys;
        this.discriminatorMode = discriminatorMode;
    }
}
