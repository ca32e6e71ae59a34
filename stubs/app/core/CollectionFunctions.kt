package app.core

/*
 * Stands in for the Kotlin stdlib's collection and range functions under the holder names the
 * compiled code calls (CollectionsKt, CollectionsKt__IterablesKt, RangesKt): ListUtils,
 * IterableUtils, RangeUtils. Each calls the stdlib function.
 */

object ListUtils {
    @JvmStatic
    fun lastOrNull(list: List<*>): Any? = list.lastOrNull()

    @JvmStatic
    fun sorted(list: Iterable<Float>): List<Float> = list.sorted()

    @JvmStatic
    fun toList(items: Iterable<*>): List<Any?> = synchronized(items) { items.toList() }
}

object IterableUtils {
    /** The collection's size, or the default for an iterable of unknown size. */
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object RangeUtils {
    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
