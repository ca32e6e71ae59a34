package app.core;

// Stand-in for Compose UI's Painter as the image states name it (a placeholder or error image).
// Nothing draws here: a painter is only handed from one image state to the next.
public abstract class PlaceholderImage {
}
