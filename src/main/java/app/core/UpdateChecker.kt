package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What the store says about a newer version of the app. */
sealed interface UpdateResult

/** The store offers a version newer than the installed one. */
data class Config(
    val availableVersionCode: Long,
    val installedVersionCode: Long,
) : UpdateResult

/** The store offers nothing newer than the installed version. */
data object NoUpdate : UpdateResult

/**
 * Asks the store's update service for the newest version of this package and compares it with
 * the installed version code. A failure of the service is thrown to the caller.
 */
class UpdateChecker(private val context: Context) {
    suspend fun fetchLatest(): UpdateResult = withContext(Dispatchers.IO) {
        val packageName = context.packageName
        @Suppress("DEPRECATION")
        val installed = context.packageManager.getPackageInfo(packageName, 0).longVersionCode
        val available = UpdateSource.latestVersionCode(packageName)
        if (available != null && available > installed) {
            Config(available, installed)
        } else {
            NoUpdate
        }
    }
}
