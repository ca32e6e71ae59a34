package app.core

import com.nornerix.app.browser.model.HistoryItem
import com.nornerix.app.browser.model.URLHelper

/**
 * Matches history entries against value: kind 4 by the entry's id, kind 5 by its normalized URL
 * (value is already normalized).
 */
class UrlPredicateLambda(private val value: String, private val kind: Int) : (HistoryItem) -> Boolean {
    override fun invoke(item: HistoryItem): Boolean = when (kind) {
        4 -> item.id == value
        5 -> URLHelper.normalize(item.url) == value
        else -> throw IllegalStateException("Unknown UrlPredicateLambda kind $kind")
    }
}
