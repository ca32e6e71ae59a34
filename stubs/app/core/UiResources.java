package app.core;

// Stand-in for Compose UI's painterResource under the name UiResources: the painter is the
// drawable's resource id (the stand-in draws no images; icons are placeholder views).
public final class UiResources {
    private UiResources() {
    }

    public static Integer painterResource(int id, int changed, ComposerState composer) {
        return id;
    }
}
