package app.core;

// Stand-in for Compose animation's LinearEasing under a renamed holder; nothing animates here.
// DEFAULT_EASING is the same easing as an Easing: progress equals time.
public final class Easings {
    public static final Object LINEAR = "LinearEasing";
    public static final Easing DEFAULT_EASING = fraction -> fraction;

    private Easings() {
    }
}
