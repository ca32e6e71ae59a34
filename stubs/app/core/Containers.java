package app.core;

// Stand-in for Compose foundation's Box(modifier, propagateMinConstraints, content) and the Link
// screen's card surface modifier under the name Containers; see SurfaceKit.
public final class Containers {
    public static void container(Object modifier, boolean propagateMinConstraints, Object content, ComposerState composer,
            int changed, int defaults) {
        SurfaceKit.boxContainer(modifier, propagateMinConstraints, content, composer, changed, defaults);
    }

    /** The card's background and shape: views draw none of it. */
    public static ModifierList cardSurface(Object modifier) {
        return SurfaceKit.styledCard(modifier, 16);
    }

    private Containers() {
    }
}
