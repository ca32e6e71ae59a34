/*
 * Registers itself for adapter state broadcasts on ON_START and unregisters on ON_STOP or
 * ON_DESTROY, so each adapter change while listening asks the view model's repository to update
 * its power state.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The device screen's Bluetooth watch (MultiTask kind 2): while the screen is started, changes of
 * the adapter's state update the scanner's power state; registered tells whether it listens.
 */
public final class BluetoothReceiver extends BroadcastReceiver implements LifecycleEventObserver {
    public final Context context;
    public final DeviceListViewModel viewModel;
    public final MutableBooleanState registered;

    public BluetoothReceiver(Context context, DeviceListViewModel viewModel, MutableBooleanState registered) {
        this.context = context;
        this.viewModel = viewModel;
        this.registered = registered;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // The receiver's registration is tracked only by registered; checking it keeps a repeated
        // ON_START from registering twice and a second stop from unregistering a receiver that is
        // not registered.
        boolean listening = Boolean.TRUE.equals(registered.getValue());
        if (event == Lifecycle.Event.ON_START && !listening) {
            context.registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            registered.setValue(Boolean.TRUE);
            // Updating right after registering picks up adapter changes made while the screen was
            // stopped, whose broadcasts were missed.
            viewModel.repository.updatePowerState();
        } else if ((event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) && listening) {
            context.unregisterReceiver(this);
            registered.setValue(Boolean.FALSE);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        viewModel.repository.updatePowerState();
    }
}
