/*
 * Exposes a pager's visible window widened by offset pages on each side and clamped to valid
 * indices, along with the pager's page count and a way to cancel a running fling.
 */
package app.core;

import kotlin.collections.CollectionsKt;

public final class PagerState implements PagerSource {
    public final int offset;
    public final Emitter pager;

    public PagerState(Emitter pager, int offset) {
        this.pager = pager;
        this.offset = offset;
    }

    @Override // app.core.PagerSource
    public final int getFirstIndex() {
        // For currentPage 1 and offset 3, this gives max(0, -2), which is 0.
        return Math.max(0, this.pager.currentPage - this.offset);
    }

    @Override // app.core.PagerSource
    public final int getLastIndex() {
        // Last laid-out page plus offset, capped at count - 1; with 10 pages, last page 8 and
        // offset 3 that is min(9, 11), which is 9. CollectionsKt.last throws when no pages are
        // laid out, the case hasItems reports.
        return Math.min(this.pager.getCount() - 1, ((PageInfo) CollectionsKt.last(this.pager.getLayout().pages)).index + this.offset);
    }

    @Override // app.core.PagerSource
    public final int getPageCount() {
        return this.pager.getCount();
    }

    @Override // app.core.PagerSource
    public final boolean hasItems() {
        return !this.pager.getLayout().pages.isEmpty();
    }

    @Override // app.core.PagerSource
    public final void release() {
        FlingJob flingJob = (FlingJob) this.pager.flingState.getValue();
        // When no fling job is held, nothing happens.
        if (flingJob != null) {
            flingJob.cancel();
        }
    }
}
