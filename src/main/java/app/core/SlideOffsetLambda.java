package app.core;

import kotlin.jvm.functions.Function1;

/** Kind 1: the banner's slide offset, its own full height upwards (it slides in from the top edge and out to it). */
public final class SlideOffsetLambda implements Function1<Object, Object> {
    private final int kind;

    public SlideOffsetLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object fullHeight) {
        return -((Integer) fullHeight);
    }
}
