/*
 * Carries a serializable video record and derives display values from it: an effective media type,
 * a minutes:seconds duration and a widthxheight resolution.
 */
package com.nornerix.app.browser.model

import kotlinx.serialization.Serializable

@Serializable
data class VideoMessage(
    val action: String,
    val url: String,
    val mediaType: MediaType = MediaType.infer(url),
    val title: String = "",
    val duration: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val isHLS: Boolean = false,
    val quality: String = "auto",
    val pageURL: String = "",
    val userAgent: String? = null
) {
    /**
     * A known mediaType always wins; isHLS only promotes unknown to hls.
     */
    val effectiveMediaType: MediaType
        get() = if (isHLS && mediaType == MediaType.unknown) MediaType.hls else mediaType

    val formattedDuration: String?
        get() {
            if (duration <= 0) return null
            val mins = duration / 60
            val secs = duration % 60
            // 125 seconds gives 2:05; hours are not split out.
            return String.format("%d:%02d", mins, secs)
        }

    val formattedResolution: String?
        get() {
            // Either dimension at zero or below yields null.
            if (width > 0 && height > 0) return "${width}x${height}"
            return null
        }
}
