package app.core;

import kotlin.jvm.functions.Function1;

/** One address rewrite rule: transform is applied to a Uri that matcher accepts. */
public final class UrlRewriter {
    public final Function1 matcher;
    public final Function1 transform;

    public UrlRewriter(Function1 matcher, Function1 transform) {
        this.matcher = matcher;
        this.transform = transform;
    }
}
