package app.core;

// Stand-in for Compose foundation's TextFieldScrollerPosition under the name ScrollerPosition: how
// far a single text field's content is scrolled (px) and how far it can be.
public final class ScrollerPosition {
    public float offset;
    public float maximum;

    /** Keeps the offset within 0..maximum once the content and viewport sizes are known. */
    public void update(int viewportSize, int contentSize) {
        maximum = Math.max(0, contentSize - viewportSize);
        offset = Math.max(0f, Math.min(maximum, offset));
    }
}
