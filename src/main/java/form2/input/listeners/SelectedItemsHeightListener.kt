/*
 * Keeps the selected-items text view at least as tall as the watched view after every layout pass.
 */
package form2.input.listeners

import android.view.View
import android.view.ViewTreeObserver
import li.yapp.sdk.databinding.ItemForm2SelectorComponentBinding

/**
 * 選択された値が表示されるテキスト欄の小さくなっても高さを維持するためのリスナ
 */
class SelectedItemsHeightListener(
        val binding: ItemForm2SelectorComponentBinding,
        val view: View
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Writing only on a change avoids asking for another layout on each pass.
        if (binding.selectedItems.minimumHeight != view.height) {
            binding.selectedItems.minimumHeight = view.height
        }
    }
}
