package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The content of RoomScreenLambda's scaffold form (kind 1): one row per entry, its text a button
 * that hands the entry to onPrimary, beside a More button that hands it to onSecondary.
 */
public final class RoomListContent implements Function3 {
    public final List entries;
    public final ao4 screen;
    public final zk1 onPrimary;
    public final zk1 onSecondary;
    public final int kind;

    public RoomListContent(List entries, ao4 screen, zk1 onPrimary, zk1 onSecondary, int kind) {
        this.entries = entries;
        this.screen = screen;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerObj, Object changed) {
        ComposerState composer = (ComposerState) composerObj;
        for (Object entry : entries) {
            Function0 primary = () -> onPrimary.invoke(entry);
            Function0 secondary = () -> onSecondary.invoke(entry);
            Buttons.button(primary, null, true, null, null, null, new RoomForm.Label(String.valueOf(entry)), composer, 0, 0);
            Buttons.button(secondary, null, true, null, null, null, new RoomForm.Label("More"), composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
