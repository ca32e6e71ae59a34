package app.core;

/** What the player's overlay chip shows (SettingsPanel): the devices' label, e.g. "2 devices". */
public final class OverlayData {
    public final String label;

    public OverlayData(String label) {
        this.label = label;
    }
}
