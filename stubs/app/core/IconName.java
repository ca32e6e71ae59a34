package app.core;

// Stand-in for an icon's identity as the icon cache keys it (DispatchFunction2's default kind:
// "name|kind|tag"): its name, its style's kind and its tag.
public final class IconName {
    public final String name;
    public final Style style;
    public final String tag;

    public IconName(String name, Style style, String tag) {
        this.name = name;
        this.style = style;
        this.tag = tag;
    }

    /** An icon's style; kind names it (filled, outlined, ...). */
    public static final class Style {
        public final String kind;

        public Style(String kind) {
            this.kind = kind;
        }
    }
}
