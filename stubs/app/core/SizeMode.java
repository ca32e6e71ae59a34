package app.core;

// Stand-in for Coil's Size: a target width and height in pixels, UNDEFINED for a free dimension.
// ORIGINAL keeps the source size; DEFAULT is the largest bitmap Coil decodes (4096 x 4096).
public final class SizeMode {
    public static final int UNDEFINED = -1;
    public static final SizeMode ORIGINAL = new SizeMode(UNDEFINED, UNDEFINED);
    public static final SizeMode DEFAULT = new SizeMode(4096, 4096);

    public final int width;
    public final int height;

    public SizeMode(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isOriginal() {
        return this == ORIGINAL;
    }
}
