package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The controls sheet's "Open file" button (SettingsPanel, kind 0; the screen plays a picked video
 * and loads a picked funscript): it marks the load as asked
 * from the sheet (fromSheet, which LoadFunscriptLambda reads as busy and answers by closing the
 * panel once the script is read), closes the sheet's menu (menuOpen) and opens the document
 * picker (launcher, OpenDocument) for any type.
 */
public final class HolderAction implements Function0 {
    public final ValueHolder3 launcher;
    public final MutableState fromSheet;
    public final MutableState menuOpen;
    public final int kind;

    public HolderAction(Object launcher, Object fromSheet, Object menuOpen, int kind) {
        this.launcher = (ValueHolder3) launcher;
        this.fromSheet = (MutableState) fromSheet;
        this.menuOpen = (MutableState) menuOpen;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.fromSheet.setValue(Boolean.TRUE);
        this.menuOpen.setValue(Boolean.FALSE);
        this.launcher.launch(new String[]{"*/*"});
        return Unit.INSTANCE;
    }
}
