/*
 * Forwards a row click to the owning adapter. A search-history row reports its word to the view
 * model, and a shop-detail card reports the tapped image position.
 */
package app.valvilia.listeners

import android.view.View
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaFreeWordSearchFragment
import li.yapp.sdk.features.shop.presentation.view.customview.YLShopDetailCard

class HistoryItemClickListener : View.OnClickListener {
	private val kind: Int
	private val target: Any
	private val position: Int

	internal constructor(target: YLValviLiaFreeWordSearchFragment.HistoryAdapter, position: Int) {
		this.kind = 0
		this.target = target
		this.position = position
	}

	constructor(target: YLShopDetailCard.MyAdapter, position: Int) {
		this.kind = 1
		this.target = target
		this.position = position
	}

	override fun onClick(word: View?) {
		when (kind) {
			0 -> {
				val adapter = target as YLValviLiaFreeWordSearchFragment.HistoryAdapter
				adapter.let {
					// The word is read from histories at click time, using the position fixed when
					// the listener was built.
					it.viewModel.onHistoryItemClick(it.histories[position])
				}
			}
			else -> {
				val adapter = target as YLShopDetailCard.MyAdapter
				adapter.let {
					it.callBack.onImageTap(position)
				}
			}
		}
	}
}
