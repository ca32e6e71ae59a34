package app.core;

import app.core.wi2;

import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Fixed grid description for wi2: a() returns the column count, b() the row count and c() the
 * extras map given to the constructor, while d() does nothing and e() always returns null.
 */
public final class GridSpec implements wi2 {
    public final Map extras;
    public final int rowCount;
    public final int columnCount;

    /**
     * The constructor takes rows before columns, while a() reports columns and b() rows, so
     * callers must keep the two orders apart.
     */
    public GridSpec(int rowCount, int columnCount, Map extras) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.extras = extras;
    }

    @Override
    public final int a() {
        return columnCount;
    }

    @Override
    public final int b() {
        return rowCount;
    }

    @Override
    public final Map c() {
        return extras;
    }

    @Override
    public final void d() {
    }

    @Override
    public final Function1 e() {
        return null;
    }
}
