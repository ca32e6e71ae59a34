package app.core;

// Stand-in for Compose UI's TextStyle under the name TextStyleSpec; TextStyle implements it.
public interface TextStyleSpec {
    /** TextStyle.copy(color, fontSize, fontWeight, ...) by its default mask: the style named with the weight. */
    static TextStyle copy(Object style, long color, long fontSize, Object fontWeight, Object fontStyle, long letterSpacing,
            long lineHeight, Object textAlign, Object textDirection, int mask) {
        return new TextStyle(style + (fontWeight != null ? " w" + fontWeight : ""));
    }
}
