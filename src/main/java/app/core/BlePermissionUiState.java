/*
 * Immutable value that pairs a BLE permission state with the action that requests the permission
 * and starts a scan, with equals, hashCode and toString all built from those two fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BlePermissionUiState {

    public final BlePermissionState state;
    public final Function0 requestPermissionAndScan;

    public BlePermissionUiState(BlePermissionState state, Function0 requestPermissionAndScan) {
        // Both values are required, and a null throws NullPointerException here, which lets
        // hashCode call hashCode on each field without null checks.
        Objects.requireNonNull(state);
        Objects.requireNonNull(requestPermissionAndScan);
        this.state = state;
        this.requestPermissionAndScan = requestPermissionAndScan;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BlePermissionUiState)) return false;

        BlePermissionUiState other = (BlePermissionUiState) o;
        if (!Intrinsics.areEqual(this.state, other.state)) return false;
        // The action is compared with its own equals, so two instances with equal states are equal
        // only when their action objects also compare equal.
        return Intrinsics.areEqual(this.requestPermissionAndScan, other.requestPermissionAndScan);
    }

    @Override
    public int hashCode() {
        int result = state.hashCode();
        // Standard 31-multiplier combination over the same two fields that equals compares, so
        // equal objects get equal hash codes.
        result = result * 31 + requestPermissionAndScan.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BlePermissionUiState(state=" + state
                + ", requestPermissionAndScan=" + requestPermissionAndScan + ")";
    }
}
