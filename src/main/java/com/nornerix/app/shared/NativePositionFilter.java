package com.nornerix.app.shared;

import com.nornerix.app.device.service.DeviceNativeBridge;
import app.core.PositionSample;

import java.util.ArrayList;
import java.util.List;

/**
 * Java side of the position filter in the native library nornerix_core, which is not part of this
 * build. While the library is not loaded, init and reset do nothing and filter passes no sample
 * on, so callers keep their last level.
 */
public final class NativePositionFilter {
    /** The library is loaded once, by DeviceNativeBridge. */
    public static final boolean isLoaded = DeviceNativeBridge.isLoaded;
    public static final NativePositionFilter INSTANCE = new NativePositionFilter();
    public static final NativePositionFilter Companion = INSTANCE;

    private NativePositionFilter() {
    }

    private static native void nativeInit();

    private static native void nativeReset();

    /** Filtered samples as (position, time in ms) pairs, one pair after another. */
    private static native long[] nativeFilter(int level, long timeMs);

    public final void init() {
        if (isLoaded) {
            nativeInit();
        }
    }

    public final void reset() {
        if (isLoaded) {
            nativeReset();
        }
    }

    public final List<PositionSample> filter(int level, long timeMs) {
        ArrayList<PositionSample> samples = new ArrayList<>();
        if (!isLoaded) {
            return samples;
        }
        long[] values = nativeFilter(level, timeMs);
        if (values != null) {
            for (int i = 0; i + 1 < values.length; i += 2) {
                samples.add(new PositionSample((int) values[i], values[i + 1]));
            }
        }
        return samples;
    }
}
