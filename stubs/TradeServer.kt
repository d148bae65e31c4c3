/*
 * Stand-in for the app's server, not the real one: a small in-memory JSON API on the JDK's
 * HttpServer that serves the endpoints of ApiService that the app's repository calls, for tests and
 * for running the app on this machine. It binds the loopback
 * address on the given port (0: a free one) and starts from stubs/seed.json afresh each time.
 * Run alone: mvn -B -q test-compile exec:java -Dexec.args=PORT (see README.md).
 */
package com.example.stubs

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** A reply written as it is, not wrapped in {status, message, data} (sync/upload_customers.php). */
internal class Raw(val body: Map<String, Any?>)

/** One request as the routes see it; [me] is the signed-in caller. */
internal class Call(
    val query: Map<String, String>,
    val contentType: String,
    val body: ByteArray,
    val token: String?,
    private val user: Row?
) {
    val me: Row get() = user ?: fail(401, "Not signed in")

    fun json(): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        return norm(jsonAdapter.fromJson(String(body, Charsets.UTF_8))) as? Map<String, Any?>
            ?: fail(400, "A JSON object is expected")
    }
}

class TradeServer(port: Int = 0) {
    private val store = TradeStore(loadSeed())
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl: String = "http://${server.address.address.hostAddress}:${server.address.port}/"

    private val routes: Map<String, (Call) -> Any?> = with(store) {
        mapOf(
            "POST login.php" to { c -> login(c.json()) },
            "POST logout.php" to { c -> logout(c.me, c.token) },
            "POST users/change_password.php" to { c -> changePassword(c.me, c.json()) },
            "GET sync/download_master_data.php" to { _ -> masterData() },
            "POST sync/upload_customers.php" to { c -> uploadCustomers(c.me, c.json()) },
            "GET customers/list.php" to { c -> listCustomers(c.query) },
            "GET customers/view.php" to { c -> viewCustomer(c.query) },
            "POST customers/update.php" to { c -> updateCustomer(c.me, c.json()) },
            "GET reports/dashboard.php" to { _ -> dashboard() },
            "GET reports/customers.php" to { _ -> customerReport() },
            "GET reports/agents.php" to { _ -> agentReport() },
            "GET logs/activity.php" to { _ -> activity() },
            "GET users/list.php" to { _ -> listUsers() },
            "POST users/create.php" to { c -> createUser(c.me, c.json()) },
            "GET products/list.php" to { _ -> products },
            "POST products/create.php" to { c -> createProduct(c.me, c.json()) },
            "POST products/update.php" to { c -> updateProduct(c.me, c.json()) },
            "POST products/delete.php" to { c -> deleteProduct(c.me, c.json()) },
            "GET notifications/list.php" to { c -> listNotifications(c.me) },
            "POST notifications/create.php" to { c -> createNotification(c.me, c.json()) },
            "POST notifications/mark_read.php" to { c -> markRead(c.me, c.json()) },
            "POST product_requests/create.php" to { c -> createRequest(c.me, c.json()) },
            "GET product_requests/list.php" to { c -> listRequests(c.query) },
            "GET product_requests/view.php" to { c -> viewRequest(c.query) },
            "POST product_requests/record_supply.php" to { c -> recordSupply(c.me, c.json()) },
            "GET settings/view.php" to { _ -> settings },
            "POST settings/update.php" to { c -> updateSettings(c.me, parseMultipart(c.contentType, c.body)) }
        )
    }

    init {
        // No executor: the dispatcher thread handles one exchange at a time, so the store needs no locks.
        server.createContext("/") { ex -> handle(ex) }
    }

    fun start(): TradeServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val (code, reply) = try {
            200 to respond(ex)
        } catch (e: Fail) {
            e.code to failure(e.message)
        } catch (e: JsonDataException) {
            400 to failure("Bad request body: ${e.message}")
        } catch (e: IOException) {
            400 to failure("Bad request body: ${e.message}")
        } catch (e: RuntimeException) {
            500 to failure(e.toString())
        }
        val bytes = jsonAdapter.toJson(reply).toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun respond(ex: HttpExchange): Any? {
        val path = ex.requestURI.path.trimStart('/')
        val route = routes["${ex.requestMethod} $path"] ?: fail(404, "No such endpoint: ${ex.requestMethod} /$path")
        val token = ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
        val user = if (path == "login.php") null else store.userFor(token) ?: fail(401, "Not signed in or session expired")
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }
        val call = Call(query, ex.requestHeaders.getFirst("Content-Type").orEmpty(), ex.requestBody.readBytes(), token, user)
        val data = route(call)
        return if (data is Raw) data.body else mapOf("status" to true, "message" to "OK", "data" to data)
    }

    private fun failure(message: String?) = mapOf("status" to false, "message" to (message ?: "Error"))

    companion object {
        /** Runs the stand-in alone on the port given first (none: a free port) until the JVM is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = TradeServer(args.firstOrNull()?.toInt() ?: 0).start()
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("Stand-in server listening at ${server.baseUrl} (Ctrl-C stops it)")
        }

        /** The seed from the test class path (com/example/stubs/seed.json), else from stubs/seed.json. */
        private fun loadSeed(): Map<String, Any?> {
            val text = TradeServer::class.java.getResource("seed.json")?.readText() ?: File("stubs/seed.json").readText()
            @Suppress("UNCHECKED_CAST")
            return norm(jsonAdapter.fromJson(text)) as Map<String, Any?>
        }
    }
}

internal val jsonAdapter = Moshi.Builder().build().adapter(Any::class.java)

/** Moshi reads every JSON number as Double: whole ones become Int, so ids are written back as 1, not 1.0. */
internal fun norm(v: Any?): Any? = when (v) {
    is Double -> if (v % 1.0 == 0.0 && kotlin.math.abs(v) <= Int.MAX_VALUE) v.toInt() else v
    is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to norm(it.value) }
    is List<*> -> v.mapTo(ArrayList()) { norm(it) }
    else -> v
}
