package app.core;

// Stand-in for Compose animation's AnimatedVisibilityScope under the name VisibilityScope: the
// receiver AnimatedVisibility gives its content. The stand-in does not animate, so the scope has
// no transition to offer.
public final class VisibilityScope implements AnimatedScope {
    public static final VisibilityScope INSTANCE = new VisibilityScope();

    private VisibilityScope() {
    }
}
