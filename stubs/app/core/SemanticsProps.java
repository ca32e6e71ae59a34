package app.core;

import androidx.compose.ui.semantics.SemanticsConfiguration;

// Stand-in for Compose UI's SemanticsPropertiesKt under the name SemanticsProps: prepare sets
// isTraversalGroup (a scroll container's children are traversed together); PROPERTIES holds the
// property references Kotlin keeps for the delegated properties (not kept here: nothing reads
// them).
public final class SemanticsProps {
    public static final PropertyRef[] PROPERTIES = new PropertyRef[32];

    private SemanticsProps() {
    }

    public static void prepare(SemanticsConfiguration semantics) {
        semantics.set(SemanticsKeys.TRAVERSAL_GROUP, Boolean.TRUE);
    }
}
