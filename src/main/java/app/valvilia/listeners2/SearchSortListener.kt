/*
 * Replaces the item's sort list whenever the radio group selection changes.
 */
package app.valvilia.listeners2

import android.widget.RadioGroup
import androidx.core.view.children
import li.yapp.sdk.features.valvilia.presentation.view.item.SearchSortItem
import li.yapp.sdk.features.valvilia.presentation.view.item.SortButtonUpdater

class SearchSortListener(
    private val item: SearchSortItem
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Maps each child of the group through SortButtonUpdater with the checked id, drops null
        // results, and assigns a new list.
        item.info.sorts = group.children.mapIndexedNotNull(
            SortButtonUpdater(checkedId, item)
        ).toList()
    }
}
