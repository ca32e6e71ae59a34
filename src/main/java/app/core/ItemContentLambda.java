package app.core;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * A lazy list's item content over a list (item scope, index, composer, changed), with two captured
 * values; kind names the list. Kinds 0 and 1 are the device lists of MultiTask 1 (the devices
 * found, the saved ones): the device's compact card, whose tap hands the device to the second
 * value, the list's callback. Kind 4 (a list screen's entries) is not in the app's sources, so
 * composing it throws.
 */
public final class ItemContentLambda implements Function4<Object, Object, Object, Object, Object> {
    public final List items;
    public final Object first;
    public final Object second;
    public final int kind;

    public ItemContentLambda(List items, Object first, Object second, int kind) {
        this.items = items;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        if (kind > 1) {
            throw new UnsupportedOperationException("ItemContentLambda kind " + kind + " is not in the app's sources");
        }
        DeviceItem device = (DeviceItem) items.get(((Number) index).intValue());
        DeviceUiKt.DeviceCard(device, CardMode.COMPACT, SettingsPanelLambda.CARD_DIMENSIONS,
                () -> ((Function1) second).invoke(device), ModifierRoot.INSTANCE, (ComposerState) composer, 0);
        return Unit.INSTANCE;
    }
}
