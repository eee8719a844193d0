/*
 * Drives two visibility values on the fragment's view model from one animator's start and end.
 */
package li.yapp.sdk.features_y4c.auth.presentation.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * The opening fade of the sign-in screen: the inputs are shown when it starts, and the splash is
 * removed once it has faded out.
 */
internal class InitAnimationListener(private val fragment: YLAuthFragment) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Set as the animation begins rather than after, so the inputs are already there during
        // the fade.
        fragment.viewModel.inputContainerVisibility.value = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Also runs when the animation is cancelled, since Animator calls onAnimationEnd after
        // onAnimationCancel.
        fragment.viewModel.splashContainerVisibility.value = View.GONE
    }
}
