package app.core;

// Stand-in for Compose UI's TextStyle under its obfuscated name aa4: the style text is set in.
// d is the default style; a is copy(...) with the defaults mask (a set bit keeps the base's value).
// The views set text plainly, so the stand-in keeps the values without applying them.
public final class aa4 {
    public static final aa4 d = new aa4(ColorValues.UNSPECIFIED, 0x0L, null, null, 0x0L, 0x0L, null, null);

    public final long color;
    public final long fontSize;
    public final Object fontWeight;
    public final Object fontStyle;
    public final long letterSpacing;
    public final long lineHeight;
    public final Object platformStyle;
    public final Object lineHeightStyle;

    public aa4(long color, long fontSize, Object fontWeight, Object fontStyle, long letterSpacing, long lineHeight,
            Object platformStyle, Object lineHeightStyle) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
    }

    /** copy(color, fontSize, fontWeight, fontStyle, letterSpacing, lineHeight, platformStyle, lineHeightStyle). */
    public static aa4 a(aa4 base, long color, long fontSize, Object fontWeight, Object fontStyle, long letterSpacing,
            long lineHeight, Object platformStyle, Object lineHeightStyle, int mask) {
        return new aa4((mask & 1) != 0 ? base.color : color, (mask & 2) != 0 ? base.fontSize : fontSize,
                (mask & 4) != 0 ? base.fontWeight : fontWeight, (mask & 8) != 0 ? base.fontStyle : fontStyle,
                (mask & 0x80) != 0 ? base.letterSpacing : letterSpacing, (mask & 0x20000) != 0 ? base.lineHeight : lineHeight,
                (mask & 0x80000) != 0 ? base.platformStyle : platformStyle,
                (mask & 0x100000) != 0 ? base.lineHeightStyle : lineHeightStyle);
    }
}
