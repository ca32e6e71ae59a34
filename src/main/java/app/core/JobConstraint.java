/*
 * Enumerates three constraint constants that carry no fields or behaviour of their own.
 */
package app.core;

public enum JobConstraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
