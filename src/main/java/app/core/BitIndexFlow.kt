/*
 * Builds a sequence-builder block that turns a bitmask source into integer indices, shifting set
 * bits by the source's offset while yielding explicit indices unchanged.
 */
package app.core

private class BitIndexFlow(private val source: BitmaskSource) {
    // Yields the explicit indices first, then the set bits of the low and high words.
    val block: suspend SequenceScope<Int>.() -> Unit = block@{
        val highLower = source.highBits
        val highUpper = source.offset
        val lowLower = source.lowBits
        val lowUpper = source.indices
        lowUpper?.forEach { index -> yield(index) }
        if (lowLower != 0L) {
            for (index in 0 until 64) {
                if ((lowLower and (1L shl index)) != 0L) {
                    // With offset 10, low-word bit 2 yields 12; the high word below adds 64 more,
                    // so its bit 3 yields 77.
                    yield(index + highUpper)
                }
            }
        }
        if (highLower == 0L) return@block
        for (index in 0 until 64) {
            if ((highLower and (1L shl index)) != 0L) {
                yield(index + 64 + highUpper)
            }
        }
    }
}
