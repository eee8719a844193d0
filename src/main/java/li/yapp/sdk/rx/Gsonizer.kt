/*
 * Parses an OkHttp Response body into an instance of clazz with one shared Gson, recording the URL
 * and raw text first and handing the Response to YLCommonJSON results.
 */
package li.yapp.sdk.rx

import com.google.gson.GsonBuilder
import io.reactivex.functions.Function
import li.yapp.sdk.model.gson.YLCommonJSON
import li.yapp.sdk.support.YLCrashlytics
import okhttp3.Response

/**
 * @class Gsonizer
 * @brief OkHttp Responseのbodyを対応するObjectに変換するRxJava用Functionオブジェクト
 */
internal class Gsonizer<T : Any> (
        private val clazz: Class<T>
) : Function<Response, T> {

    companion object {

        private val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create()

    }

    override fun apply(r: Response): T {
        val request = r.request
        val body = when (r.body) {
            // With no body, an empty instance is made via the no-arg constructor.
            null -> return clazz.newInstance()
            else -> r.body
        }

        val url = request.url.toUrl()?.toString() ?: ""

        // string() consumes the body, so it can be read only once.
        val responseString = body!!.string()
        YLCrashlytics.setLatestConnection(url, responseString)
        val object_ = gson.fromJson(responseString, clazz)

        if (YLCommonJSON::class.java.isAssignableFrom(clazz)) {
            (object_ as YLCommonJSON).setResponse(r)
        }

        return object_
    }

}
