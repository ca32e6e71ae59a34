/*
 * Decides whether an update should be offered by keeping two timestamps in a preferences
 * DataStore: when a check last ran and when remindLater was last called. checkForUpdate reads the
 * first, fetches, records the check time, then applies the second as a snooze.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object UpdateCheckPolicy {
    @JvmField
    val instance = this

    private val Context.updateCheckDataStore by preferencesDataStore("startup_update_check")
    private val lastCheckTimestampKey = longPreferencesKey("last_update_check_timestamp")
    private val remindLaterTimestampKey = longPreferencesKey("last_update_remind_later_timestamp")

    suspend fun checkForUpdate(context: Context): UpdateResult? {
        val now = System.currentTimeMillis()
        // A missing key reads as 0, meaning no check has run yet, so the daily limit does not
        // apply.
        val lastChecked = context.updateCheckDataStore.data.map { it[lastCheckTimestampKey] ?: 0L }.first()
        // At most one check per day
        if (lastChecked > 0L && now - lastChecked < 86_400_000L) {
            // For example, a check at 09:00 and a call at 08:00 the next day are 23 hours apart,
            // under 86,400,000 ms, so this returns null.
            return null
        }
        val latestUpdate = UpdateChecker(context).fetchLatest()
        // The time is saved before the result is checked, so a fetch that returns no Config still
        // uses up the day's check.
        context.updateCheckDataStore.edit { it[lastCheckTimestampKey] = now }
        if (latestUpdate !is Config) {
            return null
        }
        // The snooze is checked only after a fetch, so a snoozed update still records the check
        // time.
        val remindSnoozed = context.updateCheckDataStore.data.map { it[remindLaterTimestampKey] ?: 0L }.first()
        // "Remind later" suppresses the prompt for three days
        if (remindSnoozed > 0L && now - remindSnoozed < 259_200_000L) {
            return null
        }
        return latestUpdate
    }

    /** "Remind later": no update prompt for the next three days. */
    suspend fun remindLater(context: Context) {
        val now = System.currentTimeMillis()
        context.updateCheckDataStore.edit { it[remindLaterTimestampKey] = now }
    }
}
