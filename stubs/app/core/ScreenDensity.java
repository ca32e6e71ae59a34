package app.core;

// Stand-in for Compose UI's Density as some of the code names it. Density implements it.
public interface ScreenDensity {
}
