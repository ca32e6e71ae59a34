package app.core;

import kotlin.Unit;

/**
 * The rooms debug form's text field callbacks (RoomScreenLambda): the typed text becomes the
 * field's state. Kinds 23, 24 and 25 are the room name, the password and the room or invite code.
 */
public final class TextInputSetter implements zk1 {
    public final wq2 state;
    public final int kind;

    public TextInputSetter(wq2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        state.setValue((String) text);
        return Unit.INSTANCE;
    }
}
