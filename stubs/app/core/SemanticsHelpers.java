package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose UI's Modifier.semantics(mergeDescendants, properties) under its renamed
// holder: the properties are gathered at once and the content description and selection go on the
// node's view (see ModifierElements.Semantics).
public final class SemanticsHelpers {
    private SemanticsHelpers() {
    }

    public static UiModifier semantics(Object modifier, boolean mergeDescendants, Function1 properties) {
        SemanticsConfiguration configuration = new SemanticsConfiguration();
        properties.invoke(configuration);
        return ModifierList.with(modifier, new ModifierElements.Semantics(configuration.contentDescription, null, configuration.selected));
    }

    /** Compose UI's outerMergingSemantics: the layout node's merging semantics modifier, or null. */
    public static SemanticsNodeModifier findMergingModifier(UiLayoutNode layoutNode) {
        return layoutNode.mergingModifier;
    }

    /** rememberSaveable(inputs, saver, init): remembered in the slot (the stand-in keeps no saved
     *  instance state), recomputed when none is there yet. */
    public static Object rememberSaved(Object[] inputs, Object saver, kotlin.jvm.functions.Function0 init,
            ComposerState composer, int changed, int defaults) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerConstants.EMPTY) {
            remembered = init.invoke();
            composer.updateRememberedValue(remembered);
        }
        return remembered;
    }

    /** SemanticsPropertyReceiver.role = role (Role's int code: 0 Button, 1 Checkbox, 2 Switch, ...). */
    public static void setRole(androidx.compose.ui.semantics.SemanticsConfiguration configuration, int role) {
        configuration.set(SemanticsKeys.ROLE, role);
    }
}
