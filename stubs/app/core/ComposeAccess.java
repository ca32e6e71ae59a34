package app.core;

// Stand-in for the result of Compose UI's layout(width, height) {} with nothing to place, under the
// name ComposeAccess (kind 12: the empty layout's result, 0 x 0).
public final class ComposeAccess implements MeasureResult {
    public final int kind;
    public final int width;
    public final int height;

    public ComposeAccess(int kind) {
        this.kind = kind;
        this.width = 0;
        this.height = 0;
    }
}
