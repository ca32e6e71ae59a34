package app.core

/** Where [RetryCall] fetches from, and the code a fetch is made under. */
interface Repository {
    suspend fun fetchOutcome(retry: Boolean): Outcome

    suspend fun fetchLatest(): Any?

    fun codeSource(): CodeSource
}

/** Gives the code fetches are made under now. */
fun interface CodeSource {
    fun current(): Int
}
