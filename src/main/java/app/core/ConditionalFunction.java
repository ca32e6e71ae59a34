package app.core;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The main panels' moves that carry a value: kind 18 shows a message, kind 19 a link's redirect
 * screen; a missing value moves nowhere.
 */
public final class ConditionalFunction implements Function1 {
    public final Object state;
    public final int kind;

    public ConditionalFunction(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        MutableState screen = (MutableState) this.state;
        switch (this.kind) {
            case 18:
                if (value != null) {
                    screen.setValue(new MessageScreen(value.toString()));
                }
                return Unit.INSTANCE;
            default:
                if (value != null) {
                    screen.setValue(new RedirectScreen(value instanceof Uri ? (Uri) value : Uri.parse(value.toString())));
                }
                return Unit.INSTANCE;
        }
    }
}
