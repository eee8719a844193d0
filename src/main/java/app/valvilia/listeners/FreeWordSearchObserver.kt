/*
 * Observes two streams for the free-word search screen. Kind 0 turns actions into an activity
 * result, a focus request or a keyboard close, and any other kind refreshes the history list.
 */
package app.valvilia.listeners

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Observer
import app.dispatch.DispatchRunnable
import li.yapp.sdk.core.presentation.extension.closeSoftwareKeyboard
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaFreeWordSearchFragment
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel

class FreeWordSearchObserver internal constructor(private val fragment: YLValviLiaFreeWordSearchFragment, private val kind: Int) : Observer<Any?> {
	override fun onChanged(it: Any?) {
		when (kind) {
			0 -> {
				val action = it as YLValviLiaFreeWordSearchViewModel.Action?
				if (action is YLValviLiaFreeWordSearchViewModel.Action.Search) {
					val searchParam = action.searchParam
					// Returns the search parameter under KEY_MODIFIED_SEARCH_PARAM with RESULT_OK
					// and then finishes; with no attached activity nothing happens.
					fragment.activity?.apply {
						setResult(Activity.RESULT_OK, Intent().apply {
							putExtra("KEY_MODIFIED_SEARCH_PARAM", searchParam)
						})
						finish()
					}
				} else if (action == YLValviLiaFreeWordSearchViewModel.Action.Cancel) {
					fragment.activity?.apply {
						setResult(Activity.RESULT_CANCELED)
						finish()
					}
				} else if (action == YLValviLiaFreeWordSearchViewModel.Action.RequestSearchTextFocus) {
					// Focus is requested only when the field exists and is unfocused; a null
					// binding yields null rather than false, which skips the request.
					if (fragment.binding?.searchText?.isFocused == false) {
						fragment.binding?.searchText?.requestFocus()
					}
				} else if (action == YLValviLiaFreeWordSearchViewModel.Action.CloseSoftKeyboard) {
					// Below API level P the keyboard is closed by posting a DispatchRunnable to
					// the fragment's view, so it runs later on the UI thread; from P on it closes
					// at once.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
						fragment.view?.post(DispatchRunnable(fragment))
					} else {
						fragment.activity?.closeSoftwareKeyboard()
					}
				}
			}
			else -> {
				val adapter = fragment.binding?.historyList?.adapter as? YLValviLiaFreeWordSearchFragment.HistoryAdapter
				if (adapter != null) {
					// The histories are replaced in place, not appended to.
					adapter.histories.clear()
					adapter.histories.addAll(it as List<String>)
					adapter.notifyDataSetChanged()
				}
			}
		}
	}
}
