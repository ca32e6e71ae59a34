package app.core

import androidx.annotation.StringRes

/** Short notices for the user, shown as the app log's banner (AppLog) over every screen. */
object MessageCenter {
    fun show(@StringRes resId: Int, vararg args: Any) {
        AppLog.logFormatted(resId, *args)
    }
}
