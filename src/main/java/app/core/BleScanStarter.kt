package app.core

import android.bluetooth.le.ScanSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine de scan BLE. Les variantes 0 à 2 appellent [BleScanner.reconnectSavedDevices] ;
 * la variante 3 appelle [BleScanner.loadSavedDevices] puis démarre le scan, sauf s'il
 * tourne déjà ou si le précédent a démarré il y a moins de 5 secondes.
 */
internal class BleScanStarter(
    private val variant: Int,
    private val scanner: BleScanner,
) : suspend (CoroutineScope) -> Unit {
    /** The form LifecycleObserverAdapter launches: (scanner, completion, variant). */
    constructor(scanner: BleScanner, completion: Continuation<*>?, variant: Int) : this(variant, scanner)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        if (variant != 3) {
            scanner.reconnectSavedDevices()
            return
        }

        scanner.loadSavedDevices()

        val state = scanner.scanEngine
        val le = scanner.scanner

        val setScanning = state.onScanningChanged
        val scanCallback = state.scanCallback
        val log = state.logger

        // Scan déjà actif : ne pas le relancer
        if (state.scanning) {
            log("📡 扫描已在运行，跳过重复启动")
            return
        }

        // Délai minimal de 5 secondes entre deux démarrages de scan
        val now = System.currentTimeMillis()
        // Example: last start at 10000 ms, now 13000 ms gives 3000 < 5000, so this returns without
        // updating lastScanMillis.
        if (now - state.lastScanMillis < 5000L) {
            log("📡 距离上次扫描不足5秒，跳过（防止触发系统限制）")
            return
        }
        // Updated before startScan, so a start that fails for lack of permission still counts
        // toward the 5-second gap.
        state.lastScanMillis = now

        // Arrête un éventuel scan précédent
        if (le != null) {
            // A failed stop is ignored and the new scan still starts.
            try { le.stopScan(scanCallback) } catch (_: Exception) {}
        }
        // Vide les résultats puis marque le scan comme actif
        scanner.scanResults.value = emptyList()
        state.scanning = true

        setScanning(true)

        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        try {
            if (le == null) {
                state.scanning = false
                setScanning(false)
                return
            }
            le.startScan(null, settings, scanCallback)
            log("📡 开始扫描设备...")
        } catch (e: SecurityException) {
            log("❌ 扫描失败：缺少权限 - ${e.message}")
            // Clears the flag so the next call is not rejected as already scanning.
            state.scanning = false
            setScanning(false)
        }
    }
}
