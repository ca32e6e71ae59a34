package app.core

// Stand-in for Compose UI's Offset operations on its packed form (x float bits high, y low, as
// PackedOffset): the axes, sum and difference, scaling, and copy with one axis replaced.
object OffsetMath {
    @JvmStatic
    fun getX(v: Long): Float = PackedOffset.getX(v)

    @JvmStatic
    fun getY(v: Long): Float = PackedOffset.getY(v)

    @JvmStatic
    fun plus(a: Long, b: Long): Long = PackedOffset.plus(a, b)

    @JvmStatic
    fun minus(a: Long, b: Long): Long = PackedOffset.combine(a, b)

    @JvmStatic
    fun times(f: Float, v: Long): Long = OffsetFactory.create(getX(v) * f, getY(v) * f)

    /**
     * Offset.copy with defaults as compiled: bit 1 of mask keeps x and bit 2 keeps y; f is the
     * value of the axis not kept (copy(y = f) is mask 1, copy(x = f) mask 2).
     */
    @JvmStatic
    fun copy(v: Long, f: Float, mask: Int): Long =
        OffsetFactory.create(if (mask and 1 != 0) getX(v) else f, if (mask and 2 != 0) getY(v) else f)
}
