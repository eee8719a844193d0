/*
 * Any click on the menu item closes the search and returns true, marking the click as handled.
 */
package app.valvilia.listeners

import android.view.MenuItem
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaSearchFragment

class SearchMenuItemClickListener(private val fragment: YLValviLiaSearchFragment) : MenuItem.OnMenuItemClickListener {
	override fun onMenuItemClick(item: MenuItem): Boolean {
		fragment.closeSearch()
		return true
	}
}
