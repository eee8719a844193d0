package app.valvilia.listeners

import androidx.lifecycle.Observer
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryChildCell
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryParentCell
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaCategoryChildFragment

/**
 * Kind 0 expects a nullable parent cell and any other kind a nullable list of child cells; a null
 * value, or a fragment without its adapter, leaves the adapter untouched.
 */
class CategoryChildObserver internal constructor(private val fragment: YLValviLiaCategoryChildFragment, private val kind: Int) : Observer<Any?> {
	override fun onChanged(it: Any?) {
		when (kind) {
			0 -> {
				(it as YLValviLiaCategoryParentCell?)?.let {
					val adapter = fragment.adapter ?: return
					adapter.parentCell = it
					adapter.notifyDataSetChanged()
				}
			}
			else -> {
				(it as List<YLValviLiaCategoryChildCell>?)?.let {
					val adapter = fragment.adapter ?: return
					adapter.childCells = it
					// The whole data set is refreshed, so items added or
					// removed are reflected as well.
					adapter.notifyDataSetChanged()
				}
			}
		}
	}
}
