package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The top bar of RoomScreenLambda's scaffold form: the back button (onAction) and the name field
 * (nameState). The screen and header objects are handed on unread.
 */
public final class TopBarLambda implements Function3 {
    public final ao4 screen;
    public final z7 header;
    public final List entries;
    public final wq2 nameState;
    public final Function0 onAction;

    public TopBarLambda(ao4 screen, z7 header, List entries, wq2 nameState, Function0 onAction) {
        this.screen = screen;
        this.header = header;
        this.entries = entries;
        this.nameState = nameState;
        this.onAction = onAction;
    }

    @Override
    public Object invoke(Object scope, Object composerObj, Object changed) {
        ComposerState composer = (ComposerState) composerObj;
        IconButtons.iconButton(onAction, null, true, null, pc.m, composer, 0, 0);
        RoomForm.textField("Room name", (String) nameState.getValue(), new TextInputSetter(nameState, 23), composer, 0);
        return Unit.INSTANCE;
    }
}
