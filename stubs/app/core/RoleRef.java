package app.core;

// Stand-in for Compose UI's semantics Role (0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab,
// 5 Image, 6 DropdownList).
public final class RoleRef {
    public final int value;

    public RoleRef(int value) {
        this.value = value;
    }
}
