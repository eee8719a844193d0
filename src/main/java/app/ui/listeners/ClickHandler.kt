package app.ui.listeners

import android.view.View
import li.yapp.sdk.features.catalog.data.api.YLProductJSON
import li.yapp.sdk.features.catalog.presentation.view.YLProductFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.util.YLGsonUtil

/**
 * Tap on one product image of the catalogue grid: opens the detail of that product, with the
 * adapter's whole list passed on so the detail can page through it.
 */
class ClickHandler(
    val adapter: YLProductFragment.MyAdapter,
    val entry: YLProductJSON.Entry,
    val fragment: YLProductFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        YLRedirectConfig.from(fragment)
            .entry(entry)
            .putBundle("list_items", YLGsonUtil.gson().toJson(adapter.listItems))
            .redirect()
    }
}
