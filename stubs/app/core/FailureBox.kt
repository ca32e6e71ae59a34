package app.core

/**
 * Stands in for the stdlib's Result.Failure (internal there): a failure boxed as a result value,
 * holding its exception.
 */
class FailureBox(@JvmField val exception: Throwable)
