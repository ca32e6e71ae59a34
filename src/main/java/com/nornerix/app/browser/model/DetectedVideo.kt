/*
 * Describes one media stream found on a page, with its mediaType inferred from the url unless one
 * is passed.
 */
package com.nornerix.app.browser.model

import java.util.UUID

data class DetectedVideo(
    val id: String = UUID.randomUUID().toString(),
    val url: String,
    val title: String,
    val mediaType: MediaType = MediaType.infer(url),
    val quality: String? = null,
    val duration: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val pageURL: String = "",
    val userAgent: String? = null,
) {
    val displayTitle: String
        get() = quality?.let { if (it.isNotEmpty()) "$title ($it)" else title } ?: title

    val isHLS: Boolean get() = mediaType == MediaType.hls
}
