package app.core;

// Stand-in for Compose material's SheetState: whether the sheet is shown. The stand-in sheet is a
// dialog, shown while it is composed.
public final class SheetStateRef {
    public boolean visible = true;
}
