/*
 * Zero-argument function that reads one figure from a MetricsState range, chosen by index, each
 * time it is invoked.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MetricSupplier extends Lambda implements Function0 {
    public final int index;
    public final MetricsState metrics;

    public MetricSupplier(MetricsState metrics, int index) {
        super(0);
        this.index = index;
        this.metrics = metrics;
    }

    @Override
    public final Object invoke() {
        MetricsState metrics = this.metrics;
        switch (this.index) {
            case 0:
                // Index 0 gives the span as a float, so min 2 and max 10 yield 8.0; index 1 gives
                // current, and any other index gives target.
                return (float) (metrics.range.getMax() - metrics.range.getMin());
            case 1:
                return metrics.range.getCurrent();
            default:
                return metrics.range.getTarget();
        }
    }
}
