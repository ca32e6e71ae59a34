package app.core;

// Stand-in for Compose UI's Density as some of the code names it. The code only names the type here; it has no members yet.
public interface ScreenDensity {
}
