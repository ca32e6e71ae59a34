package app.core

import kotlinx.coroutines.flow.combine

/**
 * Each observer suspends collecting until its coroutine is cancelled, and each uses its own
 * ScanAction index.
 */
class ConnectionObserver(private val owner: DeviceListViewModel) {

    suspend fun observePower() {
        val resources = owner.manager
        resources.powerStateFlow.collect(ScanAction(owner, 0))
    }

    suspend fun observeDevices() {
        val resources = owner.manager
        // Emits once all three flows have emitted, then on any change.
        combine(
            resources.scanResultsFlow,
            resources.connectedDevicesFlow,
            resources.connectionStatesFlow
        ) { scan, connected, states -> Triple(scan, connected, states) }.collect(ScanAction(owner, 1))
    }

    suspend fun observeConnections() {
        val resources = owner.manager
        resources.connectedDevicesFlow.collect(ScanAction(owner, 2))
    }
}
