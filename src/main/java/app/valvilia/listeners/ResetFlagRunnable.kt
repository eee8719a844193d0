/*
 * Clears the list fragment's isNavigating flag when run, and every kind, 0 to 3 or any other, does
 * the same.
 */
package app.valvilia.listeners

import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment

class ResetFlagRunnable(private val fragment: YLValviLiaListFragment, private val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				fragment.isNavigating = false
			}
			1 -> {
				fragment.isNavigating = false
			}
			2 -> {
				fragment.isNavigating = false
			}
			3 -> {
				fragment.isNavigating = false
			}
			else -> {
				fragment.isNavigating = false
			}
		}
	}
}
