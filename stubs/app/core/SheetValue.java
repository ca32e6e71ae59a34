package app.core;

// Stand-in for Compose material3's SheetValue: where a sheet rests (SectionState is its name in
// SectionLoader).
public enum SheetValue {
    Hidden,
    Expanded,
    PartiallyExpanded
}
