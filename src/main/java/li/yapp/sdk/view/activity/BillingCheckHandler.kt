/*
 * Resets the app through YLRouter when the boolean argument is true; the throwable argument is
 * ignored.
 */
package li.yapp.sdk.view.activity

import li.yapp.sdk.config.YLRouter

internal class BillingCheckHandler (private val activity : YLMainActivity) : (Boolean, Throwable?) -> Unit {

    override fun invoke(t: Boolean, u: Throwable?) {
        //  trueの場合はアプリをリセットする
        if (t) {
            YLRouter.resetApp(activity)
        }
    }
}
