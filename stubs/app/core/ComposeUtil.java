package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose material's AlertDialog (renderScaffold), size modifier and foundation's
// CoreTextField (render) under the renamed holder name ComposeUtil; see MaterialViews.
public final class ComposeUtil {
    private ComposeUtil() {
    }

    /**
     * The core text field (value as a TextFieldValue, EditState), as ArgsLambda kind 0 restarts
     * it: an EditText showing the value's text (masked under a password transformation); typing
     * calls onValueChange with a new value of the typed text, the cursor at its end. Layout
     * callback, interaction source, cursor brush, line limits, IME options, keyboard actions and
     * decoration are kept by the caller, not shown.
     */
    public static void render(EditState value, kotlin.jvm.functions.Function1 onValueChange, PaddingModifier modifier,
            TextStyle textStyle, ModifierState visualTransformation, kotlin.jvm.functions.Function1 onTextLayout,
            InputOptions interactionSource, SolidBrush cursorBrush, boolean softWrap, int maxLines, int minLines,
            BoundsSpec imeOptions, ParamSpec keyboardActions, boolean enabled, SlotLambda decorationBox,
            ComposerState composer, int changed, int changed1) {
        ViewNodes.textField(composer, value.annotated.text, (kotlin.jvm.functions.Function1<Object, Object>) typed -> {
            String text = String.valueOf(typed);
            long cursor = ((long) text.length() << 32) | text.length();
            return onValueChange.invoke(new EditState(text, cursor, 0));
        }, modifier, null, visualTransformation);
    }

    /** renderScaffold(onDismissRequest, confirmButton, modifier, dismissButton, part, part, part, shape/colors..., composer, flags). */
    public static void renderScaffold(Function0<?> onDismissRequest, Object confirmButton, Object modifier, Object dismissButton, Object part1,
            Object part2, Object part3, long color1, long color2, long color3, long color4, Object properties, ComposerState composer,
            int changed, int changed1, int defaults) {
        MaterialViews.alertDialog(onDismissRequest, confirmButton, dismissButton, new Object[] {part1, part2, part3}, composer);
    }

    /** size(size) as ComposeUtil.sized. */
    public static ModifierList sized(Object modifier, float size) {
        return androidx.compose.foundation.layout.SizeKt.i(modifier, size);
    }

    /** clip(shape): drawing only, no view effect. */
    public static ModifierList clip(Object modifier, Object shape) {
        return ModifierList.of(modifier);
    }

    /** A single modifier element as a modifier chain. */
    public static ModifierList toModifier(Object element) {
        return ModifierList.of(element);
    }

    /** WindowInsets.systemBars, as the room access card pads itself by it; see ViewCache. */
    public static InsetsValues systemInsets(ComposerState composer) {
        return ViewCache.current(composer).navigationBars;
    }

    /** windowInsetsPadding(insets): kept on the chain, not applied by the stand-in's views. */
    public static ModifierList insetPadding(Object modifier, InsetsValues insets) {
        return ModifierList.with(modifier, new InsetsHandler(1, insets));
    }
}
