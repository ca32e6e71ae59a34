package app.core

import java.io.File
import kotlin.coroutines.Continuation
import okio.Buffer

/*
 * Stands in for the image loader's HTTP fetcher internals (Coil's HttpUriFetcher) that
 * SyncSuspendLambda's case 4 runs: the request, the disk cache snapshot a response is written to
 * (CacheSnapshot: a file and the response), the fetch result and its origin, the body read into a
 * buffer (BodyReader, DataBuffer) and the source made of it (BufferSource). The fetcher keeps its
 * cache in a directory; with none, nothing is cached and the body is read.
 */

class FetchRequest(@JvmField val url: String)

class CacheSnapshot(@JvmField val file: File, @JvmField val response: HttpResponse)

enum class FetchOrigin { MEMORY, DISK, NETWORK }

class FetchResult(@JvmField val source: Any?, @JvmField val mimeType: String?, @JvmField val origin: FetchOrigin)

class DataBuffer(@JvmField val bytes: ByteArray) {
    val size: Long get() = bytes.size.toLong()
}

class BufferSource(@JvmField val buffer: DataBuffer, @JvmField val fileSystem: Any?, @JvmField val metadata: Any?)

object BodyReader {
    /** The body's bytes; the stand-in's bodies are in memory, so this never suspends. */
    @JvmStatic
    fun readAll(body: Any, continuation: Continuation<*>): Any? = DataBuffer(body as ByteArray)
}

class HttpFetcher(@JvmField val url: String, private val cacheDir: File?) {
    fun fileSystem(): Any? = cacheDir

    fun readResponse(snapshot: CacheSnapshot): HttpResponse = snapshot.response

    fun toSource(snapshot: CacheSnapshot): Any = snapshot.file

    companion object {
        /** Writes the response's body to the cache; null when there is no cache or no body. */
        @JvmStatic
        fun writeToCache(fetcher: HttpFetcher, snapshot: CacheSnapshot?, cached: HttpResponse?, response: HttpResponse, continuation: Continuation<*>): Any? {
            val dir = fetcher.cacheDir ?: return null
            val body = response.body as? ByteArray ?: return null
            dir.mkdirs()
            val file = snapshot?.file ?: File(dir, Buffer().writeUtf8(fetcher.url).sha256().hex())
            file.writeBytes(body)
            return CacheSnapshot(file, response)
        }

        /** The response's content type, unless it is the generic text/plain, else the URL's extension's. */
        @JvmStatic
        fun resolveMimeType(url: String, mimeType: String?): String? {
            if (mimeType != null && !mimeType.startsWith("text/plain")) return mimeType
            val extension = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
            return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: mimeType
        }
    }
}
