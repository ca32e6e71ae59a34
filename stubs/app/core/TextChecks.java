package app.core;

import kotlin.text.StringsKt;

// Stand-in for kotlin.text's CharSequence.isBlank under its renamed holder.
public final class TextChecks {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    private TextChecks() {
    }
}
