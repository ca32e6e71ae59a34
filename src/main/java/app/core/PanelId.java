package app.core;

/**
 * A page of the main screen's settings pager, by its index (see
 * ComposeHelpersKt.renderSettingsPanel, which opens on the page it is given).
 */
public final class PanelId {
    public static final Companion Companion = new Companion();

    public final int index;

    public PanelId(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PanelId && ((PanelId) o).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
