/*
 * Turns the scanner's connected devices and scan results into one list of `DeviceItem`s, and
 * exposes that list with rename-dialog and pairing-prompt state as StateFlows. The collectors
 * started in `init` call `refreshDevices` whenever connected devices, scan results or connection
 * states emit. `refreshDevices` reads the current value of each source, so it does not matter
 * which one fired. Renaming goes `onRenameRequested`, then `onNewNameChange`, then `onRenameDone`
 * or `resetRenameState`; these share `renamingDeviceId` and `newNameState`.
 */
package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.nornerix.app.device.model.DeviceInfo
import com.nornerix.app.device.model.copy
import com.segaiteam.sync.R

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import java.util.ArrayList

/**
 * ViewModel for the device list: merges connected and known devices into [devices]
 * and handles renaming and pairing.
 */
class DeviceListViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val repository = BleScanner.from(application)

    /** The scanner the view model reads, as ConnectionObserver names it. */
    internal val manager: BleScanner get() = repository

    /**
     * Only `refreshDevices` writes this, and each call replaces the whole list.
     */
    private val devicesState = MutableStateFlow<List<DeviceItem>>(emptyList())
    val devices: StateFlow<List<DeviceItem>> = devicesState.asStateFlow()

    private val renameDialogVisibleState = MutableStateFlow(false)
    val renameDialogVisible: StateFlow<Boolean> = renameDialogVisibleState.asStateFlow()

    private val newNameState = MutableStateFlow("")
    val newName: StateFlow<String> = newNameState.asStateFlow()

    /**
     * A null value means no rename is pending, and `onRenameDone` then returns early.
     */
    private val renamingDeviceId = MutableStateFlow<String?>(null)


    /**
     * Holds the same flow as `statusFlow`.
     */
    val connectionState = repository.powerState
    private val pairingPromptState = MutableStateFlow(false)
    val pairingPrompt: StateFlow<Boolean> = pairingPromptState.asStateFlow()

    val eventsFlow = repository.syncBarLevelEvents
    val messagesFlow = repository.scanResults
    val statusFlow = repository.powerState

    /**
     * True only while the adapter state is `UNKNOWN`; `Eagerly` starts the mapping as soon as the
     * view model is created, with false until the first value arrives.
     */
    val loadingState: StateFlow<Boolean> = connectionState
        .map { it == AdapterState.UNKNOWN }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val selectedIds = mutableSetOf<String>()
    private var pairedIds: Set<String> = emptySet()

    init {
        viewModelScope.launch { repository.connectedDevices.collect { refreshDevices() } }
        viewModelScope.launch { repository.scanResults.collect { refreshDevices() } }
        viewModelScope.launch { repository.connectionStates.collect { refreshDevices() } }
        // Bluetooth turned on closes the pairing prompt.
        viewModelScope.launch { ConnectionObserver(this@DeviceListViewModel).observePower() }
    }

    /** Rebuilds [devices]: connected devices first, then known devices that are not connected. */
    internal suspend fun refreshDevices() {
        // Saved devices are used for the paired ids when present; otherwise the ids come from
        // `deviceRepository()`.
        val items = ArrayList<DeviceItem>()
        val cached = repository.savedDevices
        val pairedIdList = if (cached != null) {
            cached.map { it.id }
        } else {
            repository.deviceRepository().getDeviceIds()
        }
        val pairedIdSet = pairedIdList.toSet()
        val statuses = repository.connectionStates
        for (info in repository.connectedDevices.value) {
            // Connected devices with no status entry count as `CONNECTED`, and all of them are
            // marked `PAIRED`.
            val status = statuses.value[info.id] ?: ConnectionState.CONNECTED
            items.add(DeviceItem(info, status, PairingState.PAIRED))
        }
        for (info in repository.scanResults.value) {
            // Skips scan results already listed as connected, so a connected id appears once. For
            // example, connected [A] and scan [A, B] with B saved give A (connected) and B
            // (`DISCONNECTED`, `PAIRED`).
            if (repository.connectedDevices.value.any { it.id == info.id }) continue
            val status = statuses.value[info.id] ?: ConnectionState.DISCONNECTED
            val pairing = if (info.id in pairedIdSet) PairingState.PAIRED else PairingState.UNPAIRED
            items.add(DeviceItem(info, status, pairing))
        }
        devicesState.value = items
    }

    /** Opens the rename dialog for one device, starting from its current name. */
    fun onRenameRequested(id: String, currentName: String) {
        renamingDeviceId.value = id
        newNameState.value = currentName
        renameDialogVisibleState.value = true
    }

    fun onNewNameChange(name: String) {
        newNameState.value = name
    }

    fun resetRenameState() {
        renameDialogVisibleState.value = false
        renamingDeviceId.value = null
        newNameState.value = ""
    }

    fun onRenameDone() {
        // Returns without closing the dialog when no rename was started.
        val id = renamingDeviceId.value ?: return
        // A name that is blank after trimming renames nothing; the dialog is still closed and the
        // rename state cleared.
        val name = newNameState.value.trim()
        renameDialogVisibleState.value = false
        if (name.isNotEmpty()) {
            val connected = repository.connectedDevices
            val connectedList = connected.value
            val connectedIndex = connectedList.indexOfFirst { it.id == id }
            if (connectedIndex >= 0) {
                // Builds a new list and assigns it, rather than changing the list the flow
                // currently holds.
                val updated = ArrayList<DeviceInfo>(connectedList)
                updated[connectedIndex] = updated[connectedIndex].copy(customName = name)
                connected.value = updated
            }
            val known = repository.scanResults
            val knownList = known.value
            val knownIndex = knownList.indexOfFirst { it.id == id }
            if (knownIndex >= 0) {
                val updated = ArrayList<DeviceInfo>(knownList)
                updated[knownIndex] = updated[knownIndex].copy(customName = name)
                known.value = updated
            }
            // The label update runs on the scanner's scope, not on `viewModelScope`.
            repository.scope.launch { updateDeviceLabel(repository, id, name) }
            MessageCenter.show(R.string.device_renamed, name)
        }
        renamingDeviceId.value = null
        newNameState.value = ""
    }

    fun onPairRequested() {
        // Syncs when the adapter is powered on. An `UNKNOWN` state does nothing, and any other
        // state shows the pairing prompt.
        if (repository.powerState.value.isPoweredOn) {
            repository.ensureSync()
        } else if (repository.powerState.value != AdapterState.UNKNOWN) {
            pairingPromptState.value = true
        }
    }

    fun dismissPairingPrompt() {
        pairingPromptState.value = false
    }

    /**
     * Hands the callbacks straight to the scanner's `connect`.
     */
    fun onPair(id: String, onSuccess: OnConnected, onError: OnConnectFailed) {
        repository.connect(id, onSuccess, onError)
    }
}
