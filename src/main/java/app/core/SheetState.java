package app.core;

/**
 * What a selection sheet reports (MultiTask's last kind): the value chosen, and whether the sheet
 * was dismissed with it.
 */
public final class SheetState {
    public final Object value;
    public final boolean dismissed;

    public SheetState(Object value, boolean dismissed) {
        this.value = value;
        this.dismissed = dismissed;
    }
}
