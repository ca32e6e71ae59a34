/*
 * Continuation for a suspended BookmarkStore.removeBookmark call. On resume it stores the
 * delivered result, marks label and calls removeBookmark again with itself, so the store can
 * continue from the saved label. savedString holds a value kept across the suspension.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    /**
     * Suspension point the store resumes from; its sign bit is set by invokeSuspend.
     */
    public int label;
    public final BookmarkStore store;
    /**
     * Value the awaited call resumed with, read by the store after it re-enters.
     */
    public Object result;
    public String savedString;

    public SuspendContinuation(BookmarkStore bookmarkStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.store = bookmarkStore;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        int i = this.label;
        this.result = o;
        // Flag the continuation as resumed before re-entering the suspending call.
        this.label = i | Integer.MIN_VALUE;
        return this.store.removeBookmark(null, this);
    }
}
