package androidx.compose.ui.geometry

/*
 * Stands in for Compose UI's Offset: an x and a y packed into one long, x's bits in the high 32 and
 * y's in the low 32 (as the build packs offsets, BrowserHelpers.packFloats). Only what the code
 * calls: Offset(x, y) and y.
 */
@JvmInline
value class Offset(val packedValue: Long) {
    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
}

fun Offset(x: Float, y: Float): Offset =
    Offset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
