/*
 * A single shared Moshi instance with Kotlin reflection support backs every helper below, so each
 * adapter comes from the same configuration.
 */
package li.yapp.sdk.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/** JSON round trips through Moshi, for values handed through Bundles as strings. */
object YLMoshiUtil {
    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    @JvmStatic
    fun <T> getListJsonAdapter(clazz: Class<T>): JsonAdapter<List<T>> {
        // Builds the type List<clazz> so that a JSON array decodes into elements of clazz.
        return moshi.adapter(Types.newParameterizedType(List::class.java, clazz))
    }

    @JvmStatic
    fun toJson(value: Any?, type: Type): String {
        return moshi.adapter<Any?>(type).toJson(value)
    }

    @JvmStatic
    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        // Returns null for the JSON literal null, while malformed JSON throws instead of returning
        // null.
        return moshi.adapter(clazz).fromJson(json)
    }

    @JvmStatic
    fun fromJson(json: String, type: Type): Any? {
        return moshi.adapter<Any?>(type).fromJson(json)
    }
}
