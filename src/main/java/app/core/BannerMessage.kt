package app.core

/**
 * A message for the app's banner, as AppLog posts it: plain content, or a string resource id
 * (formatted) with its format arguments. The banner shows the resource when there is one.
 *
 * A plain class, not a data class: each AppLog call posts a new message, so logging the same text
 * twice still replaces the value and shows the banner again.
 */
class BannerMessage(
    val content: String? = null,
    val formatted: Int? = null,
    val formatArgs: Array<Any?> = emptyArray(),
)
