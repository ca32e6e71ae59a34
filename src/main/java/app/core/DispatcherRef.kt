package app.core

import java.util.concurrent.atomic.AtomicInteger

/**
 * The hub [SequenceEmitter] numbers its emissions from (its store's id counter) and posts their
 * fingerprints to.
 */
class DispatcherRef(private val store: SequenceStore, val events: FingerprintSink) {
    fun sequenceStore(): SequenceStore = store
}

/** Holds the ids emissions are numbered with. */
class SequenceStore(val ids: SequenceIds = SequenceIds())

/** The counter of emission ids; the last id given out. */
class SequenceIds {
    val counter: Any = AtomicInteger()
}

/** Receives the fingerprint of each emission. */
fun interface FingerprintSink {
    fun post(fingerprint: Fingerprint)
}
