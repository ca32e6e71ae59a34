package app.core;

import android.graphics.Typeface;

// Stand-in for Compose UI's FontFamily under the name TypefaceFamily: the platform typeface family
// text is set in (the default family when none is named).
public final class TypefaceFamily {
    public static final TypefaceFamily DEFAULT = new TypefaceFamily(Typeface.DEFAULT);

    public final Typeface typeface;

    public TypefaceFamily(Typeface typeface) {
        this.typeface = typeface;
    }
}
