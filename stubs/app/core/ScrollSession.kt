package app.core

// Stand-in for Compose foundation's NestedScrollScope under the name ScrollSession: scrollBy
// scrolls by a packed offset from a nested-scroll source (1 user input, 2 side effect) and answers
// the packed offset consumed.
interface ScrollSession {
    fun scrollBy(offset: Long, source: Int): Long
}
