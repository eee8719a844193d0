/*
 * Reads the Appcapsule flag from resources and the stored ACID from a private preferences file,
 * and adds the ACID as the X-ACID request header. addAppcapsuleIdToHeader checks the flag first
 * and reads the ID only for Appcapsule apps.
 */
package li.yapp.sdk.util

import android.content.Context
import li.yapp.sdk.R
import okhttp3.Request

object YLAppcapsuleUtil {
    private val TAG = YLAppcapsuleUtil::class.simpleName

    val SHARED_PREFERENCES_NAME_APPCAPSULE = "ac2_preferences"
    private val SHARED_PREFERENCES_KEY_ACID = "acid"

    private val EMPTY_APPCAPSULE_ID = ""

    fun isAppcapsule(context: Context): Boolean{
        "[isAppcapsule] context=$context".logde()

        // Enabled only when the resource string is exactly "1".
        return context.getString(R.string.appcapsule_enabled) == "1"
    }

    fun addAppcapsuleIdToHeader(builder: Request.Builder, context: Context){
        "[addAppcapsuleId] context=$context".logde()

        //アプリがAppcapsuleのアプリだったらAcidをrequestに追加する
        if (!isAppcapsule(context)) return

        val id = getAcidFromSharedPreferences(context)

        if (id.isNotEmpty()){
            builder.addHeader("X-ACID", id)
        }else{
            // 送信されるAcidが無い場合はKeyだけ送信
            builder.addHeader("X-ACID", EMPTY_APPCAPSULE_ID)
        }
    }

    //Acidを取得
    fun getAcidFromSharedPreferences(context: Context): String {
        "[getAcidFromSharedPreferences] context=$context".logde()

        // A missing key, or a null result, yields an empty string, never null.
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME_APPCAPSULE, Context.MODE_PRIVATE)
            .getString(SHARED_PREFERENCES_KEY_ACID, "") ?: ""
    }

    fun removeSharedPreferences(context: Context){
        val sharedPreferences = context.getSharedPreferences(YLAppcapsuleUtil.SHARED_PREFERENCES_NAME_APPCAPSULE, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // clear() removes every key in this preferences file, not only the ACID.
        editor.clear()
        editor.apply()
    }
}
