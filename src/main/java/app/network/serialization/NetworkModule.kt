/*
 * Sets up JSON handling and the HTTP client. A serializers module maps the polymorphic BasicItem
 * base to three concrete serializers, and a Json instance is built on that module. A factory
 * assembles an OkHttpClient that chains header, DataDome and optional auth interceptors, and adds
 * a token authenticator when an AuthApi is given. On older Android releases, the factory also
 * tries to switch the client to a TLS 1.2 socket factory and connection specs.
 */
package app.network.serialization

import android.app.Application
import android.os.Build
import authenticator.TokenAuthenticator
import co.datadome.sdk.DataDomeInterceptor
import co.datadome.sdk.DataDomeSDK
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import interceptors.AuthInterceptor
import interceptors.HeaderInterceptor
import java.security.KeyStore
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import network.AuthApi
import network.Tls12SocketFactory
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import session.SessionStore
import store.UserStore
import timber.log.Timber

class NetworkModule {

    val serializersModule: SerializersModule = SerializersModule {
        // Decoding picks the subclass by the class discriminator in the JSON, which is the "type"
        // key since the Json below does not change it.
        polymorphic(BasicItem::class) {
            subclass(Item::class, Item.serializer())
            subclass(SeltaRiaItem::class, SeltaRiaItem.serializer())
            subclass(ManufacturerItem::class, ManufacturerItem.serializer())
            // When the discriminator is missing or names no registered subclass, decoding falls
            // back to Item's serializer through LambdaDispatcher id 3. The unchecked cast holds
            // because that branch returns Item.serializer().
            @Suppress("UNCHECKED_CAST") defaultDeserializer { LambdaDispatcher(3)(it) as KSerializer<Item> }
        }
    }

    val json: Json = Json {
        // Properties initialise in declaration order, so moving json above serializersModule would
        // read a field that is not yet set.
        serializersModule = this@NetworkModule.serializersModule
        // Null properties are left out when encoding, and absent nullable fields decode to null.
        // Unknown keys are skipped, and default values are still written out.
        explicitNulls = false
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    companion object {

        @JvmStatic
        fun createHttpClient(
            context: Application,
            userStore: UserStore,
            authApi: AuthApi?,
            sessionStore: SessionStore?,
            userAgent: String,
        ): OkHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .addInterceptor(HeaderInterceptor(userStore, userAgent, sessionStore))
                .addInterceptor(
                    DataDomeInterceptor(
                        context,
                        DataDomeSDK.with(context, "YOUR_DATADOME_CLIENT_KEY", "24.6.10")
                    )
                ).apply {
                    // Without an AuthApi there is no auth interceptor and no authenticator, so 401
                    // responses reach the caller unchanged.
                    authApi?.let {
                        addInterceptor(AuthInterceptor(it, userStore))
                        authenticator(TokenAuthenticator(it, userStore, context))
                    }
                }.apply {
                    // This block runs only below API level LOLLIPOP_MR1; newer devices keep
                    // OkHttp's default TLS setup.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                        try {
                            val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(
                                TrustManagerFactory.getDefaultAlgorithm()
                            )
                            // A null KeyStore makes the factory load the platform's default
                            // trusted certificates.
                            trustManagerFactory.init(null as KeyStore?)
                            val trustManagers: Array<TrustManager> =
                                trustManagerFactory.getTrustManagers()
                            // Anything other than exactly one X509 trust manager makes check throw
                            // IllegalStateException. The catch below logs it, and the builder
                            // keeps its defaults.
                            check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                                "Unexpected default trust managers:" + trustManagers.contentToString()
                            }
                            val trustManager: X509TrustManager = trustManagers[0] as X509TrustManager

                            val sslContext: SSLContext = SSLContext.getInstance("TLSv1.2")
                            // Passing nulls makes the context use the default key managers, trust
                            // managers and random source.
                            sslContext.init(null, null, null)
                            val sslSocketFactory: SSLSocketFactory = sslContext.getSocketFactory()

                            // This spec allows only TLS 1.2 but permits every cipher suite the
                            // socket enables.
                            val cts: ConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                                .tlsVersions(TlsVersion.TLS_1_2)
                                .allEnabledCipherSuites()
                                .build()
                            val specs = ArrayList<ConnectionSpec>()
                            specs.add(cts)
                            // The specs are offered in list order, and the CLEARTEXT entry is what
                            // allows plain http URLs to connect at all.
                            specs.add(ConnectionSpec.COMPATIBLE_TLS)
                            specs.add(ConnectionSpec.CLEARTEXT)

                            // The trust manager given here comes from the same platform defaults
                            // that the wrapped context uses.
                            this.sslSocketFactory(Tls12SocketFactory(sslSocketFactory), trustManager)
                            connectionSpecs(Collections.unmodifiableList(specs))
                        } catch (e: Exception) {
                            // Failures are only logged, so the client is still built, but without
                            // the TLS settings from the failing step onward.
                            Timber.tag("OkHttpTLSCompat").e(e, "Error while setting TLS 1.2")
                        }
                    }
                }.build()
    }
}
