package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose UI's ScrollAxisRange under the name LambdaPair: the current scroll value
// and the maximum, each read through a lambda when asked.
public final class LambdaPair {
    public final Function0 value;
    public final Function0 maxValue;

    public LambdaPair(Function0 value, Function0 maxValue) {
        this.value = value;
        this.maxValue = maxValue;
    }
}
