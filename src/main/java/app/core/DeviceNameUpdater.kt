/*
 * Device edits are applied first to the in-memory device lists of a BleScanner and then saved
 * through its device repository. updateDeviceName writes the given alias into the firmwareVersion
 * field, and updateDeviceLabel writes customName. Each of these looks up the first entry with the
 * matching id in both the connected list and the scan results. It replaces that entry in a fresh
 * copy of the list and assigns the copy back as the new value. The last two helpers only delegate,
 * to updateModel and to setMacAddress.
 */
package app.core

import com.nornerix.app.device.model.copy
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateDeviceName(repository: BleScanner, deviceId: String, alias: String) {
    val connectedDevices = repository.connectedDevices.value
    val currentDeviceIndex = connectedDevices.indexOfFirst { it.id == deviceId }
    if (currentDeviceIndex >= 0) {
        // A new list is assigned instead of mutating in place, so the holder's value becomes a
        // different list object.
        val connected = ArrayList(connectedDevices)
        connected[currentDeviceIndex] = connected[currentDeviceIndex].copy(firmwareVersion = alias)
        repository.connectedDevices.value = connected
    }

    val scanDevices = repository.scanResults.value
    val scanDeviceIndex = scanDevices.indexOfFirst { it.id == deviceId }
    if (scanDeviceIndex >= 0) {
        val scanned = ArrayList(scanDevices)
        scanned[scanDeviceIndex] = scanned[scanDeviceIndex].copy(firmwareVersion = alias)
        repository.scanResults.value = scanned
    }

    // The value is saved even when the id is in neither list.
    repository.deviceRepository().setFirmwareVersion(deviceId, alias)
}

internal suspend fun CoroutineScope.updateDeviceLabel(repository: BleScanner, deviceId: String, label: String) {
    val connectedDevices = repository.connectedDevices.value
    val currentDeviceIndex = connectedDevices.indexOfFirst { it.id == deviceId }
    if (currentDeviceIndex >= 0) {
        val connected = ArrayList(connectedDevices)
        connected[currentDeviceIndex] = connected[currentDeviceIndex].copy(customName = label)
        repository.connectedDevices.value = connected
    }

    val scanDevices = repository.scanResults.value
    val scanDeviceIndex = scanDevices.indexOfFirst { it.id == deviceId }
    if (scanDeviceIndex >= 0) {
        val scanned = ArrayList(scanDevices)
        scanned[scanDeviceIndex] = scanned[scanDeviceIndex].copy(customName = label)
        repository.scanResults.value = scanned
    }

    // As in updateDeviceName, saving happens whether or not a matching in-memory entry existed.
    repository.deviceRepository().setCustomName(deviceId, label)
}

internal suspend fun CoroutineScope.applyDeviceValue(repository: BleScanner, deviceId: String, value: String) {
    repository.updateModel(deviceId, value)
}

internal suspend fun CoroutineScope.saveDeviceValue(repository: BleScanner, deviceId: String, value: String) {
    repository.deviceRepository().setMacAddress(deviceId, value)
}
