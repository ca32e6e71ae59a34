package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose UI's Modifier.semantics under the holder the header pill calls; see
// SemanticsHelpers.
public final class ModifierSemantics {
    public static UiModifier semantics(Object modifier, boolean mergeDescendants, Function1 properties) {
        return SemanticsHelpers.semantics(modifier, mergeDescendants, properties);
    }

    private ModifierSemantics() {
    }
}
