package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Stand-in for Compose material3's TextField (value as a String) under the holder name
// TextFieldComposables, as ArgsLambda kind 1 restarts it; see MaterialViews.textField: the label
// above an EditText showing the text (masked under a password transformation), typing calls
// onValueChange with the new text. Placeholder, keyboard, shape and colors are kept by the
// caller, not shown.
public final class TextFieldComposables {
    private TextFieldComposables() {
    }

    /** TextField(value, onValueChange, modifier, enabled, textStyle, label, placeholder, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, shape, colors, composer, changed, changed1). */
    public static void render(String text, Function1 onValueChange, PaddingModifier modifier, boolean enabled, TextStyle textStyle,
            Function2 label, Function2 placeholder, ModifierState visualTransformation, StyleSpec keyboardOptions,
            ParamSpec keyboardActions, boolean singleLine, int maxLines, int minLines, ShapeSpec shape, ColorSpec colors,
            ComposerState composer, int changed, int changed1) {
        MaterialViews.textField(text, onValueChange, modifier, label, visualTransformation, composer);
    }
}
