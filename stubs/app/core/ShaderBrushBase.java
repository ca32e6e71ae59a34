package app.core;

import android.graphics.Shader;

// Stand-in for Compose UI graphics' ShaderBrush: a brush that paints with a shader made for the
// size to fill.
public abstract class ShaderBrushBase {
    public abstract Shader createShader(long size);
}
