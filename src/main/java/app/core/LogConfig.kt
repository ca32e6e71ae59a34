package app.core

/** The app's log threshold (android.util.Log levels); lines below it are not written. */
object LogConfig {
    @JvmField
    var level: Int = android.util.Log.INFO
}

/** App-wide configuration read by the network and log code. */
class AppConfig(val logTag: String) {
    companion object {
        private val instance = AppConfig("Nornerix")

        @JvmStatic
        fun get(): AppConfig = instance
    }
}
