package com.nornerix.app.shared;

import com.nornerix.app.device.service.DeviceNativeBridge;
import app.core.StateUpdate;

/**
 * Java side of the adaptive stroke synthesizer in the native library nornerix_core, which is not
 * part of this build. While the library is not loaded, init and reset do nothing and every step reports no stroke (idle state,
 * inactive, timer not armed), so DataBridgeController falls back to its own level.
 */
public final class NativeAdaptiveStrokeSynthesizer {
    /** The library is loaded once, by DeviceNativeBridge. */
    public static final boolean isLoaded = DeviceNativeBridge.isLoaded;
    public static final NativeAdaptiveStrokeSynthesizer INSTANCE = new NativeAdaptiveStrokeSynthesizer();
    public static final NativeAdaptiveStrokeSynthesizer Companion = INSTANCE;

    private NativeAdaptiveStrokeSynthesizer() {
    }

    private static native void nativeInit();

    private static native void nativeReset();

    /** The step as state code, level, intensity, timer armed, active, in progress (0 or 1). */
    private static native int[] nativeProcess(long nowMs);

    private static native int[] nativeSynthesize(long nowMs, int level, int filteredLevel, float x, float y, float pressure);

    private static native int[] nativeNextFrame(long nowMs);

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

    public final StateUpdate process(long nowMs) {
        return toUpdate(isLoaded ? nativeProcess(nowMs) : null);
    }

    public final StateUpdate synthesize(long nowMs, int level, int filteredLevel, float x, float y, float pressure) {
        return toUpdate(isLoaded ? nativeSynthesize(nowMs, level, filteredLevel, x, y, pressure) : null);
    }

    public static StateUpdate nextFrame(long nowMs) {
        return toUpdate(isLoaded ? nativeNextFrame(nowMs) : null);
    }

    private static StateUpdate toUpdate(int[] values) {
        if (values == null || values.length < 6) {
            // 101 is the bridge's "no fixed level".
            return new StateUpdate(0, 101, 0, false, false, false);
        }
        return new StateUpdate(values[0], values[1], values[2], values[3] != 0, values[4] != 0, values[5] != 0);
    }
}
