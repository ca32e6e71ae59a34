package app.core;

import android.graphics.Outline;

// Stand-in for the outline a graphics layer clips to and casts its shadow by, under the name
// LayerOutline: the platform Outline.
public final class LayerOutline {
    public final Outline outline;

    public LayerOutline(Outline outline) {
        this.outline = outline;
    }
}
