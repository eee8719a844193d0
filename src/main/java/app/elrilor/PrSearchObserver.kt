/*
 * Passes each observed value to a search activity, and the type chosen at construction decides how
 * the value is read. Type 0 treats the value as a list and submits it to the activity's adapter.
 * Any other type treats it as a view-model state, and only Error hides the keyboard and shows a
 * snackbar on the binding's root view. Null values are ignored in both cases.
 */
package app.elrilor

import androidx.lifecycle.Observer
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.features.news.presentation.view.YLPrSearchActivity
import li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel

class PrSearchObserver(val activity: YLPrSearchActivity, val type: Int) : Observer<Any> {
    override fun onChanged(t: Any?) {
        when(type){
            0 -> {
                // The cast checks only that the value is a List, not its element type, and a null
                // value returns before the adapter is touched.
                val data = t as List<Nothing>? ?: return
                activity.adapter.submitList(data)
                return
            }
            else -> {
                // YLPrSearchViewModel.Stateの取得
                val data = t as YLPrSearchViewModel.State? ?: return
                // Only Error maps to 1; Ready and all other states do nothing.
                when (when (data) {
                    YLPrSearchViewModel.State.Ready -> -1
                    YLPrSearchViewModel.State.Error -> 1
                    else -> -1
                }) {
                    1 -> {
                        activity.hideSoftwareKeyboard()
                        activity.makeSnackbar(activity.binding.root).show()
                    }
                    else -> 0
                }
            }
        }
    }
}
