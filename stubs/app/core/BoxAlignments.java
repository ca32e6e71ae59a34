package app.core;

// Stand-in for Compose UI's Alignment constants under the names the helper boxes use: the banner
// at the top centre, content at the top start (Box's default), a progress indicator centred.
public final class BoxAlignments {
    public static final Alignment bannerAlignment = Alignment.TOP_CENTER;
    public static final Alignment contentAlignment = Alignment.TOP_START;
    public static final Alignment progressAlignment = Alignment.CENTER;

    private BoxAlignments() {
    }
}
