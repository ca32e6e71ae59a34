package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for rememberPagerState's initializer under the name ChangeHandler: a pager state on the
// initial page, its page count from the given lambda.
public final class ChangeHandler implements Function0<Object> {
    private final int initialPage;
    private final Function0<?> pageCount;

    public ChangeHandler(int initialPage, Function0<?> pageCount) {
        this.initialPage = initialPage;
        this.pageCount = pageCount;
    }

    @Override
    public Object invoke() {
        return new Emitter(initialPage, pageCount);
    }
}
