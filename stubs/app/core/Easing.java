package app.core;

// Stand-in for Compose animation's Easing: maps a fraction of an animation's time to a fraction of
// its progress.
public interface Easing {
    float transform(float fraction);
}
