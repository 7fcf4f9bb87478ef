// Stand-in for the app's own servers (API, pay API, report endpoints): the HTTP plumbing of the
// local replacement server - one request (query, headers, JSON / form / multipart body), the
// answer written back, and the router that picks a handler by method and path.
package standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** One uploaded part of a multipart body. */
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, StandardCharsets.UTF_8)
}

/** An answer: status, content type and bytes. */
class Reply(val status: Int, val contentType: String, val body: ByteArray) {
    companion object {
        fun json(value: Any?, status: Int = 200): Reply =
            Reply(status, "application/json; charset=utf-8", gson.toJson(value).toByteArray(StandardCharsets.UTF_8))

        fun bytes(bytes: ByteArray, contentType: String, status: Int = 200) = Reply(status, contentType, bytes)

        fun text(text: String, status: Int) =
            Reply(status, "text/plain; charset=utf-8", text.toByteArray(StandardCharsets.UTF_8))
    }
}

/** One request as the handlers see it. */
class Call(private val exchange: HttpExchange, val server: StandInServer) {
    val method: String = exchange.requestMethod.uppercase()

    /** The path with repeated slashes folded ("/task-producer//walker/..." is sent by the app). */
    val path: String = exchange.requestURI.rawPath.replace(Regex("/{2,}"), "/").let { URLDecoder.decode(it, "UTF-8") }

    val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery)

    val body: ByteArray by lazy { exchange.requestBody.readBytes() }

    val contentType: String = exchange.requestHeaders.getFirst("Content-Type") ?: ""

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The body as JSON (an empty or non-JSON body gives an empty object). */
    val json: JsonElement by lazy {
        val text = String(body, StandardCharsets.UTF_8).trim()
        if (text.isEmpty()) JsonObject() else try {
            JsonParser.parseString(text)
        } catch (e: Exception) {
            JsonObject()
        }
    }

    val jsonObject: JsonObject get() = (json as? JsonObject) ?: JsonObject()

    /** Form fields of a urlencoded body. */
    val form: Map<String, String> by lazy {
        if (contentType.startsWith("application/x-www-form-urlencoded")) parseForm(String(body, StandardCharsets.UTF_8)) else emptyMap()
    }

    val parts: List<Part> by lazy { parseMultipart(contentType, body) }

    /** A parameter from the query, a form field, a text part or a top-level JSON field, in that order. */
    fun param(name: String): String? {
        query[name]?.let { return it }
        form[name]?.let { return it }
        if (contentType.startsWith("multipart/")) {
            parts.firstOrNull { it.name == name && it.fileName == null }?.let { return it.text }
        }
        if (contentType.contains("json")) {
            val e = jsonObject.get(name)
            if (e != null && e !is JsonNull) return if (e.isJsonPrimitive) e.asString else e.toString()
        }
        return null
    }

    fun long(name: String): Long? = param(name)?.trim()?.toLongOrNull()

    fun int(name: String): Int? = param(name)?.trim()?.toIntOrNull()

    fun send(reply: Reply) {
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        val noBody = method == "HEAD" || reply.status == 204
        exchange.sendResponseHeaders(reply.status, if (noBody) -1 else reply.body.size.toLong().let { if (it == 0L) -1 else it })
        if (!noBody && reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        exchange.close()
    }

    companion object {
        fun parseForm(raw: String?): Map<String, String> {
            if (raw.isNullOrEmpty()) return emptyMap()
            val m = LinkedHashMap<String, String>()
            for (pair in raw.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val k = if (i < 0) pair else pair.substring(0, i)
                val v = if (i < 0) "" else pair.substring(i + 1)
                try {
                    m[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(v, "UTF-8")
                } catch (e: IllegalArgumentException) {
                    m[k] = v
                }
            }
            return m
        }

        /** Splits a multipart/form-data body into its parts. */
        fun parseMultipart(contentType: String, body: ByteArray): List<Part> {
            if (!contentType.startsWith("multipart/")) return emptyList()
            val boundary = contentType.split(';').map { it.trim() }
                .firstOrNull { it.startsWith("boundary=") }?.substringAfter("boundary=")?.trim('"') ?: return emptyList()
            val delimiter = "--$boundary".toByteArray(StandardCharsets.ISO_8859_1)
            val result = ArrayList<Part>()
            var pos = indexOf(body, delimiter, 0)
            while (pos >= 0) {
                var start = pos + delimiter.size
                if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
                if (start + 1 < body.size && body[start] == '\r'.code.toByte()) start += 2
                val next = indexOf(body, delimiter, start)
                if (next < 0) break
                var end = next
                if (end >= 2 && body[end - 2] == '\r'.code.toByte() && body[end - 1] == '\n'.code.toByte()) end -= 2
                val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(StandardCharsets.ISO_8859_1), start)
                if (headerEnd in start until end) {
                    val headers = String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")
                    var name = ""
                    var fileName: String? = null
                    var type: String? = null
                    for (h in headers) {
                        val lower = h.lowercase()
                        if (lower.startsWith("content-disposition:")) {
                            Regex("(?:^|;)\\s*name=\"([^\"]*)\"").find(h)?.let { name = it.groupValues[1] }
                            Regex("filename=\"([^\"]*)\"").find(h)?.let { fileName = it.groupValues[1] }
                        } else if (lower.startsWith("content-type:")) {
                            type = h.substringAfter(':').trim()
                        }
                    }
                    result.add(Part(name, fileName, type, body.copyOfRange(headerEnd + 4, end)))
                }
                pos = next
            }
            return result
        }

        private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
            var i = from
            outer@ while (i <= data.size - pattern.size) {
                for (j in pattern.indices) if (data[i + j] != pattern[j]) { i++; continue@outer }
                return i
            }
            return -1
        }
    }
}

/** Handler of one route; it returns the answer to send. */
typealias Handler = (Call) -> Reply

/** Routes by method and exact path (several handlers may share one, told apart by a test on the
 * call), or by a path prefix (for file URLs). */
class Router {
    private val exact = HashMap<String, MutableList<Pair<(Call) -> Boolean, Handler>>>()
    private val prefixes = ArrayList<Triple<String, String, Handler>>()

    fun on(method: String, path: String, test: (Call) -> Boolean = { true }, handler: Handler) {
        exact.getOrPut("${method.uppercase()} $path") { ArrayList() }.add(test to handler)
    }

    fun get(path: String, test: (Call) -> Boolean = { true }, handler: Handler) = on("GET", path, test, handler)
    fun post(path: String, test: (Call) -> Boolean = { true }, handler: Handler) = on("POST", path, test, handler)
    fun put(path: String, test: (Call) -> Boolean = { true }, handler: Handler) = on("PUT", path, test, handler)
    fun delete(path: String, test: (Call) -> Boolean = { true }, handler: Handler) = on("DELETE", path, test, handler)

    fun prefix(method: String, prefix: String, handler: Handler) {
        prefixes.add(Triple(method.uppercase(), prefix, handler))
    }

    fun find(call: Call): Handler? {
        val m = if (call.method == "HEAD") "GET" else call.method
        val path = call.path
        val list = exact["$m $path"] ?: exact["$m ${path.trimEnd('/')}"]
        list?.firstOrNull { it.first(call) }?.let { return it.second }
        return prefixes.firstOrNull { it.first == m && path.startsWith(it.second) }?.third
    }

    /** Every exact route, "METHOD /path" (for the log at start). */
    fun routes(): List<String> = exact.keys.sorted()
}
