package app.core;

// Stand-in for Compose UI's SolidColor brush under its renamed name: one colour (a Compose colour
// value) for a path's fill or a background.
public final class SolidFill {
    public final long value;

    public SolidFill(long value) {
        this.value = value;
    }
}
