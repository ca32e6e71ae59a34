package app.core;

// Stand-in for Compose UI's clip modifier under the holder ClipModifiers; see ComposeUtil.clip.
public final class ClipModifiers {
    public static ModifierList clip(Object modifier, Object shape) {
        return ComposeUtil.clip(modifier, shape);
    }

    private ClipModifiers() {
    }
}
