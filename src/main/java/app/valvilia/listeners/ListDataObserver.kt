/*
 * Observes list-screen data. Kind 0 expects YLValviLiaListData and stores its total count on the
 * fragment, and any other kind submits a cell list to the item adapter.
 */
package app.valvilia.listeners

import androidx.lifecycle.Observer
import app.dispatch3.InitialPageScroller
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaListData
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment

class ListDataObserver(private val fragment: YLValviLiaListFragment, private val kind: Int) : Observer<Any?> {
	override fun onChanged(it: Any?) {
		when (kind) {
			0 -> {
				val data = it as YLValviLiaListData
				fragment.totalProductCount = data.totalCount
			}
			else -> {
				val list = it as List<YLValviLiaCell>
				(fragment.binding.list.adapter as? YLValviLiaListFragment.ItemListAdapter)?.run {
					// An InitialPageScroller built from the fragment and this list is passed as
					// the second argument; nothing is submitted when the adapter is absent or of
					// another type.
					this.submitList(list, InitialPageScroller(fragment, list))
				}
			}
		}
	}
}
