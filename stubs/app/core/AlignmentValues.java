package app.core;

// Stand-in for Compose UI's Alignment constants under the holder name AlignmentValues: CENTER is
// Alignment.Center.
public final class AlignmentValues {
    public static final Alignment CENTER = Alignment.CENTER;

    private AlignmentValues() {
    }
}
