package app.valvilia.listeners

import android.view.View
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaSearchMultipleSelectionFragment

/**
 * Kinds 0 and any value other than 1 close with the current selection; kind 1 clears the
 * selection tracker's selection, doing nothing when it is null.
 */
class MultipleSelectionClickListener internal constructor(private val fragment: YLValviLiaSearchMultipleSelectionFragment, private val kind: Int) : View.OnClickListener {
	override fun onClick(button: View?) {
		when (kind) {
			0 -> {
				fragment.closeWithSelection()
			}
			1 -> {
				fragment.selectionTracker?.clearSelection()
			}
			else -> {
				fragment.closeWithSelection()
			}
		}
	}
}
