/*
 * Reacts to over-scroll updates from the overscroll library. Past the threshold it calls
 * onDismiss; otherwise it shifts each fellow view vertically by the current offset.
 */
package li.yapp.sdk.core.presentation.extension

import android.view.View
import me.everything.android.ui.overscroll.IOverScrollDecor
import me.everything.android.ui.overscroll.IOverScrollUpdateListener

@Suppress("UNUSED_PARAMETER")
class OverScrollDismissListener(
    val threshold: Int,
    val onDismiss: () -> Unit,
    vararg val fellowViews: View
) : IOverScrollUpdateListener {
    override fun onOverScrollUpdate(decor: IOverScrollDecor?, state: Int, offset: Float) {
        when {
            // The comparison is strict: with threshold 200, an offset of 200 only moves the views,
            // while 200.5 dismisses and leaves them at their last translation.
            threshold < offset -> {
                onDismiss.invoke()
            }
            else -> {
                fellowViews.forEach { it.translationY = offset }
            }
        }
    }
}
