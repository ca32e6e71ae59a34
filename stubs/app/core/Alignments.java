package app.core;

// Stand-in for Compose foundation's Arrangement.Center under its renamed holder (arrangements are
// kept, not acted on; see AxisPolicy).
public final class Alignments {
    public static final Object Center = new Object() {
        @Override
        public String toString() {
            return "Arrangement.Center";
        }
    };

    // MainActivity also names Compose UI's Alignment.Center here (its screens' box).
    public static final Alignment centerAlignment = Alignment.CENTER;

    private Alignments() {
    }
}
