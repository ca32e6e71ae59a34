/*
 * Keeps a list of known devices as one JSON string in a preferences DataStore, with an in-memory
 * copy in front of it. Every reader and mutator goes through loadDevices, which serves the cached
 * list when present and otherwise decodes the stored string. Each mutator copies that list,
 * changes one entry, stores the new list in the cache and then hands it to saveDevices. The
 * loadFailed flag links the two: after a failed read, the next save drops the cache instead of
 * writing, so a list built from the empty fallback cannot overwrite stored data.
 */
package app.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.nornerix.app.device.model.DeviceInfo
import com.nornerix.app.device.model.copy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class DeviceRepository(val context: Context) {
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("device_store")
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Null until a non-empty read or a mutator fills it. An empty stored value is not cached, so
     * it is read again on each call.
     */
    private var cachedDevices: List<DeviceInfo>? = null

    /**
     * Reflects only the most recent storage read; a cache hit leaves it unchanged.
     */
    private var loadFailed = false

    suspend fun loadDevices(): List<DeviceInfo> {
        cachedDevices?.let { return it }

        return try {
            // first() takes the current stored value once rather than observing later changes; a
            // missing key gives null.
            val raw = context.dataStore.data.map { it[knownDevicesKey] }.first()
            loadFailed = false
            // A null or empty string yields an empty list. A decode error falls into the catch
            // just like a read error and sets loadFailed.
            if (raw.isNullOrEmpty()) emptyList() else {
                json.decodeFromString(ListSerializer(DeviceInfo.serializer()), raw).also { cachedDevices = it }
            }
        } catch (e: Exception) {
            println(e.message)
            loadFailed = true
            emptyList()
        }
    }

    /**
     * Encode and write failures are only printed and never reach the caller, so the cache set by
     * the mutators can differ from what is stored. A list built after a failed read is not written,
     * so the stored list is kept; the cache is dropped so the next call reads storage again.
     */
    suspend fun saveDevices(devices: List<DeviceInfo>) {
        if (loadFailed) {
            cachedDevices = null
            return
        }
        try {
            val jsonStr = json.encodeToString(ListSerializer(DeviceInfo.serializer()), devices)
            context.dataStore.edit { it[knownDevicesKey] = jsonStr }
        } catch (e: Exception) {
            println(e.message)
        }
    }

    suspend fun getDeviceIds(): List<String> = loadDevices().map { it.id }

    suspend fun upsertDevice(device: DeviceInfo) {
        val devices = loadDevices().toMutableList()
        // Entries match by name, not id, so an incoming device with a known name replaces that
        // entry's id. Null optional fields keep the stored value: an incoming customName of null
        // over a stored "Kitchen" keeps "Kitchen". syncEnabled is always taken from the incoming
        // device.
        val existingIndex = devices.indexOfFirst { it.name == device.name }

        if (existingIndex >= 0) {
            val existing = devices[existingIndex]
            devices[existingIndex] = existing.copy(
                id = device.id,
                name = device.name,
                customName = device.customName ?: existing.customName,
                syncEnabled = device.syncEnabled,
                serialNumber = device.serialNumber ?: existing.serialNumber,
                macAddress = device.macAddress ?: existing.macAddress,
                firmwareVersion = device.firmwareVersion ?: existing.firmwareVersion
            )
        } else {
            devices.add(device)
        }
        cachedDevices = devices
        saveDevices(devices)
    }

    suspend fun setAutoConnect(id: String, autoConnect: Boolean) {
        val devices = loadDevices().toMutableList()
        val index = devices.indexOfFirst { it.id == id }
        // An unknown id returns before the cache or storage is touched; the other single-field
        // setters below behave the same way.
        if (index < 0) return
        devices[index] = devices[index].copy(autoConnect = autoConnect)
        cachedDevices = devices
        saveDevices(devices)
    }

    suspend fun setFirmwareVersion(id: String, firmwareVersion: String) {
        val devices = loadDevices().toMutableList()
        val index = devices.indexOfFirst { it.id == id }
        if (index < 0) return
        devices[index] = devices[index].copy(firmwareVersion = firmwareVersion)
        cachedDevices = devices
        saveDevices(devices)
    }

    suspend fun setMacAddress(id: String, macAddress: String) {
        val devices = loadDevices().toMutableList()
        val index = devices.indexOfFirst { it.id == id }
        if (index < 0) return
        devices[index] = devices[index].copy(macAddress = macAddress)
        cachedDevices = devices
        saveDevices(devices)
    }

    suspend fun setCustomName(id: String, customName: String) {
        val devices = loadDevices().toMutableList()
        val index = devices.indexOfFirst { it.id == id }
        if (index < 0) return
        devices[index] = devices[index].copy(customName = customName)
        cachedDevices = devices
        saveDevices(devices)
    }

    suspend fun setSerialNumber(id: String, serialNumber: String) {
        val devices = loadDevices().toMutableList()
        val index = devices.indexOfFirst { it.id == id }
        if (index < 0) return
        devices[index] = devices[index].copy(serialNumber = serialNumber)
        cachedDevices = devices
        saveDevices(devices)
    }

    suspend fun setSyncEnabled(id: String, syncEnabled: Boolean) {
        val devices = loadDevices().toMutableList()
        val index = devices.indexOfFirst { it.id == id }
        if (index < 0) return
        devices[index] = devices[index].copy(syncEnabled = syncEnabled)
        cachedDevices = devices
        saveDevices(devices)
    }

    /** Drops the saved entry with this id (a deleted device); an unknown id writes nothing. */
    suspend fun removeDevice(id: String) {
        val devices = loadDevices().toMutableList()
        // removeAll returns false when no entry matched, so nothing is cached or written.
        if (!devices.removeAll { it.id == id }) return
        cachedDevices = devices
        saveDevices(devices)
    }

    suspend fun loadSortedDevices(firstKey: String) {
        val devices = loadDevices().toMutableList()
        // Reorders the stored list itself, so the sorted order persists; nothing is returned.
        devices.sortWith(NameComparator(firstKey))
        cachedDevices = devices
        saveDevices(devices)
    }

    companion object {
        @Volatile
        private var instance: DeviceRepository? = null

        private val knownDevicesKey = stringPreferencesKey("DeviceModule.knownDevices")
    }

}
