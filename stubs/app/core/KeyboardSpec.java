package app.core;

// Stand-in for Compose foundation's KeyboardOptions(keyboardType, imeAction) as compiled with its
// default-arguments mask, under the name KeyboardSpec (type 7 is Password, 1 Text).
public final class KeyboardSpec implements StyleSpec {
    public final int keyboardType;
    public final int imeAction;

    public KeyboardSpec(int keyboardType, int imeAction, int mask) {
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
    }
}
