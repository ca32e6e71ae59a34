package app.core

/** One task of a periodic poll (see ComposeHelpers.pollWhileActive). */
fun interface PollTask {
    suspend operator fun invoke(): Any?
}
