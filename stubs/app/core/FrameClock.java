package app.core;

// Stand-in for Compose runtime's MonotonicFrameClock under its renamed name.
public interface FrameClock {
}
