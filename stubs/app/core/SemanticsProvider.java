package app.core;

import androidx.compose.ui.semantics.SemanticsConfiguration;

// Stand-in for Compose UI's SemanticsModifierNode under the name SemanticsProvider: a node that
// adds its semantics properties to a configuration.
public interface SemanticsProvider {
    void applySemantics(SemanticsConfiguration semantics);
}
