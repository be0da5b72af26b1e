/*
 * Talks JSON over HTTP to the app's server; the @Serializable classes are the request and response
 * bodies. ApiService joins baseUrl with a Paths entry, sends the request through OkHttp and
 * suspends in the private Call.await until the answer arrives. It then decodes the answer; failed
 * statuses are raised as ApiException. TokenRefresher renews tokens with its own plain client and
 * a blocking call, and the companion picks the server address and builds the fully configured
 * client.
 */
package network

import android.app.Application
import app.network.serialization.NetworkModule
import com.app.tgtg.model.remote.PushNotificationsSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.user.response.UserAddress
import com.app.tgtg.model.remote.voucher.BasicVoucher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import repository.UserRepository
import settings.AppSettings
import settings.ImpactStats
import store.UserStore
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** A call the server answered with an error status; [code] is the server's error code, if any. */
class ApiException(val status: Int, val code: Int?, message: String?) : IOException(message)

/**
 * Read from the body of a failed response. Both fields default to null, so an error body lacking
 * either one still decodes.
 */
@Serializable
data class ApiError(val code: Int? = null, val message: String? = null)

/**
 * All three fields are required; an answer missing one makes decoding throw, and login then stores
 * nothing.
 */
@Serializable
data class LoginResponse(val accessToken: String, val refreshToken: String, val user: UserData)

@Serializable
data class EmailLoginRequest(val email: String)

@Serializable
data class CodeLoginRequest(val email: String, val code: String)

@Serializable
data class RefreshRequest(val refreshToken: String)

@Serializable
data class PhoneRequest(val phoneCountryCode: String?, val phoneNumber: String)

@Serializable
data class FavoriteRequest(val isFavorite: Boolean)

/**
 * discover never passes radius, so it is always 30; kotlinx writes a default value into the body
 * only when the Json has encodeDefaults on.
 */
@Serializable
data class DiscoverRequest(val latitude: Double, val longitude: Double, val radius: Int = 30)

/**
 * A response without buckets decodes to an empty list, so discover returns empty rather than
 * failing.
 */
@Serializable
data class DiscoverResponse(val buckets: List<DiscoverBucket> = emptyList())

@Serializable
data class SearchRequest(val query: String, val latitude: Double, val longitude: Double)

/** A search's buckets with the number of magic bags, store and manufacturer flash sales, and charity items found. */
@Serializable
data class SearchResponse(
    val countMagic: Int = 0,
    val sfsCount: Int = 0,
    val mfsCount: Int = 0,
    val refCount: Int = 0,
    val buckets: List<DiscoverBucket> = emptyList(),
)

/**
 * A missing count decodes as 0, which getSupportedBusinesses then returns.
 */
@Serializable
data class CountResponse(val count: Int = 0)

@Serializable
data class RefundRequest(val orderId: String, val type: RefundType)

@Serializable
data class StoreCodeRequest(val code: String)

@Serializable
data class StoreCodeResponse(val storeName: String)

@Serializable
data class FormRequest(val subject: String, val message: String, val reason: String? = null)

/**
 * The app's server API over the HTTP client of [NetworkModule.createHttpClient]. Each call's path
 * is one of [Paths]; the server replacement in stubs/ answers the same paths.
 */
class ApiService(val client: OkHttpClient, val baseUrl: String = baseUrl()) {
    // Every request body and success body of this instance goes through this Json; error bodies in
    // await are read with a separate NetworkModule's Json.
    val json = NetworkModule().json

    // Paths are relative, with no leading slash, and call adds the slash. Those ending in a slash
    // take an id or name appended. ORDERS and VOUCHERS do not end in one, so their callers add "/"
    // themselves.
    object Paths {
        const val LOGIN_EMAIL = "api/auth/v1/email"
        const val LOGIN_CODE = "api/auth/v1/code"
        const val REFRESH = "api/auth/v1/token/refresh"
        const val USER = "api/user/v1/me"
        const val USER_SETTINGS = "api/user/v1/settings"
        const val PUSH_SETTINGS = "api/user/v1/settings/push"
        const val IMPACT = "api/user/v1/impact"
        const val DISCOVER = "api/discover/v1"
        const val SEARCH = "api/discover/v1/search"
        const val SUPPORTED_BUSINESSES = "api/discover/v1/supported-businesses"
        const val VERIFY_EMAIL = "api/user/v1/email/verify"
        const val ITEM = "api/item/v1/" // + id, + id/favorite
        const val FAVORITES = "api/item/v1/favorites"
        const val ALTERNATIVES = "api/item/v1/alternatives/" // + id
        const val STORE = "api/store/v1/" // + id
        const val ORDERS = "api/order/v1"
        const val PICKUP_DOCUMENT = "api/order/v1/pickup-document/" // + order id
        const val VOUCHERS = "api/voucher/v1"
        const val REFUND = "api/support/v1/refund"
        const val FORM = "api/support/v1/form"
        const val PAYMENT = "api/payment/v1/" // + call name
        const val HIDDEN_STORES = "api/store/v1/hidden"
        const val REWARDS = "api/user/v1/rewards"
    }

    suspend fun <T> call(method: String, path: String, body: String?, serializer: KSerializer<T>): T {
        val request = Request.Builder().url(baseUrl.trimEnd('/') + "/" + path)
            .method(method, body?.toRequestBody(JSON))
            .build()
        // Suspends until the server answers. Network failures, error statuses as ApiException, and
        // then malformed JSON from decodeFromString all propagate to the caller.
        val text = client.newCall(request).await()
        return json.decodeFromString(serializer, text)
    }

    suspend fun <T> get(path: String, serializer: KSerializer<T>): T = call("GET", path, null, serializer)

    // The reified B picks the body's serializer from its static type at the call site, e.g. a
    // Map<String, UserAddress> becomes an object keyed "address". Being public and inline, post
    // may only use public members, so call and json stay public.
    suspend inline fun <reified B, T> post(path: String, body: B, serializer: KSerializer<T>): T =
        call("POST", path, json.encodeToString(kotlinx.serialization.serializer<B>(), body), serializer)

    // The answer comes back as an untyped JsonObject; the tokens come later, from loginWithCode.
    suspend fun sendLoginEmail(email: String): JsonObject = post(Paths.LOGIN_EMAIL, EmailLoginRequest(email), JsonObject.serializer())

    // Only fetches the tokens and user; login is the variant that also stores them.
    suspend fun loginWithCode(email: String, code: String): LoginResponse = post(Paths.LOGIN_CODE, CodeLoginRequest(email, code), LoginResponse.serializer())

    suspend fun getUser(): UserData = get(Paths.USER, UserData.serializer())

    // These three all POST to USER and differ only in the body; each answer is decoded as a full
    // UserData.
    suspend fun updateUser(preferences: network.UserPreferencesRequest): UserData = post(Paths.USER, preferences, UserData.serializer())
    suspend fun updatePhone(countryCode: String?, phoneNumber: String): UserData = post(Paths.USER, PhoneRequest(countryCode, phoneNumber), UserData.serializer())
    suspend fun updateAddress(address: UserAddress): UserData = post(Paths.USER, mapOf("address" to address), UserData.serializer())

    suspend fun getUserSettings(): UserSettings = get(Paths.USER_SETTINGS, UserSettings.serializer())

    suspend fun updatePushSettings(settings: PushNotificationsSettings): PushNotificationsSettings =
        post(Paths.PUSH_SETTINGS, settings, PushNotificationsSettings.serializer())

    suspend fun getImpact(): ImpactStats = get(Paths.IMPACT, ImpactStats.serializer())

    // Only the buckets are kept; the response wrapper is dropped.
    suspend fun discover(latitude: Double, longitude: Double): List<DiscoverBucket> =
        post(Paths.DISCOVER, DiscoverRequest(latitude, longitude), DiscoverResponse.serializer()).buckets

    suspend fun search(query: String, latitude: Double, longitude: Double): SearchResponse =
        post(Paths.SEARCH, SearchRequest(query, latitude, longitude), SearchResponse.serializer())

    /** How many stores near the user have bags on sale. */
    suspend fun getSupportedBusinesses(): Int = get(Paths.SUPPORTED_BUSINESSES, CountResponse.serializer()).count

    // post always sends a body, so calls with nothing to send pass an empty object, "{}", as
    // cancelOrder also does.
    suspend fun sendVerificationEmail(): JsonObject = post(Paths.VERIFY_EMAIL, JsonObject(emptyMap()), JsonObject.serializer())

    // The id is appended as given, e.g. "42" yields api/item/v1/42.
    suspend fun getItem(itemId: String): BasicItem = get(Paths.ITEM + itemId, BasicItem.serializer())

    // The path is api/item/v1/<id>/favorite; the flag goes in the body, not the path.
    suspend fun setFavorite(itemId: String, favorite: Boolean): BasicItem =
        post(Paths.ITEM + itemId + "/favorite", FavoriteRequest(favorite), BasicItem.serializer())

    suspend fun getAlternatives(itemId: String): List<BasicItem> = get(Paths.ALTERNATIVES + itemId, ListSerializer(BasicItem.serializer()))

    suspend fun getFavorites(): List<BasicItem> = get(Paths.FAVORITES, ListSerializer(BasicItem.serializer()))

    // MapPresenter.loadStores calls this with the first discovered item's store id.
    suspend fun getStore(storeId: String): StoreInformation = get(Paths.STORE + storeId, StoreInformation.serializer())

    suspend fun getOrders(): List<Order> = get(Paths.ORDERS, ListSerializer(Order.serializer()))

    // ORDERS has no trailing slash, so the separator is added here, giving api/order/v1/<id>.
    suspend fun getOrder(orderId: String): Order = get(Paths.ORDERS + "/" + orderId, Order.serializer())

    suspend fun cancelOrder(orderId: String): Order = post(Paths.ORDERS + "/" + orderId + "/cancel", JsonObject(emptyMap()), Order.serializer())

    /** The URL of a charity order's pick-up document. */
    suspend fun getPickupDocumentUrl(orderId: String): String = get(Paths.PICKUP_DOCUMENT + orderId, String.serializer())

    suspend fun getVouchers(): List<BasicVoucher> = get(Paths.VOUCHERS, ListSerializer(BasicVoucher.serializer()))

    // Same base as getVouchers, with "/" and the id appended.
    suspend fun getVoucher(voucherId: String): BasicVoucher = get(Paths.VOUCHERS + "/" + voucherId, BasicVoucher.serializer())

    /** Redeems a voucher code for the user; the server answers with the voucher it added. */
    suspend fun addVoucher(code: String): BasicVoucher = post(Paths.VOUCHERS, mapOf("code" to code), BasicVoucher.serializer())

    suspend fun requestRefund(orderId: String, type: RefundType): Order = post(Paths.REFUND, RefundRequest(orderId, type), Order.serializer())

    /** The name of the store a hidden-store code unlocks. */
    suspend fun verifyStoreCode(code: String): StoreCodeResponse = post(Paths.HIDDEN_STORES, StoreCodeRequest(code), StoreCodeResponse.serializer())

    suspend fun getSpecialRewards(): List<com.app.tgtg.model.remote.SpecialReward> =
        get(Paths.REWARDS, ListSerializer(com.app.tgtg.model.remote.SpecialReward.serializer()))

    suspend fun sendForm(form: FormRequest): JsonObject = post(Paths.FORM, form, JsonObject.serializer())

    /** One of the payment calls of payment.PaymentService, by name, with its arguments. */
    suspend fun payment(name: String, args: JsonObject): JsonElement = post(Paths.PAYMENT + name, args, JsonElement.serializer())

    /** Signs in with the code the server mailed: stores the tokens, the user, their settings and impact. */
    suspend fun login(email: String, code: String, userStore: UserStore, userRepository: UserRepository): UserData {
        // The code exchange must succeed first. Tokens and user are stored before the settings and
        // impact calls, so if either of those throws, the tokens and user stay stored while the
        // settings or impact go unsaved.
        val response = loginWithCode(email, code)
        userStore.saveTokens(response.accessToken, response.refreshToken)
        userRepository.saveUser(response.user)
        userRepository.saveUserSettings(getUserSettings())
        AppSettings.saveImpactStats(getImpact())
        return response.user
    }

    /** The token refresh, made without the auth interceptors (it is what they fall back on). */
    class TokenRefresher(private val baseUrl: String = baseUrl()) : AuthApi {
        /**
         * A fresh OkHttpClient with default settings and no interceptors, one per TokenRefresher.
         */
        private val client = OkHttpClient()
        private val json = NetworkModule().json

        /**
         * Blocks on execute, so it must run off the main thread, where Android forbids network
         * calls. A non-2xx answer gives null; an IOException or an unreadable body throws instead.
         */
        override fun refreshTokens(refreshToken: String): Tokens? {
            val request = Request.Builder().url(baseUrl.trimEnd('/') + "/" + Paths.REFRESH)
                .post(json.encodeToString(RefreshRequest.serializer(), RefreshRequest(refreshToken)).toRequestBody(JSON)).build()
            client.newCall(request).execute().use {
                return if (it.isSuccessful) json.decodeFromString(Tokens.serializer(), it.body!!.string()) else null
            }
        }
    }

    companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()

        /** The server's address: the "api.url" system property, else the "apiUrl" setting, else this machine. */
        fun baseUrl(): String = System.getProperty("api.url")
            ?: runCatching { AppSettings.appsettings.getString("apiUrl", null) }.getOrNull()
            ?: "http://127.0.0.1:8765/"

        /** The client as the app builds it: headers, bot protection, auth and token refresh. */
        fun create(application: Application, userStore: UserStore, userAgent: String = "tgtg-android"): ApiService {
            // Read once, so the refresher and the service use the same address even if the
            // property changes later.
            val base = baseUrl()
            // Each create call builds its own SessionStore and TokenRefresher.
            return ApiService(NetworkModule.createHttpClient(application, userStore, TokenRefresher(base), session.SessionStore(), userAgent), base)
        }
    }
}

/**
 * Bridges OkHttp's callback to a coroutine. Cancelling the coroutine cancels the HTTP call, which
 * then ends in onFailure.
 */
private suspend fun Call.await(): String = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    // enqueue runs the request on OkHttp's own threads; resuming hands the result back to the
    // coroutine's dispatcher.
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

        override fun onResponse(call: Call, response: Response) = response.use {
            // The body is read whole before use closes the response.
            val text = it.body?.string().orEmpty()
            // isSuccessful means status 200 to 299; any other status becomes an ApiException.
            if (it.isSuccessful) cont.resume(text) else {
                // Example: 401 with {"code":12,"message":"Expired"} gives ApiException(401, 12,
                // "Expired"). A body that is not ApiError JSON leaves code null, and the message
                // falls back to the response's status message.
                val error = runCatching { NetworkModule().json.decodeFromString(ApiError.serializer(), text) }.getOrNull()
                cont.resumeWithException(ApiException(it.code, error?.code, error?.message ?: it.message))
            }
        }
    })
}
