package app.core;

// Stand-in for the start of a Compose vector path (PathBuilder().moveTo) and, under the same
// renamed name, the composite-key-hash update of a node (see NodeSetters).
public final class PathFactory {
    private PathFactory() {
    }

    public static PathDataBuilder moveTo(float x, float y) {
        PathDataBuilder path = new PathDataBuilder();
        path.moveTo(x, y);
        return path;
    }

    public static PathDataBuilder startAt(float x, float y) {
        return moveTo(x, y);
    }

    public static void applyCompositeKeyHash(int hash, ComposerState composer, int sameHash, Object setter) {
        NodeSetters.applyKeyHash(hash, composer, setter);
    }

    public static void updateCompositeKeyHash(int hash, ComposerState composer, int sameHash, Object setter) {
        NodeSetters.applyKeyHash(hash, composer, setter);
    }

    /** stringResource(id) inside its own replace group (the key keeps branches apart). */
    public static String stringResource(ComposerState composer, int key, int id, ComposerState composer2, boolean unused) {
        composer.startReplaceGroup(key);
        String value = ResourceStrings.stringResource(id, composer);
        composer.endReplaceGroup();
        return value;
    }

    /** remember { MutableInteractionSource() }, for a slot the caller found empty. */
    public static InteractionHolder rememberValue(ComposerState composer) {
        InteractionHolder source = new InteractionHolder();
        composer.updateValue(source);
        return source;
    }
}
