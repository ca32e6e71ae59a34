package app.core;

// Stand-in for Compose foundation's PaddingValues(0.dp): the padding a scaffold gives its content.
public final class ZeroPadding implements MeasureProvider {
    public static final ZeroPadding INSTANCE = new ZeroPadding();

    private ZeroPadding() {
    }

    @Override
    public float start() {
        return 0f;
    }

    @Override
    public float startFor(DensityScale densityScale) {
        return 0f;
    }

    @Override
    public float end() {
        return 0f;
    }

    @Override
    public float endFor(DensityScale densityScale) {
        return 0f;
    }
}
