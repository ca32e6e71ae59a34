/*
 * Reads stored data from one path of a file store until the scope is closed, after which openFile
 * throws. A missing file yields StoredData(true) instead of an error.
 */
package app.core

import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileResource(val source: FileStore, val path: StorePath) : ClosableScope {
    val closedFlag = StateBox(6)

    open suspend fun openFile(): StoredData {
        if ((closedFlag.value as AtomicBoolean).get()) {
            error("This scope has already been closed.")
        }

        return try {
            BufferedInput(source.open(path)).use { StoredDataReader.read(it) }
        } catch (e: FileNotFoundException) {
            // Rethrows when the path exists, so only an absent file maps to the default result.
            if (source.exists(path)) {
                throw e
            }
            StoredData(true)
        }
    }

    override fun close() {
        (this.closedFlag.value as AtomicBoolean).set(true)
    }
}
