package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stand-in for the content lambda Compose UI's Popup wraps around the caller's content (kind 4 of
// a renamed lambda holder): composes the latest content.
public final class PopupContent implements Function2 {
    public final MutableValue latestContent;
    public final int kind;

    public PopupContent(MutableValue latestContent, int kind) {
        this.latestContent = latestContent;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        MaterialViews.invokeContent(latestContent.getValue(), null, (ComposerState) composer);
        return Unit.INSTANCE;
    }
}
