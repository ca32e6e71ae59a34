package app.core;

// Stand-in for Compose UI's Modifier.rotate and foundation's Spacer under a renamed holder. The
// rotation is kept on the modifier as a plain element, not drawn.
public final class ModifierOps {
    private ModifierOps() {
    }

    /** rotate(degrees): a rotation element after modifier. */
    public static ModifierList rotate(Object modifier, float degrees) {
        return ModifierList.with(modifier, new Rotate(degrees));
    }

    /** Spacer(modifier). */
    public static void spacer(ComposerState composer, Object modifier) {
        SpacerComposables.spacer(composer, modifier);
    }

    /** A rotation in degrees. */
    public static final class Rotate {
        public final float degrees;

        public Rotate(float degrees) {
            this.degrees = degrees;
        }
    }
}
