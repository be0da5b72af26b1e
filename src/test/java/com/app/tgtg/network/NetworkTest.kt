/*
 * Exercises the network layer directly, without screens, using an ApiService built on
 * NetworkModule's HTTP client that talks to StubServer. The tests check item decoding and
 * parcelling, request headers, token refresh and session end, payment step serialization, and
 * PaymentCalls results. signedIn asks the server for a login email, then logs in with the code the
 * server recorded, storing the tokens in the shared UserStore and the user in UserRepository.
 * Calls that need authorization must therefore come after it. The server keeps every request it
 * receives, which is how the tests inspect paths, headers and bodies.
 */
package com.app.tgtg.network

import android.os.Parcel
import app.checkout.payment.AwaitActionAction
import app.checkout.payment.BcmCard
import app.checkout.payment.BcmMobile
import app.checkout.payment.Charity
import app.checkout.payment.StoredCreditCard
import app.checkout.payment.ThreeDS
import app.checkout.payment.Twint
import app.checkout.payment.Vipps
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.components.core.action.AwaitAction
import com.app.tgtg.model.remote.payment.PaymentMethods
import app.network.serialization.NetworkModule
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.item.DonationsItemInformation
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.ApiException
import network.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.ErrorOutcome
import payment.PaymentCalls
import payment.PaymentDetails
import payment.PaymentService
import payment.RetryOutcome
import payment.TimeOutOutcome
import payment.UserAbortOutcome
import repository.UserRepository
import session.SessionStore
import store.UserStore
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var server: StubServer
    private val store = UserStore()
    /**
     * This is the app's own Json instance, so the decoding rules tested here are the ones the app
     * uses.
     */
    private val json = NetworkModule().json

    @Before
    fun start() {
        server = StubServer.startServer()
    }

    @After
    fun stop() = StubServer.stopServer()

    /**
     * The client gets the token store and a TokenRefresher pointed at the server, which the
     * refresh test relies on. "test-agent" is the User-Agent the header test expects.
     */
    private fun api() = ApiService(
        NetworkModule.createHttpClient(RuntimeEnvironment.getApplication(), store, ApiService.TokenRefresher(server.url), SessionStore(), "test-agent"),
        server.url,
    )

    /**
     * sendLoginEmail must come first: the code in server.codes exists only after the server has
     * handled that request, and getValue would throw otherwise.
     */
    private fun signedIn(): ApiService = api().also {
        runBlocking {
            it.sendLoginEmail("alex@example.com")
            it.login("alex@example.com", server.codes.getValue("alex@example.com"), store, UserRepository())
        }
    }

    @Test
    fun itemListDecodesPolymorphically() {
        // The five entries cover the three known types, an unknown type, and one with no type at
        // all.
        val items = json.decodeFromString(
            ListSerializer(BasicItem.serializer()),
            """[{"type":"ITEM","information":{"itemId":"a","smileyReportLink":"s"}},{"type":"FLASH_SALES"},{"type":"MANUFACTURER"},
               {"type":"SOMETHING_NEW"},{"information":{"additionalItemProperties":{"attachmentUrl":"u"}}}]""",
        )
        // Both the unknown SOMETHING_NEW entry and the untyped entry decode as Item, so a new
        // server type does not fail the whole list.
        assertEquals(listOf(Item::class, SeltaRiaItem::class, ManufacturerItem::class, Item::class, Item::class), items.map { it::class })
        // The information takes the subtype matching its fields: smileyReportLink gives
        // MagicBagItemInformation, and additionalItemProperties gives DonationsItemInformation.
        assertEquals("s", (items[0].information as MagicBagItemInformation).smileyReportLink)
        assertEquals("u", (items[4].information as DonationsItemInformation).additionalItemProperties?.attachmentUrl)
        // Intents carry items as parcels: the information keeps its kind and fields.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(items[0], 0)
        // The parcel must be rewound to position 0 before reading back what was just written.
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<Item>(Item::class.java.classLoader)!!
        assertEquals("a" to "s", back.information.itemId to (back.information as MagicBagItemInformation).smileyReportLink)
    }

    @Test
    fun callsReachTheServerWithTheirHeaders() = runBlocking {
        val api = signedIn()
        assertEquals("alex@example.com", UserRepository().getUser().email)
        // ImpactRepository reads through the same signed-in session; 12.5 is the co2eSaved value
        // the server returns.
        assertEquals(12.5, repository.ImpactRepository.getImpactStats().co2eSaved, 0.0)
        api.setFavorite("i2", true)
        // The favourites hold i1 and f1 from the server plus i2, which was just set.
        val favorites = api.getFavorites().map { it.information.itemId }.toSet()
        // Headers come from the last recorded request, the getFavorites call. They are lowercased
        // because header names are case-insensitive.
        val headers = server.requests.last().headers.mapKeys { it.key.lowercase() }
        assertEquals(setOf("i1", "f1", "i2"), favorites)
        assertEquals("Bearer ${store.accessToken}", headers["authorization"])
        assertEquals("test-agent", headers["user-agent"])
        assertTrue(headers.containsKey("x-session-id"))
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        val api = signedIn()
        val oldToken = store.accessToken
        // After expiry the client issues USER, then REFRESH, then USER again, which are the three
        // last paths checked below.
        server.expireAccessTokens()
        assertEquals("u1", api.getUser().userId)
        assertEquals(listOf(ApiService.Paths.USER, ApiService.Paths.REFRESH, ApiService.Paths.USER), server.requests.takeLast(3).map { it.path })
        assertTrue(store.accessToken != oldToken)
        // A refused refresh ends the session: the user is logged out, login opens as unauthorized and the 401 reaches the caller.
        server.expireAccessTokens()
        // Clearing the server's refresh tokens makes the refresh itself fail.
        server.refreshTokens.clear()
        val failure = runCatching { api.getUser() }.exceptionOrNull() as ApiException
        // ApiException carries the HTTP status of the refused call.
        assertEquals(401, failure.status)
        assertNull(store.accessToken)
        assertFalse(UserRepository().isLoggedIn())
        // The login intent is started from the application context, so it is read from the
        // application's shadow rather than an activity's.
        val login = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(com.app.tgtg.activities.login.LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("unauthorized", false))
    }

    @Test
    fun paymentStepsRoundTripUnderTheirSerialNames() {
        // The cast gives a serializer for the base type. Each step is then written with its serial
        // name and read back as the same class.
        val serializer = PaymentDetails.Companion.serializer() as kotlinx.serialization.KSerializer<PaymentDetails>
        val steps = listOf(Vipps("p"), ThreeDS(Action(type = "threeDS2")), ErrorOutcome("declined"), RetryOutcome.INSTANCE, Twint("t"), BcmMobile("b"),
            BcmCard(PaymentMethod("bcmc")), StoredCreditCard(StoredPaymentMethod("c1"), true), Charity(PaymentMethods()), AwaitActionAction(AwaitAction()),
            TimeOutOutcome.INSTANCE, UserAbortOutcome.INSTANCE)
        val text = json.encodeToString(ListSerializer(serializer), steps)
        val back = json.decodeFromString(ListSerializer(serializer), text)
        // The serial name differs from the Vipps class's own package, so this check pins that
        // exact name.
        assertTrue(text.contains("\"com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.Vipps\""))
        // Object steps such as RetryOutcome.INSTANCE must also come back as the same class.
        assertEquals(steps.map { it::class }, back.map { it::class })
        assertEquals("declined", (back[2] as ErrorOutcome).message)
        assertEquals("threeDS2", (back[1] as ThreeDS).action.type)
    }

    @Test
    fun paymentCallsResumeWithTheirResult() = runBlocking {
        val service = PaymentService(signedIn())
        // PaymentCalls.result wraps the call's outcome in a Result instead of throwing.
        val reservation = PaymentCalls.result { service.getReservation("i1") }
        assertEquals("PENDING", reservation.getOrThrow().jsonObject["state"]!!.jsonPrimitive.content)
        // Stopping the server makes the next call fail, and that failure must arrive as a failed
        // Result rather than an exception.
        server.stop()
        assertTrue(PaymentCalls.result { service.submit("o1") }.isFailure)
    }
}
