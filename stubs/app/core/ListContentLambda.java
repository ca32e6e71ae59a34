package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for the derived-state calculation of Compose's rememberLazyListItemProviderLambda
// (kind 2 of a renamed lambda holder): the list's latest content lambda, which fills a list scope.
public final class ListContentLambda implements Function0<Object> {
    public final MutableValue latestContent;
    public final int kind;

    public ListContentLambda(MutableValue latestContent, int kind) {
        this.latestContent = latestContent;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return latestContent.getValue();
    }
}
