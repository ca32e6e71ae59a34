package app.core;

// Stand-in for the handle type of ComposeHelpers.sharedHandle; nothing in the code reads or sets
// that field, so the type has no members.
public final class SharedHandle {
    private SharedHandle() {
    }
}
