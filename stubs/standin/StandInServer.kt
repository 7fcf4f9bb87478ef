// Stand-in for the app's own servers: one small local server that replaces every host the app
// calls itself - the app API (app/api, app/network: /api/v1/..., /task-producer/..., text
// moderation /api/v1/baidu/ai, upload signing and the PUT of the file), the pay API (pay/,
// com/tools/pay: /api/v1/sku/..., /api/v1/user/..., /api/v1/coin/...) and the report endpoints
// (report/: einit, ibu, adtrack). It listens on loopback only, holds its state in memory and
// computes every answer from that state and the request. Starting it sets the one setting every
// base URL of the app reads (system property "app.server.baseUrl", see net.api.ClientConfig).
// Payments are never completed by the client: orders stay unpaid until a test calls markOrderPaid.
package standin

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StandInServer private constructor(private val http: HttpServer, private val pool: ExecutorService) {

    val state = StandInState()
    private val router = Router()

    val port: Int get() = http.address.port

    /** "http://127.0.0.1:PORT/" */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** A URL on this server for [path] (no leading slash needed). */
    fun url(path: String): String = baseUrl + path.trimStart('/')

    private fun install() {
        userRoutes(router, this)
        payRoutes(router, this)
        reportRoutes(router, this)
        fileRoutes(router, this)
        trainRoutes(router, this)
        templateRoutes(router, this)
        communityRoutes(router, this)
        walletRoutes(router, this)
        creatorRoutes(router, this)
        photoRoutes(router, this)
        seedTemplates(this)
        http.createContext("/") { exchange ->
            val call = Call(exchange, this)
            try {
                val handler = router.find(call)
                val reply = if (handler == null) {
                    log("${call.method} ${call.path} -> 404")
                    Reply.text("no route ${call.method} ${call.path}", 404)
                } else {
                    call.body // read before taking the lock
                    synchronized(state) { handler(call) }
                }
                if (handler != null) log("${call.method} ${call.path} -> ${reply.status}")
                call.send(reply)
            } catch (t: Throwable) {
                log("${call.method} ${call.path} failed: $t")
                t.printStackTrace()
                try {
                    call.send(Reply.text("server error: $t", 500))
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
        if (System.getProperty(BASE_URL_PROPERTY) == baseUrl) System.clearProperty(BASE_URL_PROPERTY)
    }

    // ---------- calls for tests (the only way an order becomes paid) ----------

    /** Marks an order paid and grants what it bought; false when there is no such unpaid order. */
    fun markOrderPaid(orderId: String): Boolean = synchronized(state) { completeOrder(this, orderId) }

    /** Ids of the orders made so far, oldest first. */
    fun orderIds(): List<String> = synchronized(state) { state.orders.keys.toList() }

    fun isOrderPaid(orderId: String): Boolean = synchronized(state) { state.orders[orderId]?.paid == true }

    /** The last SMS code issued for [phone] (also printed to the log when issued). */
    fun lastSmsCode(phone: String): String? = synchronized(state) { state.smsCodes[phone]?.code }

    /** Adds a review account for /api/v1/user/audit. */
    fun addAuditAccount(name: String, password: String) = synchronized(state) {
        state.auditAccounts[name] = AuditAccount(password)
    }

    /**
     * The WeChat sign-in stand-in: issues a one-use auth code for a WeChat account (created on
     * first use of [openId]), to be handed to the app as the WeChat SDK's answer.
     */
    fun issueWechatCode(openId: String, nickName: String): String = synchronized(state) {
        val code = "wxcode-" + state.hex(8)
        state.wechatCodes[code] = WechatAccount(openId, "union-$openId", nickName, "")
        code
    }

    /** Gives a report device an ad attribution (what einit / ibu then answer). */
    fun attributeReportDevice(tk: String, cid: String, aid: String = "", cpid: String = "") = synchronized(state) {
        val d = state.reportDevices.getOrPut(tk) { ReportDeviceRec(tk, System.currentTimeMillis()) }
        d.cid = cid
        d.aid = aid
        d.cpid = cpid
    }

    /** Event keys received from a report device, in order. */
    fun reportedEventKeys(tk: String? = null): List<String> = synchronized(state) {
        state.reportDevices.values.filter { tk == null || it.tk == tk }.flatMap { d -> d.events.map { it["key"].toString() } }
    }

    /** How long training tasks take from submission to finished. */
    fun setTrainDuration(ms: Long) = synchronized(state) { state.trainDurationMs = ms }

    companion object {
        const val BASE_URL_PROPERTY = "app.server.baseUrl"

        private var lastPort = 0

        /** Starts a server on 127.0.0.1 ([port] 0 = a free port) and points the app's setting at it. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StandInServer {
            // The app's HTTP clients are static and keep the first base URL they read, so a later
            // start in the same JVM (the next test) takes the port of the previous one when it is free.
            val http = try {
                HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), if (port == 0) lastPort else port), 0)
            } catch (e: java.net.BindException) {
                HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            }
            lastPort = http.address.port
            val pool = Executors.newFixedThreadPool(8) { r -> Thread(r, "standin-http").apply { isDaemon = true } }
            http.executor = pool
            val server = StandInServer(http, pool)
            server.install()
            http.start()
            System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
            log("listening on ${server.baseUrl}")
            return server
        }

        fun log(text: String) {
            System.out.println("[standin] $text")
        }

        /** Runs the server on its own: `main [port]`; it serves until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toIntOrNull() ?: 0)
            log("routes:\n" + server.router.routes().joinToString("\n") { "  $it" })
            Thread.currentThread().join()
        }
    }
}

/** Entry point for running the server on its own (`standin.StandInServerKt`). */
fun main(args: Array<String>) = StandInServer.main(args)
