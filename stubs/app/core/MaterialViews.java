package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

// Stand-in for the Compose material composables the screens call (Text, Icon, Spacer, Button,
// IconButton), built from the view nodes of ViewNodes: text as a TextView, icons as placeholders,
// a button as a clickable row holding its content. Colors, shapes and typography are taken and
// not drawn.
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
        ViewNodes.image(composer, contentDescription, modifier);
        composer.endReplaceGroup();
    }

    public static void spacer(Object modifier, ComposerState composer) {
        composer.startReplaceGroup(-1103);
        ViewNodes.image(composer, null, modifier);
        composer.endReplaceGroup();
    }

    /** A button: a clickable row; content is a composable lambda (RowScope, composer, changed). */
    @SuppressWarnings("unchecked")
    public static void button(Function0<?> onClick, Object modifier, boolean enabled, Object content, ComposerState composer) {
        composer.startReplaceGroup(-1104);
        Object clickable = ModifierList.with(modifier, new ModifierElements.Click(onClick, enabled));
        ViewNodes.layout(composer, AxisPolicy.row(null, Alignment.CENTER), clickable, (c, changed) -> {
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
}
