/*
 * Wraps a string as an OkHttp HttpUrl and classifies it by host and path. The init block maps
 * strings in the app's own scheme or "native" onto the API endpoint under /api, parses anything
 * else as a plain URL, and leaves httpUrl null when parsing fails, so every check returns false
 * for such input. isApi, isAction and isYappliAsset first require isYappli. The companion builds
 * and recognises a fake custom-tab URL on the endpoint that carries a target URL in its url query
 * parameter.
 */
package li.yapp.sdk.util

import android.content.Context
import android.net.Uri
import li.yapp.sdk.R
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

open class YLUri(context: Context?, str: String?) {
    /**
     * The context must not be null: the constructor throws on null, and later getters read the
     * endpoint from it.
     */
    protected var context: Context = context!!

    internal var httpUrl: HttpUrl? = null

    fun getHttpUrl(): HttpUrl? {
        return httpUrl
    }

    /**
     * Every HttpUrl has scheme http or https, so this is true exactly when httpUrl is set.
     */
    val isHttpOrHttps: Boolean
        get() {
            getHttpUrl()?.let {
                val scheme: String? = it.scheme
                scheme?.let { it2 ->
                    if(scheme.isNotEmpty() && (scheme == "http" || scheme == "https")) {
                        return true
                    }
                }
            }
            return false
        }

    val isApi: Boolean
        get() {
            getHttpUrl()?.let {
                val pathSegments = it.pathSegments
                if(isYappli && pathSegments.isNotEmpty()) {
                    return pathSegments[0] == "asset" || pathSegments[0] == "api"
                }
            }
            return false
        }

    val isAction: Boolean
        get() {
            getHttpUrl()?.let {
                val pathSegments = it.pathSegments
                // Needs at least two segments, so /api/action/x on a yapp.li host is true while
                // /api alone is false.
                if(isYappli && pathSegments.size > 1) {
                    return pathSegments[0] == "api" && pathSegments[1] == "action"
                }
            }
            return false
        }

    val isYappli: Boolean
        get() {
            getHttpUrl()?.let {
                val host: String? = it.host
                host?.let {
                    if(host.isNotEmpty()) {
                        return isHostOf(host, "yapp.li") || isHostOf(host, "in-app.website")
                    }
                }
            }
            return false
        }

    val isExceptionHost: Boolean
        get() {
            getHttpUrl()?.let{
                val host: String? = it.host
                host?.let {
                    if(host.isNotEmpty()) {
                        return isHostOf(host, "in-app.website") ||
                                isHostOf(host, "yappli.download") ||
                                isHostOf(host, "yappli.io") ||
                                isHostOf(host, "yappli.net") ||
                                isHostOf(host, "yappli.plus")
                    }
                }
            }
            return false
        }

    /**
     * Compares the host only; the endpoint's scheme and port are ignored.
     */
    val isApiHost: Boolean
        get() {
            if(getHttpUrl() == null) return false
            val endpoint = YLAPIUtil.endpoint(context)
            return getHttpUrl()!!.host == endpoint.host
        }

    val isYappliAsset: Boolean
        get() {
            getHttpUrl()?.let{
                val pathSegments = it.pathSegments
                if(isYappli && pathSegments.size > 0)
                    return pathSegments[0] == "asset"
            }
            return false
        }

    override fun toString(): String {
        getHttpUrl()?.run {
            return this.toString()
        }
        // An unparseable string yields an empty string, not the input.
        return ""
    }

    /**
     * @param s uri[String]
     * @return uri.origin <==> s.origin and both uri and s are not null
     */
    fun isSameOriginAndPathOnToken(s: String): Boolean {
        return isSameOriginAndPathOnToken(YLUri.from(context, s))
    }

    /**
     *
     * @param ylUri uri[YLUri]
     * @return uri.origin <==> ylUri.origin and both uri and ylUri are not null
     */
    fun isSameOriginAndPathOnToken(ylUri: YLUri): Boolean {
        // Compares scheme and host only; port and path are not checked. The return inside let
        // leaves the method directly, and a null URL on either side gives false.
        return getHttpUrl()?.let { url ->
            ylUri.getHttpUrl()?.let { other ->
                return matchOrigin(url, other)
            }
        } ?: false
    }

    fun isSameOriginAndPathOnAccountType(s: String): Boolean {
        return isSameOriginAndPathOnAccountType(YLUri.from(context, s))
    }

    /**
     *
     * @param ylUri uri[YLUri]
     * @return uri.origin + path <==> ylUri.origin + path and both uri and ylUri are not null
     */
    fun isSameOriginAndPathOnAccountType(ylUri: YLUri): Boolean {
        return getHttpUrl()?.let { url ->
            ylUri.getHttpUrl()?.let { other ->
                return matchOriginAndPath(url, other)
            }
        } ?: false
    }

    private fun isHostOf(host: String, domain: String): Boolean {
        val h = host.lowercase().trimEnd('.')
        return h == domain || h.endsWith(".$domain")
    }

    /**
     * Two nulls count as unequal here, unlike ==.
     */
    protected fun equalsIfNonNull(a: String?, b: String?): Boolean {
        return a != null && b != null && a == b
    }

    private fun matchOrigin(a: HttpUrl, b: HttpUrl) : Boolean {
        return equalsIfNonNull(a.host, b.host) &&
                equalsIfNonNull(a.scheme, b.scheme)
    }

    private fun matchOriginAndPath(a: HttpUrl, b: HttpUrl) : Boolean {
        return equalsIfNonNull(a.host, b.host) &&
                equalsIfNonNull(a.scheme, b.scheme) &&
                equalsIfNonNull(a.encodedPath, b.encodedPath)
    }

    init {
        this.httpUrl = null
        val uri: Uri = Uri.parse(str)
        val scheme = uri.scheme
        // Strings in the app's own scheme or "native" are rebuilt on the API endpoint; only their
        // path, query and fragment are kept, not their authority, so a path /tab/x becomes
        // /api/tab/x.
        if (scheme != null && scheme.isNotEmpty() && (scheme == this.context.getString(R.string.app_scheme) || scheme == "native")) {
            val endpoint = YLAPIUtil.endpoint(this.context)
            this.httpUrl = HttpUrl.Builder().apply {
                scheme(endpoint.scheme)
                port(endpoint.port)
                host(endpoint.host)
                encodedPath("/api" + uri.encodedPath)
                encodedQuery(uri.encodedQuery)
                fragment(uri.fragment)
            }.build()
        } else {
            try {
                // Only IllegalArgumentException is caught, so a malformed or non-http string
                // leaves httpUrl null.
                this.httpUrl = str!!.toHttpUrl()
            } catch (ignore: IllegalArgumentException) {
                this.httpUrl = null
            }
        }
    }

    companion object {
        @JvmStatic
        fun isFakeCustom(context: Context, s: String): Boolean {
            var httpUrl: HttpUrl? = null
            try {
                httpUrl = s.toHttpUrl()
            } catch (ignore: IllegalArgumentException) { }

            if(httpUrl != null) {
                val endpoint = YLAPIUtil.endpoint(context)
                // The port is not compared, and the url parameter must be present and non-empty.
                if(httpUrl.scheme == endpoint.scheme &&
                        httpUrl.host == endpoint.host &&
                        httpUrl.encodedPath == "/api/tab/custom/_custom_" &&
                        httpUrl.queryParameter("url")?.isNotEmpty() == true ) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun getFakeCustomUrl(context: Context, s: String): HttpUrl {
            val endpoint = YLAPIUtil.endpoint(context)
            return HttpUrl.Builder().apply {
                scheme(endpoint.scheme)
                port(endpoint.port)
                host(endpoint.host)
                encodedPath("/api/tab/custom/_custom_")
                // addQueryParameter encodes s and queryParameter decodes it, so for any non-empty
                // s, isFakeCustom returns true for this URL's string form.
                addQueryParameter("url", s)
            }.build()
        }

        @JvmStatic
        fun from(context: Context, uri: Uri) : YLUri{
            return YLUri(context, uri.toString())
        }

        @JvmStatic
        fun from(context: Context, s: String) : YLUri {
            return YLUri(context, s)
        }
    }
}
