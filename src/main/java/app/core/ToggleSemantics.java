/*
 * Semantics node that writes one pair of AlphaValueGetter actions under either the checked or the
 * unchecked key, depending on the checked field at the time semantics are applied.
 */
package app.core;

import androidx.compose.ui.semantics.SemanticsConfiguration;

public final class ToggleSemantics extends BaseNode implements SemanticsProvider {
    public boolean checked;
    public ToggleStateValue toggleState;

    @Override
    public final void applySemantics(SemanticsConfiguration semantics) {
        SemanticsProps.prepare(semantics);
        // Both getters refer back to this node, built with 0 and 1.
        LambdaPair actions = new LambdaPair(new AlphaValueGetter(this, 0), new AlphaValueGetter(this, 1));
        if (checked) {
            SemanticsKey key = SemanticsKeys.CHECKED_KEY;
            PropertyRef property = SemanticsProps.PROPERTIES[11];
            key.getClass();
            semantics.set(key, actions);
            // Returning here ensures only one of the two keys is set per call.
            return;
        }
        SemanticsKey key2 = SemanticsKeys.UNCHECKED_KEY;
        PropertyRef property2 = SemanticsProps.PROPERTIES[10];
        key2.getClass();
        semantics.set(key2, actions);
    }
}
