package app.core;

// Stand-in for Compose UI's FocusStateImpl, in its order (the focus search switches on ordinals).
public enum FocusState {
    Active, ActiveParent, Captured, Inactive
}
