package app.core

import android.util.Log

/**
 * Stands in for the throw helpers of the Kotlin stdlib, kotlinx and Compose (error(), require(),
 * throwIllegalStateException(), NoWhenBranchMatchedException and the like) that the code calls in
 * their compiled, renamed form (also under the names Errors and Log2). Each throws the exception
 * its name says, except report and reportFailure, which log the message and return as their
 * callers expect.
 */
object Failures {
    private const val TAG = "Failures"

    @JvmStatic
    fun illegalState(message: String?): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun failIllegalState(message: String?): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun fail(message: String?): Nothing = throw IllegalStateException(message)

    /** With no message: a when over a closed set of cases matched none. */
    @JvmStatic
    fun fail(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun error(message: String?): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwIllegalState(message: String?): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun raise(message: String?): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalArgument(message: String?): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun failIllegalArgument(message: String?): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun failInvalidArgument(message: String?): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun argumentFailure(message: String?): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun argumentError(message: String?): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun failNoWhenBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun unexpectedBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noSuchElement(message: String?): Nothing = throw NoSuchElementException(message)

    @JvmStatic
    fun unsupported(message: String?): Nothing = throw UnsupportedOperationException(message)

    @JvmStatic
    fun failConcurrentModification(): Nothing = throw ConcurrentModificationException()

    /** Builds "<prefix><start><middle><end><closing>" and throws it as an argument failure. */
    @JvmStatic
    fun requireRange(start: Int, end: Int, closing: Int, middle: String, prefix: String): Nothing =
        throw IllegalArgumentException(prefix + start + middle + end + closing.toChar())

    @JvmStatic
    fun report(message: String?) {
        Log.e(TAG, message ?: "null")
    }

    @JvmStatic
    fun reportFailure(message: String?) {
        Log.e(TAG, message ?: "null")
    }
}
