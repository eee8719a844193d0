/*
 * Builds and caches the Retrofit clients the app uses for its API. provideYLService and
 * provideYLAnalyticsService lock on the object and check their cached proxy again. If there is
 * none, they go through provideRetrofit, which keeps one Retrofit per endpoint and builds it with
 * createRetrofit. Passing shouldUpdate = true rebuilds both the proxy and that endpoint's
 * Retrofit. createYLService skips every cache and can return a client that does not follow
 * redirects.
 */
package li.yapp.sdk.model.api

import android.app.Application

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.hilt.EntryPoints

import li.yapp.sdk.di.ApplicationEntryPoint
import li.yapp.sdk.di.OkHttpClientModule
import li.yapp.sdk.util.YLAPIUtil

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

// region provide
object YLRetrofitModule {

    private const val TAG = "YLRetrofitModule"
    private var gson: Gson? = null
    private var okHttpClient: OkHttpClient? = null
    private var service: YLService? = null
    private var analyticsService: YLAnalyticsService? = null
    /**
     * One Retrofit per endpoint; an entry is replaced only when it is missing or when shouldUpdate
     * is passed.
     */
    private val retrofits: MutableMap<YLAPIUtil.Endpoint, Retrofit> = mutableMapOf()

    fun provideYLService(application: Application): YLService = provideYLService(application, false)

    fun provideYLService(application: Application, shouldUpdate: Boolean = false): YLService {
        // Fast path without the lock; shouldUpdate turns a cached value into null so the rebuild
        // branch runs.
        return service.let {
            if (shouldUpdate) null else it
        } ?: synchronized(this) {
            // Checked again under the lock, so two threads that both missed the fast path build
            // the proxy only once when shouldUpdate is false.
            service.let {
                if (shouldUpdate) null else it
            } ?: provideRetrofit(application, shouldUpdate).create(YLService::class.java)
                .also { service = it }
        }
    }

    fun provideYLAnalyticsService(application: Application): YLAnalyticsService {
        return provideYLAnalyticsService(application, false)
    }

    fun provideYLAnalyticsService(
        application: Application,
        shouldUpdate: Boolean = false
    ): YLAnalyticsService {
        return analyticsService.let {
            if (shouldUpdate) null else it
        } ?: synchronized(this) {
            analyticsService.let {
                if (shouldUpdate) null else it
            } ?: provideRetrofit(application, shouldUpdate)
                .newBuilder().apply {
                    baseUrl(YLAPIUtil.getYappliAnalyticsUrl(application))
                }.build()
                .create(YLAnalyticsService::class.java)
                .also { analyticsService = it }
        }
    }

    fun provideRetrofit(
        application: Application,
        shouldUpdate: Boolean = false,
        endpoint: YLAPIUtil.Endpoint = YLAPIUtil.endpoint(application),
    ): Retrofit {
        if (retrofits[endpoint].let { it == null || shouldUpdate }) {
            retrofits[endpoint] = createRetrofit(application, endpoint)
        }

        return retrofits[endpoint]!!
    }

    private fun createRetrofit(
        application: Application,
        endpoint: YLAPIUtil.Endpoint,
        followRedirects: Boolean = true,
    ): Retrofit {
        val scheme = endpoint.scheme
        val host = endpoint.host

        // Falls back to a fixed host when either part is empty, because baseUrl throws on a URL
        // without a scheme or host.
        val endpointString =
            if (scheme.isEmpty() || host.isEmpty()) "https://app.example" else "${scheme}://${host}"
        return Retrofit.Builder().apply {
            baseUrl(endpointString)
            // Order matters: Retrofit asks converters in turn, so String bodies and responses stay
            // raw text through Scalars and every other type goes to Gson.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create(provideGson()))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            client(createOkHttpClient(application, followRedirects))
        }.build()
    }

    private fun createOkHttpClient(
        application: Application,
        followRedirects: Boolean = true,
    ): OkHttpClient {
        var client = OkHttpClientModule().provideOkHttpClient(application)
        // With redirects off, a 3xx response reaches the caller unchanged, so its Location header
        // stays readable.
        if (!followRedirects) {
            client = client.newBuilder()
                .followRedirects(false)
                .followSslRedirects(false)
                .build()
        }
        return client
    }

    // endregion

    fun provideOkHttpClient(application: Application): OkHttpClient {
        // Taken from the Hilt entry point once and then reused; createRetrofit does not use this
        // instance but builds its own through OkHttpClientModule.
        if (okHttpClient == null) {
            okHttpClient = EntryPoints.get(
                application.applicationContext,
                ApplicationEntryPoint::class.java
            ).okHttpClient()
        }
        return okHttpClient!!
    }

    fun provideGson(): Gson {
        if (gson == null) {
            gson = GsonBuilder().apply {
                // The Z in the pattern reads numeric zone offsets such as +0900.
                setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            }.create()
        }
        return gson!!
    }

    // region services
    fun createYLService(
        application: Application,
        followRedirects: Boolean,
    ): YLService {
        // Builds a new Retrofit and proxy on every call and never stores them, so the cached
        // service is left untouched.
        return createRetrofit(
            application,
            YLAPIUtil.endpoint(application),
            followRedirects
        ).create(YLService::class.java)
    }

    // endregion
}
// endregion
