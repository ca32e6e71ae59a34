package app.core;

// Stand-in for an empty Compose text style token (nothing set).
public final class TextStyleToken {
}
