package app.valvilia.listeners

import android.view.View
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaSearchMultipleSelectionFragment

/**
 * Kinds 0 and any value other than 1 close with the current selection; kind 1 calls c on the
 * selection tracker, doing nothing when it is null.
 */
class MultipleSelectionClickListener(private val fragment: YLValviLiaSearchMultipleSelectionFragment, private val kind: Int) : View.OnClickListener {
	override fun onClick(button: View?) {
		when (kind) {
			0 -> {
				fragment.closeWithSelection()
			}
			1 -> {
				fragment.selectionTracker?.c()
			}
			else -> {
				fragment.closeWithSelection()
			}
		}
	}
}
