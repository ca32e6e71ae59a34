package app.core

/**
 * What one fetch came to, with the priority (the code or sequence number it was fetched under)
 * that orders it against other outcomes: a [Fingerprint] of what was fetched, or a [Failure].
 */
abstract class Outcome(@JvmField val priority: Int)

/** A fetch that failed with [error]. */
class Failure(priority: Int, val error: Throwable) : Outcome(priority)

/** What a fetch or emission gave: [value] with its hash, stamped with its priority. */
class Fingerprint(val hash: Int, priority: Int, val value: Any?) : Outcome(priority)
