/*
 * Handles the retrieved tabbar JSON in one of two ways, chosen by type. Type 0 asks the billing
 * client whether the app must switch, but only when the JSON is non-null and an activation code is
 * stored; the result goes to a BillingCheckHandler. Any other type stores the JSON on the
 * activity, rebuilds its views and passes the updated settings to the review dialog manager.
 */
package mainscreen

import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLActivationCodeManager
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.support.YLBillingClient
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.view.activity.BillingCheckHandler

class MainActivityTabbarListener(val mainActivity: YLMainActivity, val type: Int) :
  YLApplication.OnRetrieveTabbarJSONListener {
  override fun onRetrieve(tabbarJSON: YLTabbarJSON?) {
    if (type == 0) {
      // アクティベーションコードがある場合のみアプリの切り替えが必要か確認する
      val activationCode = YLActivationCodeManager.getInstance(mainActivity).activationCode
      if (tabbarJSON != null && !activationCode.isNullOrEmpty()) {
        YLBillingClient.shouldSwitchApp(mainActivity, tabbarJSON, activationCode, BillingCheckHandler(mainActivity))
      }
    } else {
      mainActivity.tabbarJson = tabbarJSON
      mainActivity.setupViews()
      mainActivity.reviewDialogManager.onCmsSettingsUpdated(mainActivity)
    }
  }
}
