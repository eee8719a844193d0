package li.yapp.sdk.view.activity

import android.os.Bundle
import android.view.View

import app.ui.listeners.ClickHandler

import com.google.common.collect.Collections2

import callbacks.PullEntryFilter
import callbacks.PullViewTouchListener

import kotlin.jvm.functions.Function1

import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.animation.MarginAnimation
import li.yapp.sdk.model.gson.fragmented.YLNotifyNotificationJSON
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.fragment.YLRootFragment

internal class NotificationPullViewHandler (private val activity: YLMainActivity) : Function1<YLNotifyNotificationJSON, Unit> {

    override fun invoke(entryResult: YLNotifyNotificationJSON) {
        // Only entries accepted by PullEntryFilter are kept; if none are left, nothing is shown.
        val pullableEntryList = Collections2.filter(entryResult.feed.entry, PullEntryFilter(activity))
        for (entry in pullableEntryList) {
            val transform = entry.getParsedCategory(activity).transform

            // Elements 4 and 5 of the transform give the left and top margins the main view moves
            // to; the list needs at least six elements.
            val pullStartMarginLeft = transform[4]
            val pullStartMarginTop = transform[5]

            // main
            val mainView = activity.findViewById<View>(R.id.main)
            // pull_view_cover
            val pullViewCover = activity.findViewById<View>(R.id.pull_view_cover)
            // overlay_for_pull
            val overlayForPull = activity.findViewById<View>(R.id.overlay_for_pull)

            // The main view slides from no margin to the pull start margins over 300 ms, opening
            // room for the pull view.
            val animation = MarginAnimation(mainView, 0, pullStartMarginLeft, 0, pullStartMarginTop)
            animation.duration = 300
            mainView.startAnimation(animation)

            overlayForPull.visibility = View.VISIBLE

            overlayForPull.setOnClickListener(
                    ClickHandler(
                            mainView,
                            animation,
                            overlayForPull))

            val ylRootFragment = YLRootFragment()
            val fragmentParams = Bundle()
            // The entry is passed as JSON so the root fragment can rebuild it from its arguments.
            fragmentParams.putString("entry", YLGsonUtil.gson().toJson(entry))
            ylRootFragment.arguments = fragmentParams

            val fragmentManager = activity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.pull_view, ylRootFragment)
            fragmentTransaction.e()

            pullViewCover.setOnTouchListener(PullViewTouchListener(mainView, animation, overlayForPull))

            // Only first.
            break
        }
    }
}
