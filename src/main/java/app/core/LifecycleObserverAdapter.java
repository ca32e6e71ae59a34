/*
 * One lifecycle observer class that dispatches on a kind fixed at construction, with a receiver
 * and an argument whose types depend on that kind. Kind 0 pauses a player view model and stops
 * settings capture on ON_PAUSE, and restarts playback on ON_RESUME. Kind 1 links a back-press
 * dispatcher to the host activity's platform back dispatcher on ON_CREATE. Any other kind starts a
 * BLE scan on ON_START and, on ON_STOP, stops an active scan and sets the app lock state. Callers
 * must pass a receiver and argument of the matching types, because each branch casts them without
 * checks.
 */
package app.core;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.window.OnBackInvokedDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    public final int kind;
    /**
     * Cast by kind to PlayerViewModel, OnBackPressedDispatcher or BleScanner.
     */
    public final Object receiver;
    /**
     * Cast by kind to SettingsViewModel, ComponentActivity or Context.
     */
    public final Object argument;

    public LifecycleObserverAdapter(Object obj, int i, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onStateChanged(LifecycleOwner traceContext, Lifecycle.Event traceEvent) {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                PlayerViewModel playerViewModel = (PlayerViewModel) obj2;
                SettingsViewModel settingsViewModel = (SettingsViewModel) obj;
                switch (traceEvent) {
                    case ON_PAUSE:
                        // The pending load job is cancelled and the player stopped only when
                        // isVisible is set, but settings capture is stopped on every pause.
                        if (playerViewModel.isVisible) {
                            playerViewModel.isFirstPlay = false;
                            Job job = playerViewModel.loadJob;
                            if (job != null) {
                                job.cancel(null);
                            }
                            DataBridgeController dataBridgeController = playerViewModel.player;
                            if (dataBridgeController != null) {
                                dataBridgeController.stop();
                            }
                        }
                        settingsViewModel.stopCapture();
                        return;
                    case ON_RESUME:
                        // Resuming starts playback without checking isVisible, unlike the pause
                        // branch.
                        playerViewModel.startPlayback();
                        return;
                    default:
                        return;
                }
            case 1:
                OnBackPressedDispatcher backDispatcher = (OnBackPressedDispatcher) obj2;
                ComponentActivity host = (ComponentActivity) obj;
                // Only ON_CREATE matters here. setOnBackInvokedDispatcher stores the platform
                // dispatcher first and then registers the back callback state with it.
                if (traceEvent == Lifecycle.Event.ON_CREATE) {
                    OnBackInvokedDispatcher dispatcher = host.getOnBackInvokedDispatcher();
                    // Throws a NullPointerException here if the activity returns no dispatcher,
                    // before it would be handed on.
                    dispatcher.getClass();
                    backDispatcher.setOnBackInvokedDispatcher(dispatcher);
                    return;
                }
                return;
            default:
                BleScanner bleScanner = (BleScanner) obj2;
                Context context = (Context) obj;
                switch (traceEvent) {
                    case ON_START:
                        // Scanning starts only when the power state reports powered on and the
                        // device has the BLE feature. ensureSync runs before the scan coroutine is
                        // launched.
                        if (bleScanner.getPowerState().getValue().isPoweredOn() && bleScanner.hasBleFeature()) {
                            if (bleScanner.getPowerState().getValue().isPoweredOn() && bleScanner.hasBleFeature()) {
                                bleScanner.ensureSync();
                                // BleScanStarter variant 1 is launched in the scanner's own scope,
                                // not in a scope tied to this lifecycle owner.
                                BuildersKt.launch(bleScanner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BleScanStarter(bleScanner, null, 1));
                            }
                            System.out.getClass();
                            return;
                        }
                        return;
                    case ON_STOP:
                        BleScanEngine scanState = bleScanner.getScanEngine();
                        BluetoothLeScanner bluetoothLeScanner = bleScanner.getScanner();
                        // Acts only if the engine is marked as scanning. A null platform scanner
                        // skips stopScan, but the flag is still reset, listeners are told FALSE
                        // and a log line is written.
                        if (scanState.getScanning()) {
                            if (bluetoothLeScanner != null) {
                                bluetoothLeScanner.stopScan(scanState.getScanCallback());
                            }
                            scanState.setScanning(false);
                            scanState.getOnScanningChanged().invoke(Boolean.FALSE);
                            scanState.getLogger().invoke("📡 停止扫描");
                        }
                        System.out.getClass();
                        AppLockManager.INSTANCE.getClass();
                        context.getClass();
                        // On every stop, the lock manager starts collecting for this context. When
                        // locking is enabled, the unlock request is cleared and the lock result is
                        // set to TRUE.
                        AppLockManager.startCollecting(context);
                        if (AppLockManager.lockEnabledState.getValue()) {
                            MutableStateFlow unlockRequestState = AppLockManager.unlockRequestState;
                            unlockRequestState.setValue(Boolean.FALSE);
                            MutableStateFlow lockResultState = AppLockManager.lockResultState;
                            lockResultState.setValue(Boolean.TRUE);
                            return;
                        }
                        return;
                    default:
                        return;
                }
        }
    }
}
