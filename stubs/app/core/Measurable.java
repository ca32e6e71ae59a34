package app.core;

// Stand-in for Compose UI's Measurable: a child a layout measures with constraints (packed; see
// EmptyContent). The views lay themselves out here, so nothing calls one.
public interface Measurable {
    Placeable measure(long constraints);
}
