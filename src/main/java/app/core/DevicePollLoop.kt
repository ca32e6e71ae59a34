package app.core

class DevicePollLoop(private val pollSource: PollSnapshot) {

    suspend operator fun invoke(scope: PollScope): PollSnapshot {
        // With a source timestamp of 1000, only a result stamped 1040 or later ends the loop.
        val lastTs = pollSource.timestamp
        scope.settings
        // only results at least 40 past the source timestamp are accepted
        val timeout = lastTs + 40L
        var result: PollSnapshot

        do {
            result = scope.awaitPollResult()
        } while (result.timestamp < timeout)

        return result
    }
}
