package app.core;

// Stand-in for Compose UI's Alignment.CenterVertically (spacing; as the vertical part of
// CENTER_START) and Alignment.Center (center)
// under a renamed holder.
public final class AlignmentTokens {
    public static final Alignment spacing = Alignment.CENTER_START;
    public static final Alignment center = Alignment.CENTER;

    private AlignmentTokens() {
    }
}
