package app.core;

// Stand-in for Compose UI's PlatformParagraphStyle under the name ParagraphStyleOptions: whether
// font padding is included (false by default) and the emoji support match (0, Default).
public final class ParagraphStyleOptions {
    public final boolean includeFontPadding;
    public final int emojiSupportMatch;

    public ParagraphStyleOptions() {
        this(false, 0);
    }

    public ParagraphStyleOptions(boolean includeFontPadding, int emojiSupportMatch) {
        this.includeFontPadding = includeFontPadding;
        this.emojiSupportMatch = emojiSupportMatch;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ParagraphStyleOptions && ((ParagraphStyleOptions) o).includeFontPadding == includeFontPadding
                && ((ParagraphStyleOptions) o).emojiSupportMatch == emojiSupportMatch;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(includeFontPadding) * 31 + emojiSupportMatch;
    }

    @Override
    public String toString() {
        return "PlatformParagraphStyle(includeFontPadding=" + includeFontPadding + ", emojiSupportMatch=" + emojiSupportMatch + ")";
    }
}
