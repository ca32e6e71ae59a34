package app.core

/**
 * An update of one session device (SuspendTask 10, kind 6): the device follows the device [value]
 * (its host), whose levels it then mirrors.
 */
class DeviceCallback(private val value: String, private val kind: Int) : (SyncDevice) -> SyncDevice {
    override fun invoke(device: SyncDevice): SyncDevice = device.copy(hostId = value)
}
