package app.core

import io.sentry.Breadcrumb
import io.sentry.Sentry

/**
 * One pass sign-in request: its own id, its purpose (the dialog it belongs to), the email to sign
 * in with, the email of the account it must end on (null: any usable account), the product whose
 * free tries ran out and the provider page shown in the sheet.
 */
class PassAuthParams @JvmOverloads constructor(
    @JvmField val userId: String,
    @JvmField val mode: PassDialog,
    @JvmField val email: String?,
    @JvmField val accountEmail: String?,
    @JvmField val product: String? = null,
    @JvmField val providerUrl: String? = null,
)

/** The app's event log: each event is left as a Sentry breadcrumb (category "analytics"). */
class Analytics {
    fun logEvent(name: String, value: Any?) {
        val breadcrumb = Breadcrumb()
        breadcrumb.category = "analytics"
        breadcrumb.message = name
        if (value != null) breadcrumb.setData("value", value)
        Sentry.addBreadcrumb(breadcrumb)
    }
}
