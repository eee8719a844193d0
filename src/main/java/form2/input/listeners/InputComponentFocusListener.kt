/*
 * Handles focus changes for an address or a select component; the private type code records which
 * public constructor built it. An address item that loses focus after an edit is auto-filled from
 * its component info. A select item that gains focus opens a bottom sheet built from its group
 * style, and one that loses focus hides the sheet and tells the view model.
 */
package form2.input.listeners

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import li.yapp.sdk.core.presentation.extension.doOnSoftKeyboardClosed
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo
import li.yapp.sdk.features.form2.presentation.view.item.input.InputAddressComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputSelectComponentItem

/**
 * コンポーネントのフォーカス状態の変化の処理
 */
class InputComponentFocusListener private constructor(
    val type: Int,
    val target: Any,
) : View.OnFocusChangeListener {

    constructor(item: InputAddressComponentItem) : this(0, item)
    constructor(item: InputSelectComponentItem) : this(1, item)

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val item = target as InputAddressComponentItem
                // Leaving the field without an edit skips auto-fill; clearing the flag stops a
                // repeat until the value changes again.
                if (!hasFocus && item.hasValueChanged) {
                    item.autoFill(item.componentInfo)
                    item.hasValueChanged = false
                }
            }
            else -> {
                val item = target as InputSelectComponentItem
                if (hasFocus) {
                    val context: Context? = item.binding?.root?.context

                    context?.let {
                        // Tab style gives one adapter per group with the group names as tabs;
                        // Section and None merge all section adapters into one ConcatAdapter and
                        // pass no tab names.
                        val (tabItemNames, contentItemAdapters) =
                            when (item.componentInfo.groupStyle) {
                                SelectComponentInfo.GroupStyle.Tab ->
                                    item.componentInfo.itemGroups.map { it.name } to item.sectionAdapters
                                SelectComponentInfo.GroupStyle.Section ->
                                    emptyList<String>() to listOf(ConcatAdapter(item.sectionAdapters.toMutableList()))
                                SelectComponentInfo.GroupStyle.None ->
                                    emptyList<String>() to listOf(ConcatAdapter(item.sectionAdapters.toMutableList()))
                            }

                        // Without an Activity context the bottom sheet is not shown.
                        val activity = context as? Activity
                        // キーボードが閉じてからボトムシートを表示する
                        activity?.doOnSoftKeyboardClosed {
                            item.showBottomSheet(
                                tabItemNames,
                                contentItemAdapters,
                            )
                        }
                    }
                } else {
                    item.viewModel.hideBottomSheet()
                    item.viewModel.onComponentLostFocus(item.componentInfo)
                }
            }
        }
    }
}
