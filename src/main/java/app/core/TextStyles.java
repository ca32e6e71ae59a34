package app.core;

public abstract class TextStyles {

    public static final aa4 DEFAULT;

    static {
        // Built once at class load from aa4.d with new line-spacing and platform options.
        aa4 textStyle = aa4.d;
        LineSpacingStyle lineSpacingStyle = new LineSpacingStyle(0, LineSpacingMode.standard);
        aa4 style = aa4.a(textStyle, 0L, 0L, null, null, 0L, 0L, PlatformTextOptions.defaults, lineSpacingStyle, 15204351);
        DEFAULT = style;
    }

    /** The body text style the screens read: the one style built above. */
    public static final aa4 body = DEFAULT;
}
