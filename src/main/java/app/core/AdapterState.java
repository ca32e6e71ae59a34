/*
 * Lists the adapter's possible states; only POWERED_ON reports as powered on.
 */
package app.core;

public enum AdapterState {
    UNKNOWN,
    RESETTING,
    UNSUPPORTED,
    UNAUTHORIZED,
    POWERED_OFF,
    POWERED_ON;

    public final boolean isPoweredOn() {
        return this == POWERED_ON;
    }
}
