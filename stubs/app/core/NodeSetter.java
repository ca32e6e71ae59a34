package app.core;

import kotlin.jvm.functions.Function2;

// Stand-in for the setters of Compose UI's ComposeUiNode companion (SetModifier,
// SetMeasurePolicy, SetResolvedCompositionLocals, SetCompositeKeyHash, ...): a block applied to
// the current node with a value. The code declares these under many type names; each is an
// interface extending this one, and NodeSetters.Setter implements them all.
public interface NodeSetter extends Function2<Object, Object, Object> {
    /** Alignment.CenterHorizontally as Arrangement.spacedBy takes it. */
    Alignment CENTER_ALIGN = Alignment.CENTER;
}
