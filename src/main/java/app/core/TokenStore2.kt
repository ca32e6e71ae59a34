/*
 * Serves as several unrelated helpers behind one class. The single field l holds whatever the
 * chosen constructor stored, and each method casts l to the type it needs. Which methods work
 * therefore depends on the constructor used, since any other method fails its cast. Uses include a
 * preference-backed token store, a six-byte device frame codec with its command map, a
 * mutex-guarded runner, a billing result forwarder and several small adapters.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import com.android.billingclient.api.ProxyBillingActivityV2
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.sync.Mutex
// The device command types are the devices' capability types (same ordinals).
import app.core.Capability as DeviceCommand
import app.core.CapabilityValue as CommandValue
import app.core.FlagValue as BooleanCommandValue
import app.core.NumberValue as IntCommandValue

class TokenStore2 : oc1, az0, ow2, c44, bg3, e7 {
    /**
     * Each constructor assigns this once, and its runtime type decides which methods can be
     * called.
     */
    @JvmField
    val l: Any?

    fun e() {
    }

    override fun accept(o: Any?, o1: Any?) {
        val client = o as cv4
        val source = o1 as TaskSource
        val callback = zu4(source, 1)
        val service = client.q() as sv4
        val request = l as xm1
        val parcel = service.a()
        parcel.writeStrongBinder(callback)
        gv4.c(parcel, request)
        // The task source is wrapped in the callback binder, which is written before the request.
        // The parcel is then sent with code 3.
        service.b(parcel, 3)
    }

    constructor(context: Context) {
        l = context.getSharedPreferences("com.google.android.gms.appid", 0)
        val noBackupFilesDir = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        var z = false
        // Preferences that exist when the marker file is first created are cleared
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    // Clearing happens only when this call created the file and the preferences
                    // already hold entries. An existing file, a failed create or empty preferences
                    // leave them as they are.
                    synchronized(this) { z = (l as SharedPreferences).all.isEmpty() }
                    if (!z) {
                        synchronized(this) { (l as SharedPreferences).edit().clear().commit() }
                        return
                    }
                }
            } catch (e: IOException) {
                // An IOException is only logged, at debug level. Construction still completes with
                // l set to the preferences.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.message.toString().let { message: String ->
                        if (message.isNotEmpty()) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: $message")
                        }
                    }
                }
            }
        }
    }

    constructor(bv: bv4?, l: xm1) {
        this.l = l
    }

    constructor(o: Any?) {
        l = o
    }

    constructor(l: vs4, kt: kt4) {
        this.l = l
    }

    constructor(uw: uw0) {
        l = if1(pz3.a_3, uw)
    }

    constructor(sm: sm4, qm: qm4, y: y35) {
        l = rn3(sm, qm, y)
    }

    override fun H(l: TaskSource?) {
        (this.l as zq4).b.setResult(null)
    }

    override fun a(): Map<*, *> {
        return l as Map<*, *>
    }

    override fun get(): Any {
        val context = (l as gb3).get() as Context
        val intValue = un3.o
        return un3(intValue, context, "com.google.android.datatransport.events")
    }

    override fun c(o: Any): TaskSource? {
        val l1: vs4 = l as vs4
        val longValue = o as Long
        return a63.C(dt4(l1.b, longValue))
    }

    // Frames are six bytes: 0xAA, command, value, 0, 0, 0x55
    override fun f(bs: ByteArray): Pair<DeviceCommand, CommandValue>? {
        val length = bs.size
        // Frames longer than six bytes are accepted, and bytes after index 5 are ignored. The
        // value byte is read unsigned, so 0xFF gives 255. Example: AA 0C 01 00 00 55 decodes to
        // LIGHT_TOGGLE true, while AA 04 05 00 00 55 gives null because 5 is outside 0..3.
        if (length >= 6 && bs[0] == 0xAA.toByte() && bs[5] == 0x55.toByte()) {
            val commandType = bs[1].toInt()
            val commandValue = bs[2].toInt() and 0xFF
            return when (commandType) {
                12 -> { // LIGHT_TOGGLE
                    val out = BooleanCommandValue(commandValue == 1)
                    Pair(DeviceCommand.LIGHT_TOGGLE, out)
                }
                4 -> { // VIBRATION_MODE
                    if (commandValue in 0..3) {
                        val out = IntCommandValue(commandValue)
                        Pair(DeviceCommand.VIBRATION_MODE, out)
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
        return null
    }

    override fun b(cx: DeviceCommand, hx: CommandValue): ByteArray? {

        // Only ordinals 2 and 3 encode. A value of the wrong kind, or an intensity outside 0..3,
        // yields null. Example: ordinal 3 with intensity 2 gives AA 03 02 00 00 55.
        return when (cx.ordinal) {
            2 -> {
                val state = hx.asBoolean() ?: return null
                byteArrayOf(
                    0xAA.toByte(),
                    0x02,
                    (if (state) 1 else 0).coerceIn(0, 0xFF).toByte(),
                    0.coerceIn(0, 0xFF).toByte(),
                    0.coerceIn(0, 0xFF).toByte(),
                    0x55
                )
            }

            3 -> {
                val intensity = (hx as? IntCommandValue)?.value ?: return null
                if (intensity !in 0..3) return null
                byteArrayOf(
                    0xAA.toByte(),
                    0x03,
                    intensity.coerceIn(0, 0xFF).toByte(),
                    0.coerceIn(0, 0xFF).toByte(),
                    0.coerceIn(0, 0xFF).toByte(),
                    0x55
                )
            }

            else -> null
        }
    }

    suspend fun h(l: f1?): Any {
        // Needs l to be a Mutex, as the mode-5 constructor sets it. Overlapping callers suspend at
        // lock, so only one cq0.X call runs at a time.
        val m = this.l as Mutex
        m.lock()
        // m.lock() runs before the try, and m.unlock(null) runs even when cq0.X throws.
        try {
            cq0.X(eu0.n, tq0(2, null, l))
            return Unit
        } finally {
            m.unlock(null)
        }
    }

    /**
     * Mode 5 creates the mutex that h uses. Every other mode stores the map returned by a, whose
     * bytes 12 and 4 match the command types f accepts.
     */
    constructor(mode: Int) {
        if (mode != 5) {
            val rs = arrayOf(
                Pair(DeviceCommand.LIGHT_TOGGLE, 12.toByte()),
                Pair(DeviceCommand.VIBRATION_MODE, 4.toByte())
            )

            l = mapOf(*rs)
        }
        else {
            l = Mutex()
        }
    }

    @Synchronized
    fun i(s: String, s1: String?, s2: String?, s3: String?) {
        // Each entry is a JSON object with token, appVersion and the current time in milliseconds,
        // stored under the key from d. JSONObject.put removes a key whose value is null.
        val currentTimeMillis = System.currentTimeMillis()
        var s4: String?
        try {
            val json = JSONObject()
            json.put("token", s2)
            json.put("appVersion", s3)
            json.put("timestamp", currentTimeMillis)
            s4 = json.toString()
        } catch (e: JSONException) {
            StringBuilder(e.toString().length + 24)
            s4 = null
        }
        // If building the JSON fails, nothing is written. commit writes synchronously, and
        // @Synchronized keeps concurrent calls from interleaving.
        if (s4 == null) {
            return
        }
        val editor = (l as SharedPreferences).edit()
        editor.putString(d(s, s1), s4)
        editor.commit()
    }

    override fun g(o: Any) {
        val activity = l as ProxyBillingActivityV2
        (o as ActivityResult).let {
            val m = it.data
            var bundle = m?.extras
            // Any result code other than -1 (RESULT_OK) adds error details to the bundle, creating
            // a bundle if the intent carried none. The response code still comes from parsing the
            // intent itself.
            if (it.resultCode != -1) {
                if (bundle == null) {
                    bundle = Bundle()
                }
                bundle.putInt("INTERNAL_LOG_ERROR_REASON", 134)
                bundle.putString(
                        "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                        "Launch external link flow finished with error resultCode: ${it.resultCode}"
                )
            }
            val resultCode = BillingIntents.parseResult(m, "ProxyBillingActivityV2").responseCode
            activity.L?.send(resultCode, bundle)
            activity.finish()

        }
    }

    fun j(t: t84?, l: Long, z1: Boolean, jj: jj2) {
        val l1 = this.l as m84
        if (s94.b(m84.a(l1, t, l, z1, false, jj, false))) {
            l1.n(pp1.Cursor)
        }
        else {
            l1.n(pp1.Selection)
        }
    }

    companion object {
        @JvmStatic
        fun d(s: String, s1: String?): String {
            return "$s|T|$s1|*"
        }
    }
}
