/*
 * Holds a serializable bookmark whose initial letter is filled in at construction when left blank,
 * while domain and faviconURL are recomputed through URLHelper on every access.
 */
package com.nornerix.app.browser.model

import java.util.Locale
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkItem(
    val id: String = UUID.randomUUID().toString(),
    var title: String,
    val url: String,
    var initial: String = "",
    var index: Int = 0,
) {
    init {
        if (initial.isEmpty()) {
            // An empty title falls back to the url, so an untitled bookmark is still labelled by
            // its address.
            initial = extractInitial(title.ifEmpty { url })
        }
    }

    val domain: String? get() = URLHelper.extractDomain(url)
    val faviconURL: String get() = URLHelper.faviconURL(url) ?: ""

    companion object {
        fun extractInitial(title: String): String {
            val trimmed = title.trim()
            if (trimmed.startsWith("http")) {
                // Without a domain, fall back to the first character of the text itself
                URLHelper.extractDomain(trimmed)?.let { domain ->
                    return domain.firstOrNull()?.uppercase() ?: "?"
                }
            }
            // Example: " docs " trims to "docs" and yields "D"; a blank or all-space title yields
            // "?".
            return trimmed.firstOrNull()?.uppercase() ?: "?"
        }
    }
}
