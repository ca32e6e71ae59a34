package app.core;

// Stand-in for androidx.core's WindowInsetsAnimationCompat (renamed): its progress lives in impl.
public final class InsetsAnimation {
    public static final class Impl {
        public float fraction;

        public void setFraction(float fraction) {
            this.fraction = fraction;
        }
    }

    public final Impl impl = new Impl();
}
