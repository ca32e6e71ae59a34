/*
 * Serializable history entry; id and visitedAt default to a random UUID and the current time, and
 * the display properties are recomputed from url or visitedAt on every read.
 */
package com.nornerix.app.browser.model

import java.net.URL
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class HistoryItem(
    val id: String = UUID.randomUUID().toString(),
    var title: String,
    val url: String,
    val visitedAt: Long = System.currentTimeMillis(),
) {
    val domain: String?
        get() = URLHelper.extractDomain(url)

    val faviconURL: String?
        get() = URLHelper.faviconURL(url)

    val formattedTime: String
        get() = URLHelper.formatTime(visitedAt)

    val shortURL: String
        get() {
            return try {
                val urlObj = URL(url)
                val host = urlObj.host?.replace("www.", "") ?: ""
                val path = urlObj.path
                if (path.isNotEmpty() && path != "/") {
                    val maxPathLen = 20
                    // For example, a 25-character path shows its first 20 characters plus "...".
                    val displayPath = if (path.length > maxPathLen) path.take(maxPathLen) + "..." else path
                    "$host$displayPath"
                } else {
                    host
                }
            } catch (e: Exception) {
                // Malformed URLs make URL() throw, so the raw string is returned.
                url
            }
        }
}
