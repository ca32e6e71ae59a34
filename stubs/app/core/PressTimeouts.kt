package app.core

import android.view.ViewConfiguration

// Stand-in for Compose foundation's TapIndicationDelay under the holder PressTimeouts: how long a
// press in a scrollable container is held back, the platform's tap timeout.
object PressTimeouts {
    @JvmStatic
    val tapDelayMillis: Long
        get() = ViewConfiguration.getTapTimeout().toLong()
}
