/*
 * Attaches a vertical over-scroll bounce to a view and reports pulls through
 * OverScrollDismissListener. That listener receives the pixel threshold, the dismiss callback and
 * the views that move with the pull.
 */
package li.yapp.sdk.core.presentation.extension

import android.view.View
import android.widget.ScrollView
import li.yapp.sdk.R
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter

/**
 * ScrollView全体にスワイプ時のドラッグを追加する
 */
fun ScrollView.setSwipeDismissGestureCallback(vararg fellowViews: View, onDismiss: () -> Unit) {
    // The ScrollView form passes itself as the view and wraps itself in
    // ScrollViewOverScrollDecorAdapter to serve as the adapter.
    setSwipeDismissGestureCallback(
        this,
        ScrollViewOverScrollDecorAdapter(this),
        fellowViews = fellowViews,
        onDismiss = onDismiss
    )
}

/**
 * Lets [view] be pulled down past its top (over-scroll through [adapter]); [fellowViews] move
 * with the pull, and a pull past the threshold calls [onDismiss].
 */
fun setSwipeDismissGestureCallback(
    view: View,
    adapter: IOverScrollDecoratorAdapter,
    fellowViews: Array<out View>,
    onDismiss: () -> Unit
) {
    // The threshold is read in whole pixels from a dimension resource, so each screen gets its
    // resource-defined value.
    val threshold = view.resources.getDimensionPixelSize(R.dimen.swipe_dismiss_gesture_threshold)
    VerticalOverScrollBounceEffectDecorator(adapter)
        .setOverScrollUpdateListener(OverScrollDismissListener(threshold, onDismiss, *fellowViews))
}
