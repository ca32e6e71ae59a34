package app.core;

// Stand-in for Compose material's TextFieldColors: the colors given, kept and not drawn.
public final class FieldColors implements ColorSpec {
    public final long[] colors;

    public FieldColors(long[] colors) {
        this.colors = colors;
    }
}
