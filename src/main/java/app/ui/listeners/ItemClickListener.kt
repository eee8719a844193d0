/*
 * Opens a product's detail from a list row tap, and reads the tab state and the list from the
 * fragment's adapter at the moment of the tap.
 */
package app.ui.listeners

import android.view.View
import android.widget.AdapterView
import li.yapp.sdk.features.catalog.data.api.YLProductJSON
import li.yapp.sdk.features.catalog.presentation.view.YLProductFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.util.YLGsonUtil

/**
 * Row taps of the catalogue list: in list mode a row opens the detail of its product, with the
 * whole list passed on so the detail can page through it. Grid rows hold three products, each
 * with its own click handler, so row taps in grid mode do nothing.
 */
class ItemClickListener(val fragment: YLProductFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Only tab index 1 reacts; on any other tab the method returns before the position is
        // read.
        if (fragment.adapter.selectedTabIndex != 1) {
            return
        }
        // The tab bar is a header row, so the list view offsets the position for the adapter.
        val entry = parent.getItemAtPosition(position) as? YLProductJSON.Entry ?: return
        // This is the same redirect a grid image tap makes through ClickHandler. A tap on the
        // header or on any row that is not an entry has already returned through the safe cast
        // above.
        YLRedirectConfig.from(fragment)
            .entry(entry)
            .putBundle("list_items", YLGsonUtil.gson().toJson(fragment.adapter.listItems))
            .redirect()
    }
}
