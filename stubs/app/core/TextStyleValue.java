package app.core;

// Stand-in for Compose UI's TextStyle under the name TextStyleValue; TextStyle implements it.
public interface TextStyleValue {

    /** TextStyle.copy(color, fontSize, fontWeight, ...) by mask. The stand-in style is only its
     *  typography role, which a copy keeps. */
    static TextStyleValue copy(TextStyleValue style, long color, long fontSize, Object fontWeight, Object fontStyle,
            long letterSpacing, long lineHeight, Object textAlign, Object lineHeightStyle, int mask) {
        return style;
    }
}
