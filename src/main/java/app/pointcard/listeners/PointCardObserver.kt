/*
 * Reacts to point card view model updates for one fragment. Its mode picks which stream it
 * handles. Mode 0 takes navigation screens and turns each into a dialog, an authentication start,
 * an activity launch, a bottom sheet, a redirect or an exit. Any other mode takes brightness
 * states and switches the host activity's screen brightness. Every action goes through the
 * fragment, so the fragment's activity, binding and launcher may be null and are checked before
 * use.
 */
package app.pointcard.listeners

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import li.yapp.sdk.R
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFullScreenActivity
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel.BrightnessState
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel.Screen
import li.yapp.sdk.model.YLBrightness
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.dialog.YLFragmentBaseBottomSheetDialog
import li.yapp.sdk.view.dialog.YLMessageDialog
import li.yapp.sdk.core.presentation.extension.ClickDispatcher

class PointCardObserver(@JvmField val fragment: YLPointCardFragment, @JvmField val mode: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Mode 0 casts the value to Screen, which throws on null. The brightness branch casts to a
        // nullable type, so a null value falls through harmlessly.
        when (mode) {
            0 -> {
                val screen = t as Screen
                when (screen) {
                    is Screen.PointCard -> { }
                    is Screen.NotLoggedIn -> {
                        // A non-empty error message is shown first, and the OK button's dispatcher
                        // receives the screen. Only an empty message starts authentication
                        // directly.
                        if (screen.errorMessage.isNotEmpty()) {
                            val dialog = YLMessageDialog.newInstance(screen.errorMessage, fragment.getString(android.R.string.ok))
                            dialog.positiveClickListener = ClickDispatcher(fragment, screen)
                            dialog.show(fragment.childFragmentManager, "")
                        } else {
                            fragment.launchAuthentication(screen.authInfo)
                        }
                    }
                    is Screen.FullScreen -> {
                        val intent = Intent(fragment.context, YLPointCardFullScreenActivity::class.java)
                        // The link URL is wrapped in a synthetic entry, serialized to JSON and
                        // passed under the "entry" extra for the full screen activity to read.
                        val json = YLGsonUtil.gson().toJson(YLCommonEntry.makeFakeEntry(screen.link.url))
                        intent.putExtras(bundleOf("entry" to json))
                        // If the secondary launcher is null, nothing is launched.
                        fragment.secondaryLauncher?.launch(intent, null)
                    }
                    is Screen.BottomSheet -> {
                        val bottomSheet = YLFragmentBaseBottomSheetDialog.newInstance(screen.link.url)
                        bottomSheet.show(fragment.parentFragmentManager, bottomSheet.tag)
                    }
                    is Screen.AppLaunch -> {
                        YLRedirectConfig.from(fragment).fakeEntry(screen.link.url).redirect()
                        // This branch reports the transition finished straight after redirecting.
                        fragment.viewModel.onTransitionFinished()
                    }
                    is Screen.Exit -> {
                        // An immediate exit finishes the activity. Otherwise the root plays its
                        // motion from end_open to end_close, and nothing happens when the binding
                        // is null.
                        if (screen.immediately) {
                            fragment.activity?.finish()
                        } else {
                            fragment.binding?.root?.setTransition(R.id.end_open, R.id.end_close)
                            fragment.binding?.root?.transitionToEnd()
                        }
                    }
                }
            }
            else -> {
                // Any other value, including null, leaves brightness unchanged.
                when (t as BrightnessState?) {
                    BrightnessState.Default -> fragment.activity?.let {
                        YLBrightness.switchBrightness(it, YLBrightness.BRIGHTNESS_RESET)
                    }
                    BrightnessState.High -> fragment.activity?.let {
                        YLBrightness.switchBrightness(it, YLBrightness.BRIGHTNESS_HIGH)
                    }
                    else -> { }
                }
            }
        }
    }
}
