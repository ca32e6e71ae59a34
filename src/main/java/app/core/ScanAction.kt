package app.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * ConnectionObserver's collectors, by kind: 0 hears the adapter's power state and closes the
 * pairing prompt once Bluetooth is on; 1 (scan results, connected devices and connection states
 * together) and 2 (connected devices) rebuild the view model's device list.
 */
class ScanAction(private val owner: DeviceListViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> if ((value as AdapterState).isPoweredOn) owner.dismissPairingPrompt()
            else -> owner.refreshDevices()
        }
    }
}
