package app.core

import org.json.JSONObject

/**
 * The loaded funscript: its actions as points (time in ms, level 0 to 100) in time order, whether
 * it is inverted, and the name it was loaded under. DataBridgeController plays it against the
 * video's time in funscript mode.
 */
class SettingsRepository {
    @JvmField
    @Volatile
    var points: List<ScriptPoint> = emptyList()

    @JvmField
    @Volatile
    var inverted: Boolean = false

    // The name of the loaded script.
    @JvmField
    var selection: String? = null

    @JvmField
    var dirty: Boolean = false

    /** The points as the funscript graph reads them (SyncSuspendLambda case 0). */
    val actions: List<ScriptPoint> get() = points

    /** The graph built from these points; a newly loaded script drops it. */
    @JvmField
    @Volatile
    var cachedPoints: List<GraphPoint>? = null

    /**
     * Parses funscript JSON ({"actions": [{"at": ms, "pos": 0..100}], "inverted": bool}). On
     * success the points replace the current ones and true is returned. Text that is not such
     * JSON, or holds no usable action, returns false and keeps the current script.
     */
    fun load(text: String, name: String): Boolean {
        val parsed = try {
            val json = JSONObject(text)
            val actions = json.optJSONArray("actions") ?: return false
            val list = ArrayList<ScriptPoint>(actions.length())
            for (i in 0 until actions.length()) {
                val action = actions.optJSONObject(i) ?: continue
                // An action needs both its time and its position; others are skipped.
                if (!action.has("at") || !action.has("pos")) continue
                val at = action.optLong("at", -1L)
                if (at < 0L) continue
                list.add(ScriptPoint(at, action.optInt("pos").coerceIn(0, 100)))
            }
            if (list.isEmpty()) return false
            // Scripts are not always written in time order; the player searches them by time.
            list.sortBy { it.timeMs }
            Pair(list, json.optBoolean("inverted", false))
        } catch (e: Exception) {
            return false
        }
        points = parsed.first
        cachedPoints = null
        inverted = parsed.second
        selection = name
        dirty = false
        return true
    }

    companion object {
        @Volatile
        private var instance: SettingsRepository? = null

        fun getInstance(): SettingsRepository {
            return instance ?: synchronized(this) {
                instance ?: SettingsRepository().also { instance = it }
            }
        }
    }
}

/** One funscript action: its time in ms and its level, 0 to 100. */
data class ScriptPoint(val timeMs: Long, val level: Int) {
    /** timeMs and level as the funscript graph reads them. */
    val time: Long get() = timeMs
    val position: Int get() = level
}
