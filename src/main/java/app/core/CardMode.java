package app.core;

/**
 * How a device card is drawn: the compact row or the expanded card.
 */
public enum CardMode {
    COMPACT,
    EXPANDED
}
