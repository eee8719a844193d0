/*
 * Builds the app's OkHttp client and the interceptors that shape its traffic. A request passes the
 * asset interceptor first, then the response-cache interceptor; only when it reaches the network
 * do the header and Stetho network interceptors run. Cookies are shared with the WebView through a
 * CookieJar. For GET requests, failures fall back step by step: to a revalidated or forced HTTP
 * cache copy, then to a file bundled in the app assets named from the URL, then to a built error
 * response carrying the last HTTP code or 500. The disk cache lives in a subdirectory of
 * request_cache named by the app id.
 */
package li.yapp.sdk.di

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import androidx.preference.PreferenceManager
import com.facebook.stetho.okhttp3.StethoInterceptor
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.model.YLAdIDManager
import li.yapp.sdk.util.YLAPIUtil
import li.yapp.sdk.util.YLAppcapsuleUtil
import li.yapp.sdk.util.YLStringUtil
import li.yapp.sdk.util.YLUri
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.TimeUnit

class OkHttpClientModule {

    /**
     * Holds the last app id for which provideOkHttpClient configured a disk cache; it is shared
     * across calls on this module instance.
     */
    private var cachedAppId: String? = null

    /**
     * Bridges OkHttp to the WebView CookieManager, so cookies set by either side are seen by the
     * other; it reads no state from the outer class.
     */
    inner class WebviewCookieHandler : CookieJar {
        private val cookieManager: CookieManager = CookieManager.getInstance()

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // getCookie returns all cookies for the URL as one "a=1; b=2" string, or null when
            // there are none.
            val cookieString = cookieManager.getCookie(url.toString())
            return if (cookieString != null && cookieString.isNotEmpty()) {
                // Each ;-separated piece is parsed against the request URL, and pieces that
                // Cookie.parse rejects are dropped by mapNotNull rather than failing the request.
                cookieString.split(";".toRegex())
                    .mapNotNull { cookie -> Cookie.parse(url, cookie) }
            } else {
                emptyList<Cookie>()
            }
        }

        public override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            val urlString = url.toString()
            for (cookie in cookies) {
                cookieManager.setCookie(urlString, cookie.toString())
            }
            // flush writes the cookie store to persistent storage, so cookies set here outlive the
            // process.
            cookieManager.flush()
        }
    }

    fun provideOkHttpClient(context: Context): OkHttpClient {
        val builder = OkHttpClient.Builder()

        val appId = YLAPIUtil.getApplicationUniqueIdentifier(context)
        // The disk cache is built only when the app id differs from the one seen before; an empty
        // id or a null cacheDir leaves the client without a Cache.
        if (appId != cachedAppId) {
            cachedAppId = appId

            // Disk cache
            val cacheDir = if (appId.isNotEmpty()) {
                // For example, id "abc" gives <cacheDir>/request_cache/abc, capped at
                // CACHE_MAX_BYTES.
                context.cacheDir?.let { File(File(it, CACHE_DIR_NAME), appId) }
            } else {
                null
            }
            if (cacheDir != null) {
                val cache = Cache(cacheDir, CACHE_MAX_BYTES.toLong())
                builder.cache(cache)
            }
        }

        // Attach cookies from WebView
        builder.cookieJar(WebviewCookieHandler())

        val userAgentInterceptor = UserAgentInterceptor(context)
        // Network interceptors run only when a request actually goes out after the cache lookup,
        // and in insertion order, so Stetho records the headers added here.
        builder.addNetworkInterceptor(userAgentInterceptor)

        val stethoInterceptor = StethoInterceptor()
        builder.addNetworkInterceptor(stethoInterceptor)

        val assetCacheInterceptor = AssetCacheInterceptor(context)
        // Application interceptors nest in insertion order: AssetCacheInterceptor is outermost and
        // reaches ResponseCacheInterceptor through chain.proceed, so assets are tried only after
        // the HTTP-cache fallbacks have failed.
        builder.addInterceptor(assetCacheInterceptor)

        val responseCacheInterceptor = ResponseCacheInterceptor(context)
        builder.addInterceptor(responseCacheInterceptor)

        // Short connect and write timeouts make an unreachable server fail fast into the
        // fallbacks, while reads may take up to 30 seconds.
        builder.connectTimeout(3, TimeUnit.SECONDS)
        builder.writeTimeout(3, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)

        return builder.build()
    }

    /**
     * USER_AGENT ヘッダ、UDID_HEADER ヘッダを常に付加する
     */
    open class UserAgentInterceptor constructor(
        private val context: Context
    ) : Interceptor {

        /**
         * Rebuilds every outgoing request with identity, language and version headers; the debug
         * logging calls udid(), applicationDeviceId() and userAgent() a second time per request.
         */
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {

            val request = chain.request()
            Log.d(TAG, "intercept agent url " + request.url)
            Log.d(TAG, "intercept agent udid " + udid())
            Log.d(TAG, "intercept agent adid " + applicationDeviceId())
            Log.d(TAG, "intercept user agent " + userAgent())

            val builder = request.newBuilder()

            // Running as a network interceptor, this comes after OkHttp has set its default
            // User-Agent, so that value is removed and only the app's is sent.
            builder.removeHeader(USER_AGENT)
            builder.header(USER_AGENT, userAgent())
            builder.header(UDID_HEADER, udid())

            val language = localeToBcp47Language(Locale.getDefault())
            builder.header("Accept-Language", language)

            val adid = applicationDeviceId()
            // X-ADID is left out when the ADID is empty and for any URL whose text contains
            // "api/app".
            if (!TextUtils.isEmpty(adid) && !request.url.toString().contains("api/app")) {
                builder.header("X-ADID", adid)
            }

            val oldUDID = oldUdid()
            if (oldUDID != null && oldUDID.isNotEmpty()) {
                // addHeader appends rather than replaces, so these headers sit beside any the
                // request already carries.
                builder.addHeader(UDID_OLD_HEADER, oldUDID)
            }

            val adid2 = adId()
            if (adid2 != null && adid2.isNotEmpty()) {
                Log.d(TAG, "adId = " + adid2)
                builder.addHeader(AD_ID_HEADER, adid2)
            }

            val level = context!!.getString(R.string.api_level)
            // The api_level string resource goes out as X-API-VERSION, alongside the fixed
            // UDID_VERSION "3".
            builder.addHeader(API_VERSION_HEADER, level)
            builder.addHeader(UDID_VERSION_HEADER, UDID_VERSION)

            YLAppcapsuleUtil.addAppcapsuleIdToHeader(builder, context!!)

            val newRequest = builder.build()
            return chain.proceed(newRequest)
        }

        /**
         * ユーザーエージェントを取得する
         *
         * @return ユーザーエージェント
         */
        fun userAgent(): String {
            return YLAPIUtil.getUserAgent(context)
        }

        /**
         * UDIDを取得する
         *
         * @return UDID
         */
        fun udid(): String {
            return YLDefaultManager.getInstance(context).udid
        }

        fun applicationDeviceId(): String {
            val manager = YLDefaultManager.getInstance(context)
            return manager.getADID(manager.sku)
        }

        /**
         * Open so that a subclass can supply the value; getAndRefreshIfNone is called on every
         * request.
         */
        open fun adId(): String? {
            return YLAdIDManager.getInstance().getAndRefreshIfNone(context)
        }

        fun oldUdid(): String? {
            return YLDefaultManager.getInstance(context).oldUDID
        }

        companion object {
            /**
             * Turns a Locale into a "lang[-REGION][-variant]" tag and drops any subtag that is not
             * well formed. For example, Locale("iw","IL") gives "he-IL", and
             * Locale("en","US","POSIX") keeps its five-letter variant and gives "en-US-POSIX".
             */
            private fun localeToBcp47Language(locale: Locale): String {
                var lang = locale.language
                var contry = locale.country
                var variant = locale.variant
                // Fix incompatibility of language code when using Norwegian NY(Nynorsk)
                // Detect variant before replacing language to "no"
                if (lang == "no" && contry == "NO" && variant == "NY") {
                    // Locale("no","NO","NY") becomes "nn-NO".
                    lang = "nn"
                    contry = "NO"
                    variant = ""
                }
                // A language that is empty or not 2 to 8 letters, such as "x1", becomes "und".
                if (lang.isEmpty() || !lang.matches("\\p{Alpha}{2,8}".toRegex())) {
                    lang = "und"     // Follow RFC 5646 "Undetermined Language"
                } else if (lang == "iw") {
                    lang = "he"      // correct deprecated "Hebrew"
                } else if (lang == "in") {
                    lang = "id"      // correct deprecated "Indonesian"
                } else if (lang == "ji") {
                    lang = "yi"      // correct deprecated "Yiddish"
                }
                // Ensure a well-formed region subtag
                if (!contry.matches("\\p{Alpha}{2}|\\p{Digit}{3}".toRegex())) {
                    contry = ""
                }
                // Ensure a well-formed variant subtag
                if (!variant.matches("\\p{Alnum}{5,8}|\\p{Digit}\\p{Alnum}{3}".toRegex())) {
                    variant = ""
                }
                val appLocale = StringBuilder(lang)
                if (contry.isNotEmpty()) appLocale.append('-').append(contry)
                if (variant.isNotEmpty()) appLocale.append('-').append(variant)
                return appLocale.toString()
            }
        }
    }

    /**
     * アセットからキャッシュファイルを取得する
     */
    internal class AssetCacheInterceptor constructor(var context: Context?) : Interceptor {

        /**
         * Outermost fallback for GET requests: it tries the rest of the chain unless cache-only
         * debug mode is on, then serves a bundled asset whose file name is derived from the URL.
         */
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val protocol = Protocol.HTTP_1_1

            Log.d(TAG, "intercept 3-1")

            val request: Request = chain.request()
            // GET以外のリクエストの場合は、通常処理
            if (request.method != "GET") {
                return chain.proceed(request)
            }

            var errcode = 0
            // In preview with the debug preference set, the network and the HTTP cache are skipped
            // entirely and only assets answer.
            val skipRealRequest = skipRealRequest(this.context)
            if (!skipRealRequest) {
                try {
                    Log.d(TAG, "intercept 3-2 ($skipRealRequest)")

                    val response = chain.proceed(request)
                    if (response.isSuccessful) {
                        Log.d(TAG, "intercept 3-3 request = $request")
                        return response
                    }
                    // The failed code is kept so the final error response can repeat it; a caught
                    // exception leaves errcode at 0, which later becomes 500.
                    errcode = response.code
                    response.close()
                } catch (e: IOException) {
                } catch (e: NullPointerException) {
                }
            }

            // Fall back to a response stored in the assets
            Log.d(TAG, "intercept 3-4")

            var url = request.url.toString()
            val hex = makeHex(url)
            // Assets are looked up at request_cache/<makeHex(url)>.
            val mgr = context!!.assets
            val f = File(CACHE_DIR_NAME, hex)
            var `is`: InputStream? = null
            try {
                Log.d(TAG, "intercept 3-5 path = " + f.path)

                `is` = mgr.open(f.path)
            } catch (e: IOException) {
                // Retry with the other scheme
                if (url.startsWith("https://")) {
                    // On a miss the URL is switched to the other scheme and hashed again, so one
                    // stored asset can answer both the http and the https form.
                    url = url.replace("https".toRegex(), "http")
                } else if (url.startsWith("http://")) {
                    url = url.replace("http".toRegex(), "https")
                }
                val f2 = File(CACHE_DIR_NAME, makeHex(url))
                try {
                    Log.d(TAG, "intercept 3-6 f.getPath = " + f2.path)

                    `is` = mgr.open(f2.path)
                } catch (e1: IOException) {
                    // if failed, return error.
                }
            }
            if (`is` != null) {
                Log.d(TAG, "intercept 3-7")

                try {
                    val mt = "application/*".toMediaType()
                    val rBody = readbyte(`is`).toResponseBody(mt)
                    val build = Response.Builder()
                    build.body(rBody)
                    build.code(HTTP_OK)
                    build.message(HTTP_OK_MESSAGE)
                    build.protocol(protocol)
                    build.request(request)
                    return build.build()
                } catch (e: IOException) {
                    Log.e(TAG, "[intercept][responseBody] e.message=" + e.message)

                }
            }
            Log.d(TAG, "intercept 3-8")

            val mt = "application/*".toMediaType()
            val rBody = "".toResponseBody(mt)
            val build = Response.Builder()
            // For example, a live 404 with no matching asset yields a 404 "ERROR" with an empty
            // body, and a timeout with no asset yields 500.
            build.code(if (errcode == 0) HttpURLConnection.HTTP_INTERNAL_ERROR else errcode)
            build.body(rBody)
            build.message("ERROR")
            build.protocol(protocol)
            build.request(request)
            return build.build()
        }

        fun makeHex(str: String?): String {
            return YLStringUtil.md5Hex(str)
        }

        @Throws(IOException::class)
        fun readbyte(inputStream: InputStream): ByteArray {
            val baos = ByteArrayOutputStream()
            val buf = ByteArray(1024)
            var len = 0
            do {
                len = inputStream.read(buf)
                if (len < 0) {
                    break
                }
                baos.write(buf, 0, len)
            } while (true)

            return baos.toByteArray()
        }

        fun skipRealRequest(context: Context?): Boolean {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val useCacheOnly = prefs.getBoolean("debug_use_request_cache_only", false)

            // Both conditions must hold, so outside preview the preference has no effect.
            return YLApplication.isPreview(context) && useCacheOnly
        }
    }

    /**
     * For GET requests, tries up to three ways to get a successful response from the layers below,
     * closing each failed response before the next attempt.
     */
    internal class ResponseCacheInterceptor constructor(var context: Context?) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            Log.d(TAG, "intercept 2-1")

            val originalRequest: Request = chain.request()
            var cacheControl = originalRequest.cacheControl
            // GET以外のリクエストの場合は、通常処理
            if (originalRequest.method != "GET") {
                return chain.proceed(originalRequest)
            }

            var errcode = 0
            val url = YLUri(context, originalRequest.url.toString())

            Log.d(TAG, "intercept 2-2 url = $url")

            // URLs that YLUri reports as isYappliAsset are first served from the HTTP cache alone;
            // with FORCE_CACHE, OkHttp answers 504 instead of going to the network when nothing is
            // stored.
            if (url.isYappliAsset) {
                Log.d(TAG, "intercept 2-3")

                val request = originalRequest.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
                val response = chain.proceed(request)
                if (response.isSuccessful) {
                    Log.d(TAG, "intercept 2-4")

                    return response
                } else {
                    response.close()
                }
            }

            try {
                Log.d(TAG, "intercept 2-5")

                // A request with no cache directives gets max-age=0, so any cached copy is
                // revalidated with the server rather than served as it is.
                if (cacheControl.toString().isEmpty()) {
                    cacheControl = CacheControl.Builder()
                        .maxAge(0, TimeUnit.SECONDS)
                        .build()
                }
                val request = originalRequest.newBuilder()
                    .cacheControl(cacheControl)
                    .build()
                val response = chain.proceed(request)
                if (response.isSuccessful) {
                    Log.d(TAG, "intercept 2-6")

                    return response
                } else {
                    // Only this network attempt's code is remembered; an IOException here is
                    // swallowed so that the forced-cache attempt still runs.
                    errcode = response.code
                    response.close()
                }
            } catch (e: IOException) {
            }

            Log.d(TAG, "intercept 2-7")

            run {
                val request = originalRequest.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
                // This last try accepts any stored copy, however stale; this proceed sits outside
                // the try, so an exception here propagates to AssetCacheInterceptor.
                val response = chain.proceed(request)
                if (response.isSuccessful) {
                    Log.d(TAG, "intercept 2-8")

                    return response
                } else {
                    response.close()
                }
            }

            Log.d(TAG, "intercept 2-9")

            val type = "application/*".toMediaType()
            val rBody = "".toResponseBody(type)
            val build = Response.Builder()
            // AssetCacheInterceptor treats this unsuccessful response as a failure, falls back to
            // assets, and repeats this code if the assets also miss.
            build.code(if (errcode == 0) HttpURLConnection.HTTP_INTERNAL_ERROR else errcode)
            build.body(rBody)
            build.message("ERROR")
            build.protocol(Protocol.HTTP_1_1)
            build.request(originalRequest)
            return build.build()
        }
    }

    companion object {
        val TAG: String = OkHttpClientModule::class.java.simpleName

        private const val CACHE_DIR_NAME: String = "request_cache"
        /**
         * The disk cache for each app id is limited to 50 × 1024 × 1024 bytes.
         */
        private const val CACHE_MAX_BYTES: Int = 50 * 1024 * 1024

        private const val UDID_HEADER = "X-UDID"
        private const val UDID_VERSION = "3"
        private const val UDID_OLD_HEADER = "X-UDID-OLD"
        private const val UDID_VERSION_HEADER = "X-UDID-VERSION"
        private const val USER_AGENT = "User-Agent"


        private const val API_VERSION_HEADER = "X-API-VERSION"
        private const val AD_ID_HEADER = "X-IDFA"

        /**
         * Status code and message given to responses built from assets.
         */
        const val HTTP_OK = 200
        const val HTTP_OK_MESSAGE = "OK"
    }
}
