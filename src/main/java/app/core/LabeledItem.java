/*
 * Pairs a lookup key with a display label; toString yields only the label, never the key.
 */
package app.core;

public final class LabeledItem extends SelectableItem {
    public final String key;
    public final String label;

    public LabeledItem(String key, String label) {
        this.key = key;
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
