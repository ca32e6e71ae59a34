package app.core

import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Short messages shown outside a screen, on the application context of the device scanner. */
object Toasts {
    @JvmStatic
    fun show(resId: Int) {
        val context = BleScanner.instance?.appContext ?: return
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, resId, Toast.LENGTH_SHORT).show() }
    }
}
