package app.core;

// Stand-in for androidx.activity's default system bar scrims (renamed library constants).
public final class ScrimColors {
    public static final int LIGHT = 0xE6FFFFFF;
    public static final int DARK = 0x801B1B1B;

    private ScrimColors() {
    }
}
