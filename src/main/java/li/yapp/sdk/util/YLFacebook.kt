/*
 * Requests Facebook deferred app link data only when the Facebook app ID resource is non-empty;
 * the result is only logged at debug level and not used any further.
 */
package li.yapp.sdk.util

import android.content.Context
import com.facebook.applinks.AppLinkData
import li.yapp.sdk.R

object YLFacebook {
    @JvmStatic
    fun fetchDeferredAppLink(context : Context){
        "[fetchDeferredAppLink] context=$context".logde()

        val id = context.getString(R.string.facebook_app_id)
        "[fetchDeferredAppLink] facebook_app_id=$id".logde()

        if (id.isNotEmpty()){
            AppLinkData.fetchDeferredAppLinkData(context) { appLinkData ->
                "[fetchDeferredAppLink] context=$context, appLinkData=$appLinkData".logde()
            }
        }
    }
}
