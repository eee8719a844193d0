/*
 * Decides which API server the app talks to, and builds absolute URLs and the User-Agent string
 * from that choice. endpoint() first tries a debug host saved in default shared preferences, which
 * is used only if YLUri reports it as isYappli. Otherwise it takes the entry at the saved debug
 * index in an endpoint list that is built once, and caches that entry in this object's fields.
 * setEndpointIndex and setHostToSharedPreferences write the preferences and reset the cache, so
 * the next endpoint() call selects again.
 */
package li.yapp.sdk.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import android.widget.Toast
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLActivationCodeManager
import li.yapp.sdk.model.api.YLRetrofitModule
import okhttp3.HttpUrl

/**
 * ApiURL・エンドポイントのUtilクラス
 */
object YLAPIUtil {
    /**
     * Filled lazily by getEndpoints and emptied by setEndpointIndex; getEndpoints returns this
     * same list object to its callers.
     */
    private var endpoints: MutableList<Endpoint> = ArrayList()
    /**
     * Holds the selected endpoint and is reused until one of the setters resets it to null.
     */
    private var cachedEndpoint: Endpoint? = null

    /**
     * 相対パス→絶対パスへ変換するメソッド
     * @param context context
     * @param relativeUrl 相対パス用URL
     * @return 絶対パス用URL
     */
    @JvmStatic
    fun getAbsoluteUrl(context: Context, relativeUrl: String): String {
        // Any string starting with "http", https included, is treated as already absolute and
        // returned unchanged.
        if (relativeUrl.startsWith("http")) {
            return relativeUrl
        }
        val endpoint = endpoint(context)

        val builder = HttpUrl.Builder()
        builder.scheme(endpoint.scheme)
        builder.host(endpoint.host)
        builder.port(endpoint.port)
        builder.addEncodedPathSegments(relativeUrl)

        return builder.build().toString()
    }

    /**
     * エンドポイント設定メソッド
     * @param context context
     * @return endpoint endpoint
     */
    @JvmStatic
    fun endpoint(context: Context): Endpoint {
        // Cache to avoid overhead.
        if (null == cachedEndpoint) {
            // A non-empty debug host takes priority but is returned without being cached, so it is
            // read from preferences again on every call.
            val defaultAPIHost = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("DEBUG_API_HOST", "")

            if (!TextUtils.isEmpty(defaultAPIHost)) {
                if (YLUri(context, defaultAPIHost!!).isYappli) {
                    return Endpoint.url(defaultAPIHost)
                } else {
                    // A rejected debug host only shows a toast, and selection then falls through
                    // to the indexed list.
                    Toast.makeText(context, R.string.app_launch_error_message, Toast.LENGTH_LONG).show()
                }
            }
            val endpoints = getEndpoints(context)

            val endpointIndex = getEndpointIndex(context)

            // An index at or beyond the list size falls back to entry 0, the resource-based
            // default.
            cachedEndpoint = if (endpointIndex < endpoints.size) {
                endpoints[endpointIndex]
            } else {
                endpoints[0]
            }
        }

        return cachedEndpoint as Endpoint
    }

    /**
     * User-Agentメソッド
     * @param context context
     * @return String User-Agent
     */
    @JvmStatic
    fun getUserAgent(context: Context): String {
        // Produces "<ua_app_name>/<activationCode>.<api_version> (Linux; Android <release>;
        // <manufacturer> Build/<model>)".
        return (getApplicationUniqueIdentifier(context)
                + " (Linux; Android " + Build.VERSION.RELEASE
                + "; " + Build.MANUFACTURER
                + " Build/" + Build.MODEL + ")")
    }

    /**
     * インデックス値取得メソッド
     * @param context context
     * @return int インデックス値
     */
    @JvmStatic
    fun getEndpointIndex(context: Context?): Int {
        // Returns 0, the resource default endpoint, when no index has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("DEBUG_ENDPOINT_INDEX", 0)
    }

    @JvmStatic
    fun getApplicationUniqueIdentifier(context: Context): String {
        val resources = context.resources

        val apiVersion = resources.getInteger(R.integer.api_version)
        val userAgentName = context.getString(R.string.ua_app_name)
        return (userAgentName + "/" + YLActivationCodeManager.getInstance(context).activationCode
                + "." + apiVersion)
    }

    /**
     * エンドポイントリスト取得メソッド
     * @param context context
     * @return List<Endpoint> エンドポイントリスト
     */
    @JvmStatic
    fun getEndpoints(context: Context): List<Endpoint> {
        // The list is built only when empty, so after setEndpointIndex clears it, the next call
        // rebuilds it with fresh resource values.
        if (this.endpoints.isEmpty()) {
            val endpoints = ArrayList<Endpoint>()
            // The saved debug index refers to this layout: 0 is the resource default, 1 the first
            // staging URL, 2–35 numbered review servers 1–34, 36–38 review servers 100–102, and 39
            // the last staging URL, 40 entries in all.
            endpoints.add(Endpoint.default(context))
            endpoints.add(Endpoint.url("https://stg.vendor.example/"))

            for (i in 1..34) {
                endpoints.add(Endpoint.url("https://pfdev-review$i.vendor.example/"))
            }

            endpoints.add(Endpoint.url("https://pfdev-review100.vendor.example/"))
            endpoints.add(Endpoint.url("https://pfdev-review101.vendor.example/"))
            endpoints.add(Endpoint.url("https://pfdev-review102.vendor.example/"))
            endpoints.add(Endpoint.url("https://stg-new-cms.vendor.example/"))

            this.endpoints.addAll(endpoints)
        }

        return this.endpoints
    }

    /**
     * インデックス値設定メソッド
     * @param context context
     * @param index インデックス値
     */
    @JvmStatic
    fun setEndpointIndex(context: Context?, index: Int) {
        // Clearing both the list and the cache makes the next endpoint() call rebuild the list and
        // select again.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("DEBUG_ENDPOINT_INDEX", index).apply()
        endpoints.clear()
        cachedEndpoint = null
    }

    @JvmStatic
    fun setHostToSharedPreferences(context: Context?, host: String) {
        val preference = PreferenceManager.getDefaultSharedPreferences(context)

        if (TextUtils.isEmpty(host)) {
            preference.edit().putString("DEBUG_API_HOST", "").apply()
        } else {
            preference.edit().putString("DEBUG_API_HOST", "https://$host").apply()
        }
        // Only the cache is reset here; the endpoint list is kept.
        cachedEndpoint = null

        val application = YLApplication.getApplication()
        if (application != null) {
            YLRetrofitModule.provideYLService(application, true)
        }
    }

    /**
     * displayName holds the source URL for entries made by url() and a fixed label for the default
     * entry.
     */
    data class Endpoint(
        val displayName: String,
        val scheme: String,
        val host: String,
        val port: Int
    ) {

        companion object {
            /**
             * url設定用のエンドポイントメソッド
             * @param urlString 設定用URL
             * @return エンドポイント
             */
            fun url(urlString: String): Endpoint {
                val uri = Uri.parse(urlString)
                val scheme = uri.scheme
                val host = uri.host
                var port = uri.port
                val endpointName = urlString

                return Endpoint(endpointName, scheme ?: "", host ?: "", if (port == -1) (if (uri.scheme == "https") 443 else 80) else port)
            }

            fun default(context: Context): Endpoint {
                val res = context.resources

                // Scheme, host and port come from app resources rather than from a URL string.
                val scheme = res.getString(R.string.api_scheme)
                val host = res.getString(R.string.api_host)
                val port = res.getInteger(R.integer.api_port)

                return Endpoint("- Default -", scheme, host, port)
            }
        }
    }

    /**
     * Two known hosts each map to their own analytics input URL; every other host, review servers
     * and debug hosts included, gets the third.
     */
    fun getYappliAnalyticsUrl(context: Context): String =
        when (endpoint(context).host) {
            "vendor.example" -> {
                "https://pfprod-beppu-input.vendor.example/"
            }
            "stg.vendor.example" -> {
                "https://pfstg-beppu-input.vendor.example/"
            }
            else -> {
                "https://pfdev-beppu-input.vendor.example/"
            }
        }
}
