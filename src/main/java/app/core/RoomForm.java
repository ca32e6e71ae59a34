package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The rooms debug screen's form pieces (RoomScreenLambda): a labelled text field, an action button
 * and a message line.
 */
public final class RoomForm {
    /** An outlined text field with its label above, full width; typing calls onChange with the text. */
    public static void textField(String label, String value, zk1 onChange, ComposerState composer, int changed) {
        MaterialViews.textField(value, onChange, androidx.compose.foundation.layout.SizeKt.c(io2.b, 1.0f), new Label(label), composer);
    }

    /** A full-width button with the label; disabled while enabled is false. */
    public static void actionButton(String label, boolean enabled, Function0 onClick, ComposerState composer, int changed) {
        Buttons.button(onClick, androidx.compose.foundation.layout.SizeKt.c(io2.b, 1.0f), enabled, null, null, null, new Label(label), composer, 0, 0);
    }

    /** A message line (an error or a notice). */
    public static void message(String text, ComposerState composer, int changed) {
        TextViews.text(text, null, AppColors.messageColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, AppTypography.body(composer), composer, 0, 0, 65534);
    }

    /** A plain text label as composable content (composer, changed). */
    static final class Label implements bf0 {
        private final String text;

        Label(String text) {
            this.text = text;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            TextViews.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (ComposerState) composer, 0, 0, 131070);
            return Unit.INSTANCE;
        }
    }

    private RoomForm() {
    }
}
