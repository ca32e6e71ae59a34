/*
 * Acts as a two-argument composable body that picks one of eight dialog variants by actionId and
 * renders it through FlowUtil.showDialog. Each branch first checks whether the composer may skip
 * recomposition. If it may not, the branch fetches or rebuilds a PanelDividerHandler callback
 * cached in the composer's remembered slot and keyed on the shared DeviceListViewModel. The slot
 * persists across recompositions, so every branch calls changed, rememberedValue and
 * updateRememberedValue in the same order. Every branch returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shows the dialog variant selected by actionId, skipping when the composer allows it.
public final class ComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke; 0 through 6 have their own cases, and any other value, such as
     * 7 or -1, falls to the default branch.
     */
    public final int actionId;
    /**
     * View model handed to every PanelDividerHandler and passed to composer.changed to decide
     * whether the cached callback must be rebuilt.
     */
    public final DeviceListViewModel params;

    /**
     * Argument order is view model first, then actionId, the reverse of the field order.
     */
    public ComposeLambda(DeviceListViewModel deviceListViewModel, int actionId) {
        this.actionId = actionId;
        this.params = deviceListViewModel;
    }

    /**
     * Casts composerObj to ComposerState and changedFlags to Integer, so callers must pass those
     * types or a ClassCastException follows; branches differ only in the handler variant number
     * and the content lambda, e.g. actionId 3 pairs variant 7 with ComposeLambdas.lambda3.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedFlags) {
        int actionId = this.actionId;
        Unit unit = Unit.INSTANCE;
        // Compared by identity against rememberedValue; a match means no callback has been stored
        // in the slot yet, so one is built.
        SlotKey slotWriter = EmptySlot.INSTANCE;
        DeviceListViewModel params = this.params;
        switch (actionId) {
            case 0: {
                Object callback;
                ComposerState composer = (ComposerState) composerObj;
                // Skips only when the low two bits of the flags equal 2 and the composer also
                // reports skipping; e.g. flags 6 gives 6 & 3 = 2 and may skip, while flags 7 gives
                // 3 and always renders.
                if (((((Integer) changedFlags).intValue() & 3) == 2 && composer.skipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // A changed view model or an empty slot forces a new callback; otherwise the
                    // stored one is reused, so the dialog receives the same callback instance
                    // across recompositions.
                    boolean boolChanged = composer.changed(params);
                    Object value = composer.rememberedValue();
                    if (boolChanged || value == slotWriter) {
                        callback = new PanelDividerHandler(params, 1);
                        // Stores the new callback so later passes with unchanged params reuse it
                        // instead of allocating again.
                        composer.updateRememberedValue(callback);
                    } else {
                        callback = value;
                    }
                    // Passes null and false for the optional dialog arguments, plus fixed trailing
                    // integers that the callee reads alongside the composer; only the callback and
                    // content lambda vary between branches.
                    FlowUtil.showDialog((Function0) callback, null, false, null, null, null, SyncUiKt.composableLambda7, composer, 805306368, 510);
                }
                return unit;
            }
            case 1: {
                Object callback;
                ComposerState composer = (ComposerState) composerObj;
                if (((((Integer) changedFlags).intValue() & 3) == 2 && composer.skipping())) {
                    composer.skipToGroupEnd();
                } else {
                    boolean boolChanged = composer.changed(params);
                    Object value = composer.rememberedValue();
                    if (boolChanged || value == slotWriter) {
                        callback = new PanelDividerHandler(params, 2);
                        composer.updateRememberedValue(callback);
                    } else {
                        callback = value;
                    }
                    FlowUtil.showDialog((Function0) callback, null, false, null, null, null, SyncUiKt.composableLambda8, composer, 805306368, 510);
                }
                return unit;
            }
            case 2: {
                Object callback;
                ComposerState composer = (ComposerState) composerObj;
                if (((((Integer) changedFlags).intValue() & 3) == 2 && composer.skipping())) {
                    composer.skipToGroupEnd();
                } else {
                    boolean boolChanged = composer.changed(params);
                    Object value = composer.rememberedValue();
                    if (boolChanged || value == slotWriter) {
                        callback = new PanelDividerHandler(params, 10);
                        composer.updateRememberedValue(callback);
                    } else {
                        callback = value;
                    }
                    FlowUtil.showDialog((Function0) callback, null, false, null, null, null, ComposeLambdas.lambda2, composer, 805306368, 510);
                }
                return unit;
            }
            case 3: {
                Object callback;
                ComposerState composer = (ComposerState) composerObj;
                if (((((Integer) changedFlags).intValue() & 3) == 2 && composer.skipping())) {
                    composer.skipToGroupEnd();
                } else {
                    boolean boolChanged = composer.changed(params);
                    Object value = composer.rememberedValue();
                    if (boolChanged || value == slotWriter) {
                        callback = new PanelDividerHandler(params, 7);
                        composer.updateRememberedValue(callback);
                    } else {
                        callback = value;
                    }
                    FlowUtil.showDialog((Function0) callback, null, false, null, null, null, ComposeLambdas.lambda3, composer, 805306368, 510);
                }
                return unit;
            }
            case 4: {
                Object callback;
                ComposerState composer = (ComposerState) composerObj;
                if (((((Integer) changedFlags).intValue() & 3) == 2 && composer.skipping())) {
                    composer.skipToGroupEnd();
                } else {
                    boolean boolChanged = composer.changed(params);
                    Object value = composer.rememberedValue();
                    if (boolChanged || value == slotWriter) {
                        callback = new PanelDividerHandler(params, 11);
                        composer.updateRememberedValue(callback);
                    } else {
                        callback = value;
                    }
                    FlowUtil.showDialog((Function0) callback, null, false, null, null, null, ComposeLambdas.lambda4, composer, 805306368, 510);
                }
                return unit;
            }
            case 5: {
                Object callback;
                ComposerState composer = (ComposerState) composerObj;
                if (((((Integer) changedFlags).intValue() & 3) == 2 && composer.skipping())) {
                    composer.skipToGroupEnd();
                } else {
                    boolean boolChanged = composer.changed(params);
                    Object value = composer.rememberedValue();
                    if (boolChanged || value == slotWriter) {
                        callback = new PanelDividerHandler(params, 9);
                        composer.updateRememberedValue(callback);
                    } else {
                        callback = value;
                    }
                    FlowUtil.showDialog((Function0) callback, null, false, null, null, null, ComposeLambdas.lambda5, composer, 805306368, 510);
                }
                return unit;
            }
            case 6: {
                Object callback;
                ComposerState composer = (ComposerState) composerObj;
                if (((((Integer) changedFlags).intValue() & 3) == 2 && composer.skipping())) {
                    composer.skipToGroupEnd();
                } else {
                    boolean boolChanged = composer.changed(params);
                    Object value = composer.rememberedValue();
                    if (boolChanged || value == slotWriter) {
                        callback = new PanelDividerHandler(params, 8);
                        composer.updateRememberedValue(callback);
                    } else {
                        callback = value;
                    }
                    FlowUtil.showDialog((Function0) callback, null, false, null, null, null, ComposeLambdas.lambda6, composer, 805306368, 510);
                }
                return unit;
            }
            // Catch-all for every actionId outside 0 to 6, using handler variant 12 and
            // ComposeLambdas.lambda1.
            default: {
                Object callback;
                ComposerState composer = (ComposerState) composerObj;
                if (((((Integer) changedFlags).intValue() & 3) == 2 && composer.skipping())) {
                    composer.skipToGroupEnd();
                } else {
                    boolean boolChanged = composer.changed(params);
                    Object value = composer.rememberedValue();
                    if (boolChanged || value == slotWriter) {
                        callback = new PanelDividerHandler(params, 12);
                        composer.updateRememberedValue(callback);
                    } else {
                        callback = value;
                    }
                    FlowUtil.showDialog((Function0) callback, null, false, null, null, null, ComposeLambdas.lambda1, composer, 805306368, 510);
                }
                return unit;
            }
        }
    }
}
