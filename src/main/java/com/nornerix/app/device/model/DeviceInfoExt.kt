package com.nornerix.app.device.model

import app.core.SyncMode as DeviceType

// Kotlin names the device code reads DeviceInfo under: the address is the id, the device type
// comes from the serial and name prefixes, and copy follows copy$default's fields.

val DeviceInfo.address: String get() = id

val DeviceInfo.mac: String? get() = macAddress

val DeviceInfo.type: DeviceType get() = deviceType

fun DeviceInfo.copy(
    id: String = this.id,
    name: String = this.name,
    customName: String? = this.customName,
    rssi: Int = this.rssi,
    batteryLevel: Int? = this.batteryLevel,
    syncEnabled: Boolean = this.syncEnabled,
    autoConnect: Boolean = this.autoConnect,
    serialNumber: String? = this.serialNumber,
    macAddress: String? = this.macAddress,
    firmwareVersion: String? = this.firmwareVersion,
): DeviceInfo = DeviceInfo(id, name, customName, rssi, batteryLevel, syncEnabled, autoConnect, serialNumber, macAddress, firmwareVersion)
