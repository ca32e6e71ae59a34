package app.core;

// Stand-in for Compose UI's TextStyle under the name TextAppearance; TextStyle implements it. copy
// is TextStyle.copy with its defaults mask: the stand-in applies no style, so the copy keeps the
// base style's name.
public interface TextAppearance {
    static TextStyle copy(TextStyle base, long color, long fontSize, Object fontWeight, Object fontStyle, long letterSpacing,
            long lineHeight, Object textAlign, Object platformStyle, int defaults) {
        return new TextStyle(base.name);
    }
}
