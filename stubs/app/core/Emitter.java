package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

// Stand-in for Compose foundation's PagerState under the name Emitter. The page count comes from
// the lambda in contentProvider (rememberPagerState sets it on every composition); the current
// page is a state (pageState, and the currentPage field for direct reads) and a flow (pages) that
// effects collect. The stand-in does not measure or animate: the pager's layout is the current
// page alone, and scrolling moves to a page at once. SAVER saves the current page.
public final class Emitter {
    public static final ProductBuilder SAVER = new ProductBuilder() {
        @Override
        public Object save(Object value) {
            return ((Emitter) value).currentPage;
        }

        @Override
        public Object restore(Object saved) {
            return new Emitter((Integer) saved, () -> 0);
        }
    };

    /** The layout of the pager: the pages placed. */
    public static final class Layout {
        public final List<PageInfo> pages;

        Layout(List<PageInfo> pages) {
            this.pages = pages;
        }
    }

    public int currentPage;
    public final SnapshotMutableState pageState;
    public final SnapshotMutableState contentProvider;
    public final SnapshotMutableState flingState = new SnapshotMutableState(null, null);
    private final MutableStateFlow pageFlow;

    public Emitter(int initialPage, Function0<?> pageCount) {
        this.currentPage = initialPage;
        this.pageState = new SnapshotMutableState(initialPage, null);
        this.contentProvider = new SnapshotMutableState(pageCount, null);
        this.pageFlow = StateFlowKt.MutableStateFlow(initialPage);
    }

    /** The number of pages, from the page count lambda (read as a state). */
    public int getCount() {
        Object count = ((Function0<?>) contentProvider.getValue()).invoke();
        return count instanceof Integer ? (Integer) count : 0;
    }

    /** The current page, read as a state: a reading composition recomposes when it changes. */
    public int getCurrentPage() {
        return (Integer) pageState.getValue();
    }

    /** The current page as a flow, for effects (snapshotFlow { currentPage }). */
    public StateFlow pages() {
        return pageFlow;
    }

    public Layout getLayout() {
        List<PageInfo> pages = new ArrayList<>();
        if (getCount() > 0) {
            pages.add(new PageInfo(currentPage));
        }
        return new Layout(Collections.unmodifiableList(pages));
    }

    /** scrollToPage / animateScrollToPage: moves to page, held to 0..count-1. */
    public void scrollToPage(int page) {
        int last = Math.max(0, getCount() - 1);
        int target = Math.max(0, Math.min(last, page));
        currentPage = target;
        pageState.setValue(target);
        pageFlow.setValue(target);
    }
}
