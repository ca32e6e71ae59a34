package app.core;

// Stand-in for Compose foundation's Arrangement.spacedBy(space, alignment) (SpacedAligned): kept
// on the layout policy, not acted on.
public final class Spacing {
    public final float space;
    public final boolean rtlMirror;
    public final Object alignment;

    public Spacing(float space, boolean rtlMirror, Object alignment) {
        this.space = space;
        this.rtlMirror = rtlMirror;
        this.alignment = alignment;
    }
}
