package app.core

import android.content.Context
import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** A short message for the user: a string resource and its format arguments. */
class UiMessage(@StringRes val resId: Int, val args: List<Any>) {
    fun text(context: Context): String = context.getString(resId, *args.toTypedArray())
}

/** Messages shown to the user as short notices; the screen that hosts them collects [messages]. */
object MessageCenter {
    private val mutableMessages = MutableSharedFlow<UiMessage>(replay = 1, extraBufferCapacity = 16)
    val messages: SharedFlow<UiMessage> = mutableMessages.asSharedFlow()

    fun show(@StringRes resId: Int, vararg args: Any) {
        mutableMessages.tryEmit(UiMessage(resId, args.toList()))
    }
}
