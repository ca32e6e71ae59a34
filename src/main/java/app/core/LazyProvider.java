/*
 * Implements InsetsValues by forwarding every call to whichever InsetsValues the mutable state
 * holds at call time, so callers always see the latest value.
 */
package app.core;

public final class LazyProvider implements InsetsValues {
    public final ValueState delegate;

    public LazyProvider(InsetsValues insetsValues) {
        // The state starts from the given value under the default policy; each method below reads
        // it again on every call and never caches the wrapped instance.
        this.delegate = PassUtils.createMutableState(insetsValues, StatePolicies.DEFAULT);
    }

    @Override // app.core.InsetsValues
    public final int measure(ScreenDensity density, DensityScale densityScale) {
        return ((InsetsValues) this.delegate.getValue()).measure(density, densityScale);
    }

    @Override // app.core.InsetsValues
    public final int minWidth(ScreenDensity density) {
        return ((InsetsValues) this.delegate.getValue()).minWidth(density);
    }

    @Override // app.core.InsetsValues
    public final int maxWidth(ScreenDensity density, DensityScale densityScale) {
        return ((InsetsValues) this.delegate.getValue()).maxWidth(density, densityScale);
    }

    @Override // app.core.InsetsValues
    public final int maxHeight(ScreenDensity density) {
        return ((InsetsValues) this.delegate.getValue()).maxHeight(density);
    }
}
