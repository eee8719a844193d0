/*
 * Handles the results of activities launched from the point card fragment. Both modes first tell
 * the view model the transition is finished. Mode 0 either completes login or follows a returned
 * link. The other mode follows the result itself, and only on RESULT_OK.
 */
package app.pointcard.listeners

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import actions.LinkRedirectRunnable
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.activity.YLMainActivity

class PointCardResultCallback(@JvmField val fragment: YLPointCardFragment, @JvmField val mode: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                fragment.viewModel.onTransitionFinished()
                val intent: Intent? = result.data
                // The "link" extra carries a serialized YLLink. A missing intent or missing extra
                // gives null.
                val json = intent?.getStringExtra("link")
                val launchedByMain = fragment.activity is YLMainActivity

                // Without a link, the result counts as a login outcome: RESULT_OK marks the login
                // status as changed, and the view model is told whether the main activity hosts
                // the fragment.
                if (json.isNullOrEmpty()) {
                    val loginStatusChanged = result.resultCode == Activity.RESULT_OK
                    fragment.viewModel.finishLogin(loginStatusChanged, launchedByMain)
                } else {
                    val link: YLLink = YLGsonUtil.gson().fromJson(json, YLLink::class.java)
                    (fragment.activity?.application as? YLApplication)?.runOnMainActivity(LinkRedirectRunnable(link))
                    // When the fragment is hosted outside the main activity, that host is closed
                    // after the link is handed to the main activity.
                    if (!launchedByMain) fragment.activity?.finish()
                }
            }
            else -> {
                fragment.viewModel.onTransitionFinished()
                // Cancelled or failed results only end the transition.
                if (result.resultCode == Activity.RESULT_OK) {
                    (fragment.activity?.application as? YLApplication)?.runOnMainActivity(LinkRedirectRunnable(result))
                    if (fragment.activity !is YLMainActivity) fragment.activity?.finish()
                }
            }
        }
    }
}
