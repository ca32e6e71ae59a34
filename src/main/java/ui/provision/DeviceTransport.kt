package ui.provision

/** Carries device messages of a room to the devices in reach (set on RealtimeManager). */
interface DeviceTransport
