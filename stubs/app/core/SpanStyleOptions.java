package app.core;

// Stand-in for Compose UI's PlatformSpanStyle under the name SpanStyleOptions: it holds nothing
// of its own, so all are equal.
public final class SpanStyleOptions {
    @Override
    public boolean equals(Object o) {
        return o instanceof SpanStyleOptions;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "PlatformSpanStyle()";
    }
}
