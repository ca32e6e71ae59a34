package com.nornerix.app.browser.model

/** A titled group of history items. */
data class HistoryGroup(
    val id: String,
    val title: String,
    val items: List<HistoryItem>,
)
