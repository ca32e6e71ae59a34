/*
 * Zero-argument action bound to a bookmark and a one-argument callback: each invoke calls the
 * callback once, with either the whole BookmarkItem or only its id depending on mode, and returns
 * Unit.
 */
package app.core;

import com.nornerix.app.browser.model.BookmarkItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes the bookmark (mode 0) or its id (any other mode) to the callback. */
public final class BookmarkActionLambda implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final BookmarkItem item;

    public BookmarkActionLambda(Function1 callback, BookmarkItem item, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Object invoke() {
        final Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                callback.invoke(item);
                return unit;
            }
            // Mode 1 and every value other than 0 take this branch; for example, mode 7 also
            // passes item.getId().
            case 1: default: {
                callback.invoke(item.getId());
                return unit;
            }
        }
    }
}
