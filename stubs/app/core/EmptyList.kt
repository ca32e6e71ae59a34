package app.core

/**
 * Stands in for kotlin.collections.EmptyList, internal to the stdlib (the compiled code names it
 * as EmptyList / EmptyList.INSTANCE): the empty read-only list.
 */
object EmptyList : List<Any?> by emptyList<Any?>(), java.io.Serializable, RandomAccess {
    override fun equals(other: Any?): Boolean = other is List<*> && other.isEmpty()

    override fun hashCode(): Int = 1

    override fun toString(): String = "[]"
}
