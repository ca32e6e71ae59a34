package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose material's OutlinedTextField under the name TextFields; see MaterialViews.
public final class TextFields {
    private TextFields() {
    }

    /** OutlinedTextField(value, onValueChange, modifier, readOnly, textStyle, label, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, shape, colors, composer, flags). */
    public static void outlined(Object value, Function1<?, ?> onValueChange, Object modifier, boolean readOnly, Object textStyle,
            Object label, Object visualTransformation, Object keyboardOptions, Object keyboardActions, boolean singleLine,
            int maxLines, int minLines, Object shape, Object colors, ComposerState composer, int changed, int changed1, int defaults) {
        MaterialViews.textField(value, onValueChange, modifier, label, visualTransformation, composer);
    }
}
