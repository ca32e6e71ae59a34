package app.core

// Stand-in for Compose UI's Velocity operations on its packed form (packed as Offset is): the
// axes, and copy(x, y) with defaults as compiled, bit 1 of mask keeping x and bit 2 keeping y.
object VelocityPacking {
    @JvmStatic
    fun x(packed: Long): Float = PackedOffset.getX(packed)

    @JvmStatic
    fun y(packed: Long): Float = PackedOffset.getY(packed)

    @JvmStatic
    fun copy(packed: Long, x: Float, y: Float, mask: Int): Long =
        CommonOps.packOffset(if (mask and 1 != 0) x(packed) else x, if (mask and 2 != 0) y(packed) else y)
}

/** Velocity.copy(x, y) on a packed velocity, as VelocityPacking.copy. */
fun Long.toOffset(x: Float, y: Float, mask: Int): Long = VelocityPacking.copy(this, x, y, mask)
