package app.core

/** Where [DevicePollLoop] waits for poll results, with the settings it polls under. */
interface PollScope {
    val settings: Any?

    suspend fun awaitPollResult(): PollSnapshot
}
