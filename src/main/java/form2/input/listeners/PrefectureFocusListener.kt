/*
 * Listens to every focus change in the view tree and refreshes the prefecture label from the
 * current selection.
 */
package form2.input.listeners

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import li.yapp.sdk.features.form2.presentation.view.customview.FloatingLabelLayout
import li.yapp.sdk.features.form2.presentation.view.item.input.InputAddressComponentItem

class PrefectureFocusListener internal constructor(
        val item: InputAddressComponentItem,
        internal val layout: FloatingLabelLayout,
        val placeholder: TextView
): ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Read afresh on each call; for example, focus with nothing chosen shows the placeholder,
        // while any chosen id hides it and keeps the label collapsed.
        val hasSelection = item.componentInfo.prefectureFieldInfo.selectionIds.isNotEmpty()

        // 都道府県が選択されている場合は縮小状態で固定
        layout.lockCollapsed = hasSelection

        // 都道府県ラベルのプレースホルダー表示切り替え
        placeholder.visibility = if (layout.hasFocus() && !hasSelection) View.VISIBLE else View.GONE

        // 都道府県ラベルの選択状態の設定
        layout.isSelected = layout.hasFocus()
    }
}
