package app.core;

// Stand-in for the platform text style defaults under the name PlatformTextOptions: the app's
// PlatformTextStyle with no font padding.
public final class PlatformTextOptions {
    public static final PlatformTextStyle defaults = new PlatformTextStyle();

    private PlatformTextOptions() {
    }
}
