package app.core;

// Stand-in for Compose UI's Alignment.Vertical as a row takes it; Alignment implements it.
public interface VerticalArrangement {
}
