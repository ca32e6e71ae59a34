package app.core;

/**
 * Stands in for Compose's TextFieldSelectionManager (obfuscated): its handle state (n sets it) and
 * the selection update a. Compose answers TextRange.Zero (packed 0) from the update when the field
 * has no text layout, and the Compose stand-in lays out no text, so a always does.
 */
public class m84 {
    public pp1 handleState = pp1.None;

    public static long a(m84 manager, t84 value, long position, boolean isStartOfSelection,
            boolean isStartHandle, jj2 adjustment, boolean isTouchBasedSelection) {
        return 0L;
    }

    public void n(pp1 state) {
        this.handleState = state;
    }
}
