/*
 * Handles a GATT connection-state change for one device and runs a repeating entitlement check for
 * a player. connectGatt maps disconnects and failed connects onto the scanner's disconnect. On
 * success it resets retries, raises connection priority and starts service discovery. pollShared
 * checks verification, falls back to authorization and then to a shared code list capped at 10
 * entries and saved to a file. On failure it stops playback and flags rejection. Otherwise it
 * starts playback and rechecks each second for up to 30 seconds before repeating.
 */
package app.core

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class GattConnectJob(
    private val device: BleScanner,
    private val gatt: BluetoothGatt,
    private val status: Int,
    private val newState: Int
) {

    suspend fun connectGatt() {
        val address = gatt.device.address
        val name = gatt.device.name ?: address

        when (newState) {
            // The third argument is true when the disconnect arrived with a non-success status.
            BluetoothProfile.STATE_DISCONNECTED -> device.disconnect(address, name, status != BluetoothGatt.GATT_SUCCESS)
            BluetoothProfile.STATE_CONNECTED -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    // A connected state with an error status counts as a failure: the GATT handle
                    // is closed and the disconnect is reported as an error.
                    gatt.close()
                    device.disconnect(address, name, true)
                } else {
                    val connection = device.connection(address)
                    connection.retryCount = 0
                    gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
                    // If discovery cannot be started, the link is dropped rather than left
                    // connected without services.
                    if (!gatt.discoverServices()) {
                        gatt.disconnect()
                    }
                }
            }
        }
    }

    suspend fun pollShared(scope: CoroutineScope, player: PlayerViewModel) {
        while (true) {
            if (!player.verificationEnabled) return
            if (!player.isVerified()) {
                player.controller?.stop()
            }
            // An unverified player falls back to the entitlement check; a verified one counts as
            // success directly.
            var success = if (!player.isVerified()) EntitlementManager.isAuthorized() else true

            scope.coroutineContext.ensureActive()
            if (!success) {
                val shared = UserAccess.shared
                val code = player.code
                // Locking on the shared object keeps concurrent polls from both passing the size
                // check and going past the 10-code cap.
                success = synchronized(shared) {
                    // Blank codes and codes with line breaks are refused, since the file holds one
                    // code per line.
                    if (shared.enabled && code != null && code.isNotBlank() && !code.contains('\n') && !code.contains('\r')) {
                        if (shared.codes.contains(code)) {
                            true
                        } else if (shared.codes.size >= 10) {
                            false
                        } else {
                            val update = LinkedHashSet<String>(shared.codes.size + 1).apply {
                                addAll(shared.codes)
                                add(code)
                            }
                            // Written to a temporary file first, then moved over the real one atomically.
                            val tempFile = File(shared.file.parentFile, shared.file.name + ".tmp")
                            try {
                                shared.file.parentFile?.mkdirs()
                                tempFile.outputStream().use {
                                    val payload = update.toList().joinToString("\n")
                                    it.write(payload.toByteArray(Charsets.UTF_8))
                                    it.fd.sync()
                                }
                                Files.move(
                                    tempFile.toPath(),
                                    shared.file.toPath(),
                                    StandardCopyOption.ATOMIC_MOVE,
                                    StandardCopyOption.REPLACE_EXISTING
                                )

                                // The in-memory set and remaining count change only after the move
                                // succeeds; with 3 codes stored, adding a fourth leaves remaining
                                // at 6.
                                shared.codes.add(code)
                                shared.remaining.value = 10 - shared.codes.size
                                true
                            } catch (e: Exception) {
                                // Any write or move failure discards the temp file and rejects the
                                // code, leaving the shared set unchanged.
                                tempFile.delete()
                                false
                            }
                        }
                    } else {
                        false
                    }
                }
            }
            val controller = player.controller
            if (!success) {
                controller?.stop()
                player.onRejected?.invoke()
                player.rejected.value = true
                return
            }
            controller?.start()

            var seconds = 0
            // Rechecks once a second; after 30 seconds without losing verification, the outer loop
            // starts a new round.
            while (seconds < 30) {
                delay(1000)
                if (!player.isVerified()) {
                    player.controller?.stop()
                    break
                }
                seconds++
            }
        }
    }
}
