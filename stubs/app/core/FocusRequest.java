package app.core;

// Stand-in for Compose UI's FocusDirection, boxed: its value (Next 1, Previous 2, Left 3, Right 4,
// Up 5, Down 6, Enter 7, Exit 8).
public final class FocusRequest {
    public final int direction;

    public FocusRequest(int direction) {
        this.direction = direction;
    }
}
