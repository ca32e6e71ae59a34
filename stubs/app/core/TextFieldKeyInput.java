package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Stand-in for Compose foundation's TextFieldKeyInput, the key handling of a text field: its value,
// whether it is editable and single-line, the dead-key combiner, the key mapping, the prepared
// selection state, the offset mapping (kept, not applied: the stand-in's fields show their text as
// it is), the field's state (its text layout: none, as the stand-in lays out no text), the undo
// manager (optional) and the change callback. A change made through it becomes its value and is
// handed to onValueChange. dispatch applies typed text as Compose's edit processor does.
public final class TextFieldKeyInput {
    public EditState value;
    public final boolean editable;
    public final boolean singleLine;
    public final TextFieldStateFlow stateFlow = new TextFieldStateFlow();
    public final DeadKeyState deadKey = new DeadKeyState();
    public final KeyMapping keyMap = new KeyMapping();
    public final Object selectionState;
    public final FieldState editorSource = new FieldState();
    public final ImeState imeState;
    public final Function1 onEditChange;

    public TextFieldKeyInput(EditState value, boolean editable, boolean singleLine, Object offsetMapping, ImeState undoManager, Function1 onValueChange) {
        this.value = value;
        this.editable = editable;
        this.singleLine = singleLine;
        this.selectionState = offsetMapping;
        this.imeState = undoManager;
        this.onEditChange = changed -> {
            this.value = (EditState) changed;
            onValueChange.invoke(changed);
            return Unit.INSTANCE;
        };
    }

    /** Each text replaces the selection; the cursor goes where the command puts it. */
    public void dispatch(List commands) {
        String text = value.annotated.text;
        long selection = value.selection;
        for (Object command : commands) {
            TextEvent event = (TextEvent) command;
            int start = Math.min((int) (selection >> 32), (int) selection);
            int end = Math.max((int) (selection >> 32), (int) selection);
            text = text.substring(0, start) + event.text + text.substring(end);
            int cursor = event.newCursorPosition > 0
                    ? start + event.text.length() + event.newCursorPosition - 1
                    : start + event.newCursorPosition;
            cursor = Math.max(0, Math.min(text.length(), cursor));
            selection = EditBuffer.range(cursor, cursor);
        }
        onEditChange.invoke(EditState.copy(value, new EditState.Annotated(text), selection, 4));
    }

    /** LegacyTextFieldState as the key input reads it: composeEditor() is its text layout. */
    public static final class FieldState {
        public Object composeEditor() {
            return null;
        }
    }
}
