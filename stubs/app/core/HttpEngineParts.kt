// Stand-ins for the HTTP client engine's pieces LinkUiKt's request and response mapping calls
// (Ktor's OkHttp engine over OkHttp, renamed): the engine's request (NetRequest with its
// headers), OkHttp's Request, Request.Builder (RequestSpec), HttpUrl.Builder (UrlBuilder),
// Headers.Builder (HeaderListBuilder), the raw response (NetRawResponse), the engine's response
// (NetResponse with HeaderMap and BodySource), and the String.format and read-only map helpers
// (Formats, Maps). They carry the values, no more: nothing here opens a connection.
package app.core

import java.util.Collections
import java.util.Locale

class NetHeaders(@JvmField val fields: Map<String, List<String>>)

class NetRequest(@JvmField val url: String, @JvmField val method: String, @JvmField val headers: NetHeaders)

class OkRequest(@JvmField val url: OkUrl?, @JvmField val method: String, @JvmField val body: Any?, @JvmField val headers: List<String>)

class OkUrl(@JvmField val scheme: String, @JvmField val text: String) {
    override fun toString(): String = text
}

class RequestSpec(mask: Int) {
    @JvmField var url: OkUrl? = null
    @JvmField var headerBuilder: HeaderListBuilder = HeaderListBuilder(0)
    private var method: String = "GET"
    private var body: Any? = null

    fun method(method: String, body: Any?): RequestSpec {
        require(method.isNotEmpty()) { "method.isEmpty() == true" }
        this.method = method
        this.body = body
        return this
    }

    fun build(): OkRequest {
        val url = checkNotNull(url) { "url == null" }
        return OkRequest(url, method, body, ArrayList(headerBuilder.items))
    }
}

class UrlBuilder {
    private var text: String? = null
    private var scheme: String? = null

    /** Parses [input] against [base] (only absolute http and https URLs without a base). */
    fun parse(base: OkUrl?, input: String): UrlBuilder {
        val trimmed = input.trim()
        val colon = trimmed.indexOf(':')
        require(colon > 0) { "Expected URL scheme 'http' or 'https' but no scheme was found for $trimmed" }
        val scheme = trimmed.substring(0, colon).lowercase(Locale.ROOT)
        require(scheme == "http" || scheme == "https") { "Expected URL scheme 'http' or 'https' but was '$scheme'" }
        this.scheme = scheme
        this.text = scheme + trimmed.substring(colon)
        return this
    }

    fun build(): OkUrl = OkUrl(checkNotNull(scheme) { "scheme == null" }, checkNotNull(text))
}

class HeaderListBuilder(mask: Int) {
    @JvmField val items: MutableList<String> = ArrayList(20)
}

object Formats {
    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)
}

object Maps {
    @JvmStatic
    fun <K, V> readOnlyCopy(map: Map<K, V>): Map<K, V> = Collections.unmodifiableMap(LinkedHashMap(map))
}

/** The response body: its source, read by the caller. */
class NetBody(private val source: Any?) {
    fun source(): Any? = source
}

class NetRawResponse(
    @JvmField val code: Int,
    @JvmField val sentAtMillis: Long,
    @JvmField val receivedAtMillis: Long,
    @JvmField val headers: List<Pair<String, String>>,
    @JvmField val body: NetBody?,
)

class HeaderMap(@JvmField val values: Map<String, List<String>>)

class BodySource(@JvmField val source: Any)

class NetResponse(
    @JvmField val code: Int,
    @JvmField val sentAtMillis: Long,
    @JvmField val receivedAtMillis: Long,
    @JvmField val headers: HeaderMap,
    @JvmField val body: BodySource?,
    @JvmField val raw: NetRawResponse,
)
