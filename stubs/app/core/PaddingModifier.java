package app.core;

// Stand-in for Compose UI's Modifier under the name PaddingModifier; see UiModifier.
public interface PaddingModifier extends UiModifier {
}
