/*
 * Builds a lookup from ItemKind ordinal to switch case label.
 */
package app.core;

public abstract class NpSwitchMap {
    // Maps ItemKind ordinals to switch case labels.
    public static final int[] $SwitchMap$app$core$ItemKind;

    static {
        // Sized by the count of ItemKind constants; ordinals 0, 1 and 2 map to labels 1, 2 and 3,
        // and any further entries stay 0.
        int[] labels = new int[ItemKind.values().length];
        try {
            labels[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            labels[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            labels[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$ItemKind = labels;
    }
}
