/*
 * Feeds flows from the owner's manager into ScanAction collectors, tagged 0, 1 and 2. Each observe
 * method suspends while its flow keeps emitting, so each one needs its own coroutine if they are
 * to run together.
 */
package app.core

import kotlinx.coroutines.flow.combine

class ConnectionObserver(private val owner: DeviceListViewModel) {

    suspend fun observePower() {
        val resources = owner.manager
        resources.powerState.collect(ScanAction(owner, 0))
    }

    suspend fun observeDevices() {
        val resources = owner.manager
        // combine emits a new Triple whenever any of the three flows emits, but only after each
        // flow has emitted at least once.
        combine(
            resources.scanResults,
            resources.connectedDevices,
            resources.connectionStates
        ) { scan, connected, states -> Triple(scan, connected, states) }.collect(ScanAction(owner, 1))
    }

    suspend fun observeConnections() {
        val resources = owner.manager
        resources.connectedDevices.collect(ScanAction(owner, 2))
    }
}
