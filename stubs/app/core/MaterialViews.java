package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

// Stand-in for the Compose material composables the screens call (Text, Icon, Spacer, Button,
// IconButton), built from the view nodes of ViewNodes: text as a TextView, icons as solid squares
// (no vector is drawn; see ViewNode), a button as a clickable row holding its content inside the
// text button's content padding, an icon button as a clickable column centring its content. Colors,
// shapes and typography are taken and not drawn.
public final class MaterialViews {
    private MaterialViews() {
    }

    public static void text(CharSequence text, Object modifier, ComposerState composer) {
        composer.startReplaceGroup(-1101);
        ViewNodes.text(composer, text == null ? "" : text, modifier);
        composer.endReplaceGroup();
    }

    public static void icon(Object icon, String contentDescription, Object modifier, ComposerState composer) {
        composer.startReplaceGroup(-1102);
        ViewNodes.image(composer, contentDescription, modifier).markIcon(icon);
        composer.endReplaceGroup();
    }

    public static void spacer(Object modifier, ComposerState composer) {
        composer.startReplaceGroup(-1103);
        ViewNodes.image(composer, null, modifier);
        composer.endReplaceGroup();
    }

    /** A button: a clickable row; content is a composable lambda (RowScope, composer, changed). */
    public static void button(Function0<?> onClick, Object modifier, boolean enabled, Object content, ComposerState composer) {
        // ButtonDefaults.TextButtonContentPadding: 12 dp at the sides, 8 dp above and below.
        clickableLayout(-1104, AxisPolicy.row(null, Alignment.CENTER), ModifierList.with(ModifierList.with(modifier,
                new ModifierElements.Click(onClick, enabled)), new ModifierElements.Padding(12f, 8f, 12f, 8f)), content, composer);
    }

    /** An icon button: a clickable column centring its content (composer, changed) both ways. */
    public static void iconButton(Function0<?> onClick, Object modifier, boolean enabled, Object content, ComposerState composer) {
        clickableLayout(-1110, AxisPolicy.column(new SpacedArrangement(0f, false, Alignment.CENTER), Alignment.CENTER),
                ModifierList.with(modifier, new ModifierElements.Click(onClick, enabled)), content, composer);
    }

    private static void clickableLayout(int key, AxisPolicy policy, Object modifier, Object content, ComposerState composer) {
        composer.startReplaceGroup(key);
        ViewNodes.layout(composer, policy, modifier, (c, changed) -> {
            invokeContent(content, LayoutWeights.INSTANCE, c);
            return kotlin.Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }

    /** Calls a composable lambda taking (composer, changed) or (scope, composer, changed). */
    @SuppressWarnings("unchecked")
    public static void invokeContent(Object content, Object scope, ComposerState composer) {
        if (content instanceof Function3) {
            ((Function3<Object, Object, Object, Object>) content).invoke(scope, composer, 0);
        } else if (content instanceof kotlin.jvm.functions.Function2) {
            ((kotlin.jvm.functions.Function2<Object, Object, Object>) content).invoke(composer, 0);
        }
    }

    /**
     * AlertDialog: a Dialog holding, in a column, the optional parts (icon, title, text, in the
     * order given) and then a row of the dismiss and confirm buttons. Each is a composable lambda
     * or null.
     */
    public static void alertDialog(Function0<?> onDismissRequest, Object confirmButton, Object dismissButton, Object[] parts,
            ComposerState composer) {
        composer.startReplaceGroup(-1105);
        ViewNodes.dialog(composer, onDismissRequest, (c, changed) -> {
            for (Object part : parts) {
                if (part != null) {
                    invokeContent(part, LayoutWeights.INSTANCE, c);
                }
            }
            ViewNodes.layout(c, AxisPolicy.row(null, null), null, (c2, changed2) -> {
                if (dismissButton != null) {
                    invokeContent(dismissButton, LayoutWeights.INSTANCE, c2);
                }
                if (confirmButton != null) {
                    invokeContent(confirmButton, LayoutWeights.INSTANCE, c2);
                }
                return kotlin.Unit.INSTANCE;
            });
            return kotlin.Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }

    /** Dialog / ModalBottomSheet: a Dialog holding content in a column. */
    public static void dialog(Function0<?> onDismissRequest, Object content, ComposerState composer) {
        composer.startReplaceGroup(-1106);
        ViewNodes.dialog(composer, onDismissRequest, (c, changed) -> {
            invokeContent(content, LayoutWeights.INSTANCE, c);
            return kotlin.Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }

    /**
     * OutlinedTextField: the label (a composable lambda, or null) above an EditText showing value,
     * masked under a password visualTransformation; typing calls onValueChange with the new text.
     */
    public static void textField(Object value, kotlin.jvm.functions.Function1<?, ?> onValueChange, Object modifier, Object label,
            ComposerState composer) {
        textField(value, onValueChange, modifier, label, null, composer);
    }

    public static void textField(Object value, kotlin.jvm.functions.Function1<?, ?> onValueChange, Object modifier, Object label,
            Object visualTransformation, ComposerState composer) {
        composer.startReplaceGroup(-1107);
        ViewNodes.layout(composer, AxisPolicy.column(null, null), modifier, (c, changed) -> {
            if (label != null) {
                invokeContent(label, LayoutWeights.INSTANCE, c);
            }
            ViewNodes.textField(c, value == null ? "" : String.valueOf(value), onValueChange, null, null, visualTransformation);
            return kotlin.Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }

    /** A progress indicator: a placeholder view described as progress. */
    public static void progress(Object modifier, ComposerState composer) {
        composer.startReplaceGroup(-1108);
        ViewNodes.image(composer, "progress", modifier);
        composer.endReplaceGroup();
    }

    /**
     * Scaffold: a column of the top bar, the content (given zero padding values), the bottom bar
     * and the floating action button; each a composable lambda or null.
     */
    public static void scaffold(Object modifier, Object topBar, Object bottomBar, Object floatingActionButton, Object content,
            ComposerState composer) {
        composer.startReplaceGroup(-1109);
        ViewNodes.layout(composer, AxisPolicy.column(null, null), modifier, (c, changed) -> {
            if (topBar != null) {
                invokeContent(topBar, LayoutWeights.INSTANCE, c);
            }
            if (content != null) {
                invokeContent(content, ZeroPadding.INSTANCE, c);
            }
            if (bottomBar != null) {
                invokeContent(bottomBar, LayoutWeights.INSTANCE, c);
            }
            if (floatingActionButton != null) {
                invokeContent(floatingActionButton, LayoutWeights.INSTANCE, c);
            }
            return kotlin.Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }
}
