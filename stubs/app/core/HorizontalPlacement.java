package app.core;

// Stand-in for Compose UI's Alignment.Horizontal as a lazy list's item alignment.
public interface HorizontalPlacement {
}
