package app.core;

// Stand-in for the card styling of a Compose material Card as a modifier (rounded shape,
// container color) under the name CardModifiers; see SurfaceKit. Views draw none of it.
public final class CardModifiers {
    private CardModifiers() {
    }

    public static ModifierList card(Object modifier) {
        return SurfaceKit.styledCard(modifier, 12);
    }
}
