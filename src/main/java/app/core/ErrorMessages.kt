package app.core

import com.segaiteam.sync.R

/** The text shown for an account error: the sign-in page's load error, a cancel, a bad recovery link. */
object ErrorMessages {
    /** What the sign-in page reports when it fails to load. */
    const val PAGE_LOAD_ERROR = "page_load_error"

    @JvmStatic
    fun messageRes(error: String?): Int = when {
        error == PAGE_LOAD_ERROR -> R.string.web_load_error
        error != null && error.contains("cancel", ignoreCase = true) -> R.string.generic_error_user_canceled
        error != null && error.contains("recovery", ignoreCase = true) -> R.string.auth_recovery_invalid
        else -> R.string.default_error_msg
    }
}
