/*
 * Detects one specific SKU from string resources and lets callers finish every activity in the
 * current task when the app goes to the background.
 */
package li.yapp.sdk.misc

import android.app.Activity
import android.content.Context
import li.yapp.sdk.R

object YLPolaSale {

    fun isPolaSale(context: Context): Boolean {
        return context.getString(R.string.sku) == "6587637B"
    }

    /**
     * タスク内のActivityをすべて終了
     */
    fun onAppBackground(activity: Activity) {
        activity.finishAffinity()
    }

}
