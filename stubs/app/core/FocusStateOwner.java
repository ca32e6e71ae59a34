package app.core;

// Stand-in for Compose UI's FocusEventModifierNode: told the focus state derived for it.
public interface FocusStateOwner {
    void applyFocusState(FocusState state);
}
