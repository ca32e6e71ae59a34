package app.core;

/** One entry of a list screen's state; its value is the entry's key in the list. */
public final class ActionState {
    public final Object value;

    public ActionState(Object value) {
        this.value = value;
    }
}
