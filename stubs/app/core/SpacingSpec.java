package app.core;

import kotlin.jvm.functions.Function2;

// Stand-in for the compiled lambdas of Compose foundation's Arrangement under the name
// SpacingSpec (arity, kind). Kind 27: the alignment function of
// Arrangement.spacedBy(space, Alignment.CenterHorizontally), (size, layoutDirection) -> the
// offset that centres nothing in size. Kept on the spaced arrangement; the stand-in places no
// children itself.
public final class SpacingSpec implements Function2<Object, Object, Object> {
    public final int arity;
    private final int kind;

    public SpacingSpec(int arity, int kind) {
        this.arity = arity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object size, Object layoutDirection) {
        if (kind != 27) {
            throw new IllegalStateException("Unknown SpacingSpec kind " + kind);
        }
        return Math.round(((Number) size).intValue() / 2f);
    }
}
