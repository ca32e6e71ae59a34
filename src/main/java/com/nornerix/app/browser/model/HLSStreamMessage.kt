/*
 * Serializable stream description whose mediaType, when not supplied, is computed at construction
 * by MediaType.infer from url.
 */
package com.nornerix.app.browser.model

import kotlinx.serialization.Serializable

@Serializable
data class HLSStreamMessage(
    val url: String,
    val mediaType: MediaType = MediaType.infer(url),
    val quality: String = "auto",
    val type: String = "hls",
    val pageURL: String = "",
    val userAgent: String? = null,
)
