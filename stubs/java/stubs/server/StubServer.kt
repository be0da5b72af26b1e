// Server replacement: answers the calls of network.ApiService from in-memory state seeded from
// stubs/data/seed.json. One handler per path; add a call with handle(method, path) { ... }.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import n5.LoginResult
import network.ApiService.Paths
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

class StubServer(seedFile: File = File(System.getProperty("stub.seed") ?: "stubs/data/seed.json")) {
    class Req(val method: String, val path: String, val rest: String, val headers: Map<String, String>, val body: JsonObject, val userId: String?)

    class Fail(val status: Int, val code: Int? = null, message: String? = null) : Exception(message)

    private val seed = Json.parseToJsonElement(seedFile.readText()).jsonObject

    /** The state: each collection is a mutable map by id, seeded from the data file. */
    val users = byId(seed["users"], "userId")
    val stores = byId(seed["stores"], "storeId")
    val items = byId(seed["items"], "itemId")
    val orders = byId(seed["orders"], "orderId")
    val vouchers = byId(seed["vouchers"], "id")
    val buckets = seed["buckets"]?.jsonArray?.map { it.jsonObject }.orEmpty().toMutableList()
    var settings = seed["settings"]?.jsonObject ?: JsonObject(emptyMap())
    var impact = seed["impact"]?.jsonObject ?: JsonObject(emptyMap())
    val favorites = seed["favorites"]?.jsonObject.orEmpty().mapValues { (_, v) -> v.jsonArray.map { it.jsonPrimitive.content }.toMutableSet() }.toMutableMap()
    val forms = mutableListOf<JsonObject>()
    val codes = mutableMapOf<String, String>()
    val codeRequests = mutableMapOf<String, Int>()
    val accessTokens = mutableMapOf<String, String>()
    val refreshTokens = mutableMapOf<String, String>()
    val requests = java.util.concurrent.CopyOnWriteArrayList<Req>()
    /** Where each user last searched around: the coordinates the app sends with discover and search. */
    val positions = mutableMapOf<String?, Pair<Double, Double>>()

    private val handlers = mutableMapOf<String, (Req) -> JsonElement>()
    private val open = mutableSetOf(Paths.LOGIN_EMAIL, Paths.LOGIN_CODE, Paths.REFRESH)
    private var http: HttpServer? = null

    init {
        handle("POST", Paths.LOGIN_EMAIL) { req ->
            val email = req.body.str("email") ?: throw Fail(400, 1, "email missing")
            // merge counts requests per email. The sixth request for one email is refused with
            // 429, and the count is never reset, not even by a successful login.
            val asked = codeRequests.merge(email, 1, Int::plus)!!
            if (asked > MAX_CODE_REQUESTS) throw Fail(429, LoginResult.TOO_MANY_ATTEMPTS, "too many attempts")
            val code = "%06d".format(Random.nextInt(1_000_000))
            codes[email] = code
            println("StubServer: login code for $email is $code")
            buildJsonObject { put("state", "WAIT") }
        }
        handle("POST", Paths.LOGIN_CODE) { req ->
            val email = req.body.str("email")
            // A code works once: success removes it, while a wrong code leaves it in place for
            // another try.
            if (email == null || codes[email] == null || codes[email] != req.body.str("code")) throw Fail(401, LoginResult.WRONG_CODE, "wrong code")
            codes.remove(email)
            val user = users.values.firstOrNull { it.str("email") == email }
                ?: obj("userId" to UUID.randomUUID().toString(), "email" to email, "name" to email.substringBefore('@')).also { users[it.str("userId")!!] = it }
            val tokens = issueTokens(user.str("userId")!!)
            JsonObject(tokens + ("user" to user))
        }
        handle("POST", Paths.REFRESH) { req ->
            val userId = refreshTokens.remove(req.body.str("refreshToken")) ?: throw Fail(401, 401, "refresh token refused")
            JsonObject(issueTokens(userId))
        }
        handle("GET", Paths.USER) { req -> users[req.userId] ?: throw Fail(404) }
        handle("POST", Paths.USER) { req ->
            val user = users[req.userId] ?: throw Fail(404)
            JsonObject(user + req.body).also { users[req.userId!!] = it }
        }
        handle("GET", Paths.REWARDS) { seed["rewards"] ?: JsonArray(emptyList()) }
        handle("POST", Paths.HIDDEN_STORES) { req ->
            val storeId = seed["storeCodes"]?.jsonObject?.get(req.body.str("code")?.uppercase())?.jsonPrimitive?.content
            val store = stores[storeId] ?: throw Fail(404, 404, "unknown store code")
            obj("storeName" to store.str("storeNameAndBranch"))
        }
        handle("GET", Paths.USER_SETTINGS) { settings }
        handle("POST", Paths.PUSH_SETTINGS) { req -> settings = JsonObject(settings + ("pushNotificationsSettings" to req.body)); req.body }
        handle("GET", Paths.IMPACT) { impact }
        handle("POST", Paths.DISCOVER) { req ->
            positions[req.userId] = req.body.num("latitude") to req.body.num("longitude")
            obj("buckets" to JsonArray(buckets.map { b ->
                val found = b["itemIds"]?.jsonArray.orEmpty().mapNotNull { item(it.jsonPrimitive.content, req.userId) }
                // A donation bucket carries its charity item as its donation too.
                val donation = if (b.str("displayType") == "DONATION") mapOf("donation" to found.first()) else emptyMap()
                // The bucket's itemIds are replaced by the full items, and ids unknown to items
                // are dropped by mapNotNull.
                JsonObject(b - "itemIds" + ("items" to JsonArray(found)) + donation)
            }))
        }
        handle("POST", Paths.SEARCH) { req ->
            val query = req.body.str("query").orEmpty()
            positions[req.userId] = req.body.num("latitude") to req.body.num("longitude")
            val found = items.keys.mapNotNull { item(it, req.userId) }.filter {
                listOf(it["information"]?.jsonObject?.str("name"), it["store"]?.jsonObject?.str("storeName")).any { text -> text.orEmpty().contains(query, true) }
            }
            fun count(type: String) = found.count { it.str("itemType") == type }
            val bucket = obj("displayType" to "ITEMS", "fillerType" to "Search", "bucketTitle" to query, "items" to JsonArray(found))
            obj("countMagic" to count("MAGIC_BAG"), "sfsCount" to count("FLASH_SALES"), "mfsCount" to count("MANUFACTURER"), "refCount" to count("CHARITY"),
                "buckets" to JsonArray(if (found.isEmpty()) emptyList() else listOf(bucket)))
        }
        handle("GET", Paths.SUPPORTED_BUSINESSES) { obj("count" to stores.keys.count { s -> items.values.any { it.str("storeId") == s && (it["itemsAvailable"]?.jsonPrimitive?.content?.toInt() ?: 0) > 0 } }) }
        handle("POST", Paths.VERIFY_EMAIL) { obj("state" to "SENT") }
        handle("GET", Paths.FAVORITES) { req -> JsonArray(favoritesOf(req.userId).mapNotNull { item(it, req.userId) }) }
        handle("GET", Paths.ALTERNATIVES) { req ->
            JsonArray(items.keys.filter { it != req.rest && items[it]!!["itemsAvailable"]?.jsonPrimitive?.content != "0" }.mapNotNull { item(it, req.userId) })
        }
        handle("GET", Paths.ITEM) { req -> item(req.rest, req.userId) ?: throw Fail(404) }
        handle("POST", Paths.ITEM) { req ->
            val id = req.rest.removeSuffix("/favorite")
            if (items[id] == null) throw Fail(404)
            val set = favoritesOf(req.userId)
            if (req.body["isFavorite"]?.jsonPrimitive?.content == "true") set += id else set -= id
            item(id, req.userId)!!
        }
        handle("GET", Paths.STORE) { req ->
            val store = stores[req.rest] ?: throw Fail(404)
            JsonObject(store + ("distance" to JsonPrimitive(distance(store, req.userId))) + ("items" to JsonArray(items.values.filter { it.str("storeId") == req.rest }.mapNotNull { item(it.str("itemId")!!, req.userId) })))
        }
        handle("GET", Paths.ORDERS) { req ->
            if (req.rest.isEmpty()) JsonArray(orders.values.filter { it.str("userId") == req.userId }) else orders[req.rest.removePrefix("/")] ?: throw Fail(404)
        }
        handle("POST", Paths.ORDERS) { req ->
            val id = req.rest.removePrefix("/").removeSuffix("/cancel")
            JsonObject((orders[id] ?: throw Fail(404)) + ("state" to JsonPrimitive("REFUNDED_OR_CANCELLED"))).also { orders[id] = it }
        }
        handle("GET", Paths.PICKUP_DOCUMENT) { req -> seed["pickupDocuments"]?.jsonObject?.get(req.rest) ?: throw Fail(404) }
        handle("GET", Paths.VOUCHERS) { req ->
            if (req.rest.isEmpty()) JsonArray(vouchers.values.toList()) else vouchers[req.rest.removePrefix("/")] ?: throw Fail(404)
        }
        handle("POST", Paths.VOUCHERS) { req ->
            val voucher = seed["voucherCodes"]?.jsonObject?.get(req.body.str("code")?.uppercase())?.jsonObject ?: throw Fail(404, 404, "unknown voucher code")
            voucher.also { vouchers[it.str("id")!!] = it }
        }
        handle("POST", Paths.REFUND) { req ->
            val id = req.body.str("orderId")
            val order = orders[id] ?: throw Fail(404)
            JsonObject(order + ("state" to JsonPrimitive("REFUNDED_OR_CANCELLED"))).also { orders[id!!] = it }
        }
        handle("POST", Paths.FORM) { req -> forms += req.body; obj("state" to "SENT") }
        // Payments never complete here: every payment stays pending.
        handle("POST", Paths.PAYMENT) { req ->
            when (req.rest) {
                "getPaymentBrand", "getWallet" -> obj("paymentMethods" to (seed["paymentMethods"] ?: JsonArray(emptyList())))
                // An order awaiting its payment, with the methods it may be paid with.
                "getReservation", "postInitialDonation" -> JsonObject(req.body + mapOf("orderId" to JsonPrimitive(UUID.randomUUID().toString()),
                    "state" to JsonPrimitive("PENDING"), "paymentMethods" to (seed["paymentMethods"] ?: JsonArray(emptyList()))))
                // A card payment goes on with 3-D Secure, any other method awaits the provider's app.
                "submitWithCount", "postDonation" -> {
                    val card = req.body.str("paymentMethod") == "scheme"
                    val paymentId = UUID.randomUUID().toString()
                    obj("paymentProvider" to "ADYEN", "orderId" to UUID.randomUUID().toString(), "paymentId" to paymentId, "state" to "PENDING",
                        "step" to obj("type" to "com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen." + if (card) "ThreeDS" else "AwaitActionAction",
                            "action" to obj("type" to if (card) "threeDS2" else "await", "paymentData" to paymentId)))
                }
                else -> JsonObject(req.body + ("state" to JsonPrimitive("PENDING")))
            }
        }
    }

    fun handle(method: String, path: String, handler: (Req) -> JsonElement) {
        handlers["$method $path"] = handler
    }

    fun start(port: Int = 0): StubServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    val port: Int get() = http!!.address.port

    val url: String get() = "http://127.0.0.1:$port/"

    /** Ends every session, as the server does when access tokens expire. */
    fun expireAccessTokens() = accessTokens.clear()

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val method = exchange.requestMethod
        // Handlers are matched by path prefix: among those for the request's method, the longest
        // prefix wins, and the unmatched remainder becomes rest, which handlers read as an id or
        // action.
        val key = handlers.keys.filter { it.startsWith("$method ") && path.startsWith(it.substringAfter(' ')) }.maxByOrNull { it.length }
        val (status, body) = try {
            val prefix = key?.substringAfter(' ') ?: throw Fail(404, 404, "no handler for $method $path")
            val text = exchange.requestBody.readBytes().decodeToString()
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val userId = accessTokens[token]
            val req = Req(method, path, path.removePrefix(prefix), exchange.requestHeaders.mapValues { it.value.first() },
                if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject, userId)
            // Recording and handling run under one lock on the server, so the request log and the
            // state maps change together.
            synchronized(this) {
                requests += req
                // Requests are recorded before the sign-in check, so refused calls still appear in
                // requests.
                if (prefix !in open && userId == null) throw Fail(401, 401, "not signed in")
                200 to handlers[key]!!(req)
            }
        } catch (e: Fail) {
            // A Fail becomes its own status code with a JSON body of code and message; other
            // exceptions are not caught here.
            e.status to obj("code" to e.code, "message" to e.message)
        }
        val bytes = body.toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun issueTokens(userId: String): Map<String, JsonElement> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = userId
        refreshTokens[refresh] = userId
        return mapOf("accessToken" to JsonPrimitive(access), "refreshToken" to JsonPrimitive(refresh))
    }

    private fun favoritesOf(userId: String?) = favorites.getOrPut(userId ?: "") { mutableSetOf() }

    /** An item as the app reads it: its store filled in and the user's favourite flag set. */
    fun item(itemId: String, userId: String?): JsonObject? {
        val item = items[itemId] ?: return null
        val store = stores[item.str("storeId")] ?: JsonObject(emptyMap())
        val information = JsonObject(item["information"]?.jsonObject.orEmpty() + ("itemId" to JsonPrimitive(itemId)))
        val distance = JsonPrimitive(distance(store, userId))
        return JsonObject(item + mapOf("store" to JsonObject(store + ("distance" to distance)), "distance" to distance, "information" to information, "favorite" to JsonPrimitive(itemId in favoritesOf(userId))))
    }

    /** Metres from the user's last search position to the store (great-circle distance). */
    private fun distance(store: JsonObject, userId: String?): Double {
        // A user with no recorded position counts as being at 0,0. A store without latLngInfo is
        // at distance 0.
        val (latitude, longitude) = positions[userId] ?: (0.0 to 0.0)
        val at = store["storeLocation"]?.jsonObject?.get("latLngInfo")?.jsonObject ?: return 0.0
        val dLat = Math.toRadians(at.num("latitude") - latitude)
        val dLng = Math.toRadians(at.num("longitude") - longitude)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(latitude)) * cos(Math.toRadians(at.num("latitude"))) * sin(dLng / 2).pow(2)
        // Haversine formula with an earth radius of 6,371 km. For example, two points one degree
        // of latitude apart on the same meridian give 2 × 6,371,000 × asin(sin 0.5°), about
        // 111,195 m.
        return 2 * 6_371_000.0 * asin(sqrt(a))
    }

    companion object {
        /** Codes one email may ask for before the server refuses more. */
        const val MAX_CODE_REQUESTS = 5

        private var running: StubServer? = null

        /** Starts a server on a free loopback port (for tests); stop it with [stopServer]. */
        @JvmStatic
        fun startServer(): StubServer = StubServer().start().also { running = it }

        @JvmStatic
        fun stopServer() {
            running?.stop()
            running = null
        }

        @JvmStatic
        fun main(args: Array<String>) {
            // Run from the command line, the port is the first argument, else the stub.port
            // property, else 8765.
            val server = StubServer().start((args.firstOrNull() ?: System.getProperty("stub.port"))?.toInt() ?: 8765)
            println("StubServer: listening on ${server.url}")
        }

        private fun byId(array: JsonElement?, key: String) =
            array?.jsonArray.orEmpty().associateBy { it.jsonObject.str(key)!! }.mapValues { it.value.jsonObject }.toMutableMap()

        /**
         * A missing key, a nested object or array, and JSON null all give null.
         */
        private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

        private fun JsonObject.num(key: String) = str(key)?.toDouble() ?: 0.0

        private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { (k, v) ->
            k to when (v) {
                null -> JsonNull
                is JsonElement -> v
                is Number -> JsonPrimitive(v)
                is Boolean -> JsonPrimitive(v)
                else -> JsonPrimitive(v.toString())
            }
        })
    }
}
