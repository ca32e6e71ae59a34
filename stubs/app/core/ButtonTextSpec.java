package app.core;

// Stand-in for Compose UI's TextAlign value class under the name ButtonTextSpec; see TextAlignment.
public final class ButtonTextSpec extends TextAlignment {
    public ButtonTextSpec(int value) {
        super(value);
    }
}
