package app.core;

/** PanelId from the page index the main screen passes. */
public final class PanelIds {
    public static PanelId fromInt(int index) {
        return new PanelId(index);
    }

    private PanelIds() {
    }
}
