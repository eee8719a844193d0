/*
 * Reacts to a sale toggle: restyles the button, writes the checked state into its toggle, then
 * passes the whole toggle list to the item's change callback.
 */
package app.valvilia.listeners2

import android.widget.CompoundButton
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.presentation.view.item.SearchSaleItem

class SaleToggleListener(
    private val item: SearchSaleItem,
    private val toggle: QueryParamInfo.Toggle
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        item.applyButtonStyle(buttonView, isChecked)
        toggle.value = isChecked
        item.onClickedChange.invoke(item.info.toggles)
    }
}
