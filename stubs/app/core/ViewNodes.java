package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Stand-in for the leaf emitters of Compose foundation and material (BasicText, BasicTextField,
// Image/Icon, Layout, Dialog): each emits one node group through the composer as the library
// does, so the node becomes a plain view (see ViewNode). The material stand-ins call these.
public final class ViewNodes {
    private static final NodeSetters.Maker TEXT = new NodeSetters.Maker(ViewNode.Kind.TEXT);
    private static final NodeSetters.Maker TEXT_FIELD = new NodeSetters.Maker(ViewNode.Kind.TEXT_FIELD);
    private static final NodeSetters.Maker IMAGE = new NodeSetters.Maker(ViewNode.Kind.IMAGE);
    private static final NodeSetters.Maker DIALOG = new NodeSetters.Maker(ViewNode.Kind.DIALOG);
    private static final NodeSetters.Maker VIEW = new NodeSetters.Maker(ViewNode.Kind.VIEW);

    private ViewNodes() {
    }

    private static ViewNode startNode(ComposerState composer, NodeSetters.Maker maker, Object modifier) {
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(maker);
        } else {
            composer.useNode();
        }
        NodeSetters.set(composer, NodeSetters.SET_MODIFIER, ModifierList.of(modifier));
        return composer.currentNode();
    }

    /** A text: a TextView showing text. */
    public static ViewNode text(ComposerState composer, CharSequence text, Object modifier) {
        composer.startReplaceGroup(-1001);
        ViewNode node = startNode(composer, TEXT, modifier);
        node.setText(text);
        composer.end(true);
        composer.endReplaceGroup();
        return node;
    }

    /**
     * A text field: an EditText showing value, masked under a password transformation (PasswordMask,
     * MaskedInput); typing calls onValueChange with the new text.
     */
    public static ViewNode textField(ComposerState composer, CharSequence value, Function1<?, ?> onValueChange, Object modifier,
            String label) {
        return textField(composer, value, onValueChange, modifier, label, null);
    }

    @SuppressWarnings("unchecked")
    public static ViewNode textField(ComposerState composer, CharSequence value, Function1<?, ?> onValueChange, Object modifier,
            String label, Object visualTransformation) {
        composer.startReplaceGroup(-1002);
        ViewNode node = startNode(composer, TEXT_FIELD, modifier);
        node.onValueChange = (Function1<Object, ?>) onValueChange;
        node.masked = visualTransformation instanceof PasswordMask || visualTransformation instanceof MaskedInput;
        node.setText(value);
        if (label != null) {
            node.setDescription(label);
        }
        composer.end(true);
        composer.endReplaceGroup();
        return node;
    }

    /** An icon or image: a plain placeholder view carrying the description. */
    public static ViewNode image(ComposerState composer, String description, Object modifier) {
        composer.startReplaceGroup(-1003);
        ViewNode node = startNode(composer, IMAGE, modifier);
        node.setDescription(description);
        composer.end(true);
        composer.endReplaceGroup();
        return node;
    }

    /** A layout node (box, column or row by policy) holding what content emits. */
    @SuppressWarnings("unchecked")
    public static void layout(ComposerState composer, Object policy, Object modifier, Function2<? super ComposerState, ? super Integer, ?> content) {
        composer.startReplaceGroup(-1004);
        startNode(composer, NodeSetters.CONSTRUCTOR, modifier);
        NodeSetters.set(composer, NodeSetters.SET_MEASURE_POLICY, policy);
        if (content != null) {
            ((Function2<Object, Object, Object>) content).invoke(composer, 0);
        }
        composer.end(true);
        composer.endReplaceGroup();
    }

    /** A dialog or sheet: a Dialog window holding what content emits, in a column. */
    @SuppressWarnings("unchecked")
    public static void dialog(ComposerState composer, Function0<?> onDismissRequest, Function2<? super ComposerState, ? super Integer, ?> content) {
        composer.startReplaceGroup(-1005);
        ViewNode node = startNode(composer, DIALOG, null);
        node.onDismissRequest = onDismissRequest;
        if (content != null) {
            ((Function2<Object, Object, Object>) content).invoke(composer, 0);
        }
        composer.end(true);
        composer.endReplaceGroup();
    }

    /** AndroidView(factory, modifier): a node holding the view factory makes from the context. */
    @SuppressWarnings("unchecked")
    public static ViewNode androidView(ComposerState composer, Function1<?, ?> factory, Object modifier) {
        composer.startReplaceGroup(-1006);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(VIEW);
            composer.currentNode().viewFactory = (Function1<Object, ?>) factory;
        } else {
            composer.useNode();
        }
        NodeSetters.set(composer, NodeSetters.SET_MODIFIER, ModifierList.of(modifier));
        ViewNode node = composer.currentNode();
        composer.end(true);
        composer.endReplaceGroup();
        return node;
    }
}
