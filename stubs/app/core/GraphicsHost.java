package app.core;

// Stand-in for Compose UI's GraphicsContext (the layer factory a lazy list's item animations draw
// with); nothing is drawn here, so it carries nothing.
public final class GraphicsHost {
    public static final GraphicsHost INSTANCE = new GraphicsHost();

    private GraphicsHost() {
    }
}
