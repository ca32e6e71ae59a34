package app.core;

// Stand-in for Play's AppUpdateOptions: the kind of update flow asked for (0 flexible, 1 immediate).
public final class LaunchOptions {
    public final int updateType;

    public LaunchOptions(int updateType) {
        this.updateType = updateType;
    }
}
