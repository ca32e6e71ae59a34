package com.nornerix.app.device.service;

/**
 * Java side of the device native library. The GATT service and characteristic UUIDs and the
 * scan filter come from it; none of them is known here. When the library cannot be loaded,
 * isLoaded stays false and BleScanner neither scans nor connects.
 */
public final class DeviceNativeBridge {
    public static final boolean isLoaded;

    static {
        boolean loaded;
        // A failed load is swallowed, as NativeAnalyzer does, so the class still loads.
        try {
            System.loadLibrary("nornerix_core");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
        isLoaded = loaded;
    }

    private DeviceNativeBridge() {
    }

    public static native String b();

    public static native String c();

    public static native String d();

    public static native String e();

    public static native String f();

    public static native String g();

    public static native String h();
}
