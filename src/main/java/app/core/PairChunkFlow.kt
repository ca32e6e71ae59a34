package app.core

private class PairChunkFlow(
    private val source: Iterator<Any?>,
) {
    // Yields the source elements in lists of two; a trailing odd element is yielded alone.
    val block: suspend SequenceScope<List<Any?>>.() -> Unit = {
        var skip = 0
        var batch = mutableListOf<Any?>()
        for (value in source) {
            if (skip > 0) {
                skip--
                continue
            }
            batch.add(value)
            if (batch.size == 2) {
                yield(batch)
                // A new list is started rather than cleared, so a yielded batch never changes
                // afterward. Five elements give sizes 2, 2, 1.
                batch = mutableListOf<Any?>()
            }
        }
        if (batch.isNotEmpty()) {
            yield(batch)
        }
    }
}
