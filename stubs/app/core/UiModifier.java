package app.core;

import java.util.List;

// Stand-in for Compose UI's Modifier: an ordered list of elements. The code names the same type
// UiModifier, ModifierChain, PaddingModifier, LayoutModifier and ModifierRoot; those extend this,
// and ModifierList implements them all.
public interface UiModifier {
    /** The elements, outermost first. */
    List<Object> elements();

    default ModifierList then(UiModifier other) {
        return ModifierList.concat(this, other);
    }

    default ModifierList then(Object element) {
        return ModifierList.concat(this, ModifierList.of(element));
    }
}
