package app.core

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import kotlinx.coroutines.channels.Channel

// Stand-in for Compose UI's animator-scale ContentObserver (an anonymous class in
// WindowRecomposer.android.kt) under the obfuscated name qq4: each change of the watched setting
// sends Unit to the conflated channel the scale flow (s81) reads.
class qq4(private val channel: Channel<Unit>, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        channel.trySend(Unit)
    }
}
