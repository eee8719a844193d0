package li.yapp.sdk.core.presentation.extension

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter

/**
 * [OnBackgroundClickListener] を登録する。
 *
 * @param listener 登録する [OnBackgroundClickListener]
 */
@Suppress("RestrictedApi")
fun RecyclerView.addOnBackgroundClickListener(
  listener: OnBackgroundClickListener
) {
  addOnItemTouchListener(BackgroundClickTouchListener(this, listener))
}

/**
 * 登録されている [OnBackgroundClickListener] を削除する。
 *
 * @param listener 削除する [OnBackgroundClickListener]
 */
@Suppress("RestrictedApi")
fun RecyclerView.removeOnBackgroundClickListener(
  listener: OnBackgroundClickListener
) {
  // Also drops the listener as the one intercepting touches, so the removed listener is not kept there.
  removeOnItemTouchListener(BackgroundClickTouchListener(this, listener))
}

/**
 * RecyclerView全体にスワイプ時のドラッグを追加する
 */
@Suppress("RestrictedApi")
fun RecyclerView.setSwipeDismissGestureCallback(vararg fellowViews: View, onDismiss: () -> Unit) {
    // Delegates to the overload, using an over-scroll adapter that wraps this RecyclerView as the
    // drag source; fellowViews default to none.
    setSwipeDismissGestureCallback(
        this,
        RecyclerViewOverScrollDecorAdapter(this),
        fellowViews = fellowViews,
        onDismiss = onDismiss
    )
}
