package app.core;

// Stand-in for Compose UI's LineHeightStyle.Trim values under the name LineSpacingMode: standard is
// Trim.None (no edge trimmed).
public enum LineSpacingMode {
    standard,
    firstLineTop,
    lastLineBottom,
    both
}
