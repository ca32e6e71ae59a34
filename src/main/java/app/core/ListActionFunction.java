/*
 * One-argument function whose behavior is picked by kind over a captured list. Kind 1 passes the
 * argument to every Function1 in the list and returns Unit, while any other kind reads the element
 * at the numeric argument and returns null.
 */
package app.core;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListActionFunction extends Lambda implements Function1 {
    public final int kind;
    public final List items;

    public ListActionFunction(int i, List list) {
        super(1);
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        List list = this.items;
        switch (i) {
            case 0:
                list.get(((Number) obj).intValue());
                return null;
            case 1:
                // The size is read once before the loop, so functions added to the list during the
                // loop are not called in this pass.
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    ((Function1) list.get(index)).invoke(obj);
                }
                return Unit.INSTANCE;
            case 2:
                list.get(((Number) obj).intValue());
                return null;
            default:
                list.get(((Number) obj).intValue());
                return null;
        }
    }
}
