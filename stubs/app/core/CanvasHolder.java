package app.core;

import android.graphics.Canvas;

// Stand-in for Compose UI's CanvasHolder: the platform canvas a graphics layer draws into while it
// records (none outside recording; the stand-in records no drawing).
public final class CanvasHolder {
    public Canvas canvas;
}
