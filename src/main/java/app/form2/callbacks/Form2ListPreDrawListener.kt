/*
 * Before each draw, pads the top of the list's last item when it is visible, so that its bottom
 * lines up with the list's bottom edge. It then updates the fragment's previous-button
 * translation.
 */
package app.form2.callbacks

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import li.yapp.sdk.databinding.FragmentForm2ListBinding
import li.yapp.sdk.features.form2.presentation.view.Form2ListFragment

class Form2ListPreDrawListener(val binding: FragmentForm2ListBinding, val fragment: Form2ListFragment) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        var ret = true

        with(binding.recyclerView) {
            val manager = (layoutManager as LinearLayoutManager)
            val lastItemPosition = manager.findLastVisibleItemPosition()
            val resId = manager.itemCount

            // 最後の項目の場合、スクロールの最大値を調整
            if (lastItemPosition == resId -1) {
                val lastItemView = getChildAt(childCount - 1)
                val topY = lastItemView.paddingTop
                // Height 1000, bottom 700 and top padding 100 give 1000 - 600 = 400, which pushes
                // the item's bottom to 1000.
                val bottomPadding = Math.max(height - (lastItemView.bottom - topY), 0)

                if (bottomPadding != topY) {
                    lastItemView.setPadding(
                        lastItemView.paddingLeft, bottomPadding,
                        lastItemView.paddingRight, lastItemView.paddingBottom
                    )
                    // Cancels this draw so the new padding is laid out first. Once the padding
                    // matches, drawing goes on.
                    ret = false
                }
            }
        }

        with(fragment) { updatePrevButtonTranslation() }

        return ret
    }
}
