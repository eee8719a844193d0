/*
 * Forwards each layout change of a view to the adapter's layoutChangeCallback, packing the new and
 * old bounds into two Rects; while that callback is null, changes are ignored.
 */
package app.form2.callbacks

import android.graphics.Rect
import android.view.View
import li.yapp.sdk.features.form2.presentation.view.Form2InputPageFragment

class LayoutChangeListener(val adapter: Form2InputPageFragment.Adapter) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        adapter.layoutChangeCallback?.invoke(
            v, Rect(left, top, right, bottom), Rect(oldLeft, oldTop, oldRight, oldBottom)
        )
    }
}
