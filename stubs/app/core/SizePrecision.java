package app.core;

/**
 * Stands in for the image loader's Precision (Coil's, renamed): whether an image must be exactly
 * the requested size, or may be larger.
 */
public enum SizePrecision {
    EXACT,
    INEXACT
}
