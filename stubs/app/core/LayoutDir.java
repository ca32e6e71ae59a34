package app.core;

// Stand-in for Compose UI's LayoutDirection (also typed DensityScale where insets take it).
public enum LayoutDir implements DensityScale {
    Ltr,
    Rtl
}
