package app.core;

import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Text of one item in a joined list: kind 4 writes a query pair as name=value, kind 5 a byte as
 * two lowercase hex digits.
 */
public final class ItemFormatter implements Function1 {
    public final int kind;

    public ItemFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        if (this.kind == 4) {
            Pair pair = (Pair) item;
            return pair.getFirst() + "=" + pair.getSecond();
        }
        return String.format(Locale.ROOT, "%02x", ((Byte) item).byteValue() & 0xff);
    }
}
