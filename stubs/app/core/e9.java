package app.core;

// Stand-in for Compose UI's Alignment companion under the obfuscated holder e9: y is Start, w is
// CenterVertically, v is Top.
public final class e9 {
    public static final ry y = Alignment.CENTER_START;
    public static final sy w = Alignment.CENTER;
    public static final sy v = Alignment.TOP_CENTER;

    private e9() {
    }
}
