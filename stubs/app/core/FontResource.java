package app.core;

// Stand-in for Compose UI's ResourceFont: a font resource id.
public final class FontResource {
    public final int resId;

    public FontResource(int resId) {
        this.resId = resId;
    }
}
