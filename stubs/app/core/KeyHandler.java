package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Stand-in for the command block of Compose foundation's TextFieldKeyInput.process: one KeyCommand
// (ordinal + 1, see KeyMapping) carried out on the prepared selection (EditBuffer), lines being
// the text between line breaks. Commands that need a text layout, the clipboard or undo history
// (words, paragraphs, up, down, pages, copy, paste, cut, undo, redo, the character palette) leave
// the key unconsumed, as do a new line and a tab in a single-line field.
public final class KeyHandler extends Lambda implements Function1 {
    public final int command;
    public final TextFieldKeyInput input;
    public final Ref.BooleanRef consumed;

    public KeyHandler(int command, TextFieldKeyInput input, Ref.BooleanRef consumed) {
        super(1);
        this.command = command;
        this.input = input;
        this.consumed = consumed;
    }

    @Override
    public Object invoke(Object arg) {
        EditBuffer buffer = (EditBuffer) arg;
        String text = buffer.text.text;
        int start = (int) (buffer.selection >> 32);
        int end = (int) buffer.selection;
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        switch (command) {
            // Left always means earlier in the string here; Compose checks the paragraph direction
            // and moves right-to-left text forward.
            case 1: // LEFT_CHAR
                // This and the other character steps below move by one code point, where Compose
                // steps over a whole grapheme cluster, so an accented letter or emoji built of
                // several code points takes several presses here.
                moveTo(buffer, start != end ? min : end > 0 ? text.offsetByCodePoints(end, -1) : 0);
                break;
            case 2: // RIGHT_CHAR
                moveTo(buffer, start != end ? max : end < text.length() ? text.offsetByCodePoints(end, 1) : end);
                break;
            case 7: // LINE_START
                moveTo(buffer, lineStart(text, end));
                break;
            case 8: // LINE_END
                moveTo(buffer, lineEnd(text, end));
                break;
            case 20: // DELETE_PREV_CHAR
                if (start != end) {
                    replace(buffer, min, max);
                } else if (end > 0) {
                    replace(buffer, text.offsetByCodePoints(end, -1), end);
                }
                break;
            case 21: // DELETE_NEXT_CHAR
                if (start != end) {
                    replace(buffer, min, max);
                } else if (end < text.length()) {
                    replace(buffer, end, text.offsetByCodePoints(end, 1));
                }
                break;
            case 26: // SELECT_ALL
                buffer.selection = EditBuffer.range(0, text.length());
                break;
            case 27: // SELECT_LEFT_CHAR
                buffer.selection = EditBuffer.range(start, end > 0 ? text.offsetByCodePoints(end, -1) : 0);
                break;
            case 28: // SELECT_RIGHT_CHAR
                buffer.selection = EditBuffer.range(start, end < text.length() ? text.offsetByCodePoints(end, 1) : end);
                break;
            case 39: // SELECT_LINE_START
                buffer.selection = EditBuffer.range(start, lineStart(text, end));
                break;
            case 40: // SELECT_LINE_END
                buffer.selection = EditBuffer.range(start, lineEnd(text, end));
                break;
            case 44: // NEW_LINE
            case 45: // TAB
                if (input.singleLine) {
                    consumed.element = false;
                } else {
                    replace(buffer, min, max);
                    String typed = command == 44 ? "\n" : "\t";
                    String current = buffer.text.text;
                    buffer.text = new EditState.Annotated(current.substring(0, min) + typed + current.substring(min));
                    moveTo(buffer, min + 1);
                }
                break;
            default:
                consumed.element = false;
                break;
        }
        return Unit.INSTANCE;
    }

    private static void moveTo(EditBuffer buffer, int offset) {
        buffer.selection = EditBuffer.range(offset, offset);
        buffer.state.value = null;
    }

    private static void replace(EditBuffer buffer, int from, int to) {
        if (from == to) {
            return;
        }
        String text = buffer.text.text;
        buffer.text = new EditState.Annotated(text.substring(0, from) + text.substring(to));
        moveTo(buffer, from);
    }

    private static int lineStart(String text, int offset) {
        return text.lastIndexOf('\n', offset - 1) + 1;
    }

    private static int lineEnd(String text, int offset) {
        int next = text.indexOf('\n', offset);
        return next < 0 ? text.length() : next;
    }
}
