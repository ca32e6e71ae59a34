package app.core;

// Stand-in for the card styling of Compose material's Surface/Card as a modifier (shape,
// background, elevation by the given size) under the name SurfaceKit: views draw none of it.
public final class SurfaceKit {
    private SurfaceKit() {
    }

    public static ModifierList styledCard(Object modifier, int cornerRadius) {
        return ModifierList.of(modifier);
    }
}
