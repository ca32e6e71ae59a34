package app.core

/**
 * The backend environment the app talks to. Its host is not part of the code: the base URL is a
 * setting, the system property `nornerix.api.base` (for example `http://127.0.0.1:41234`), and the
 * environment's name comes from `nornerix.env` (default PRODUCTION). Stored credentials carry the
 * name, so tokens issued by one environment are never sent to another.
 */
enum class AppEnvironment {
    PRODUCTION,
    STAGING,
    LOCAL;

    /** Base URL of the backend, without a trailing slash. */
    val base: String
        get() = System.getProperty(BASE_PROPERTY)?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }
            ?: throw IllegalStateException("backend base URL not set ($BASE_PROPERTY)")

    companion object {
        const val BASE_PROPERTY = "nornerix.api.base"
        const val ENV_PROPERTY = "nornerix.env"

        @JvmStatic
        val current: AppEnvironment
            get() = System.getProperty(ENV_PROPERTY)?.let { name ->
                entries.firstOrNull { it.name.equals(name.trim(), ignoreCase = true) }
            } ?: PRODUCTION
    }
}

/** The backend's URLs for the current environment. */
object AppUrls {
    @JvmStatic
    fun get(): AppEnvironment = AppEnvironment.current
}
