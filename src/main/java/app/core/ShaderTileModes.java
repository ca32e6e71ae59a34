/*
 * Singleton that reports Shader.TileMode.DECAL together with a fixed index 3.
 */
package app.core;

import android.graphics.Shader;

public final class ShaderTileModes {
    public static final ShaderTileModes INSTANCE = new ShaderTileModes();
    public final Shader.TileMode getTileMode() {
        return Shader.TileMode.DECAL;
    }

    public final int getTileModeIndex() {
        return 3;
    }
}
