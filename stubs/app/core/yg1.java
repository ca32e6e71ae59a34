package app.core;

// Stand-in for Compose UI's FocusOwner under its obfuscated name yg1; see
// androidx.compose.ui.focus.b.
public interface yg1 {
}
