package app.core;

// Stand-in for Compose UI's Modifier.clip(shape) under the name DrawModifiers; see
// ViewModelScopeKt.clip.
public final class DrawModifiers {
    private DrawModifiers() {
    }

    public static ModifierList clip(Object modifier, Object shape) {
        return ViewModelScopeKt.clip(modifier, shape);
    }
}
