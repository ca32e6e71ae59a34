package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click on one vibration mode cell: hands the cell's mode to the picker's callback.
 */
public final class ModeClickHandler implements Function0 {
    public final Marker context;
    public final Function1 onModeSelected;
    public final int mode;

    public ModeClickHandler(Marker context, Function1 onModeSelected, int mode) {
        this.context = context;
        this.onModeSelected = onModeSelected;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        this.onModeSelected.invoke(Integer.valueOf(this.mode));
        return Unit.INSTANCE;
    }
}
