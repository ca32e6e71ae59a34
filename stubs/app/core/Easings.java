package app.core;

// Stand-in for Compose animation's LinearEasing under a renamed holder; nothing animates here.
public final class Easings {
    public static final Object LINEAR = "LinearEasing";

    private Easings() {
    }
}
