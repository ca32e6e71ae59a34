package app.core

import kotlinx.serialization.json.Json

/** Lazy value factories; kind 18 makes the Json that HistoryRepository reads and writes with. */
class ValueFactoryLambda(private val kind: Int) : () -> Json {
    override fun invoke(): Json = when (kind) {
        18 -> Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }
        else -> throw IllegalStateException("Unknown ValueFactoryLambda kind $kind")
    }
}
