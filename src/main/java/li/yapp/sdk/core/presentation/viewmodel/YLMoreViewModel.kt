/*
 * Backs a list screen of route items held in rootItems, which onItemClick reads to open the tapped
 * entry. Construction starts the tab bar setup, passing this model in a MultiCallback. Factory
 * builds the model by reflection with the application and navigator.
 */
package li.yapp.sdk.core.presentation.viewmodel

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.callbacks.MultiCallback

import java.util.ArrayList

import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.model.YLRouteitem
import li.yapp.sdk.support.YLPreviewMore
import li.yapp.sdk.view.fragment.YLFragment
import li.yapp.sdk.view.helper.YLFragmentNavigator

internal class YLMoreViewModel(
    internal val application: YLApplication,
    private val navigator: YLFragmentNavigator
) : ViewModel() {

    /**
     * While this holds null, onItemClick does nothing.
     */
    var rootItems: MutableLiveData<ArrayList<YLRouteitem>> = MutableLiveData()

    init {
        // Runs once per ViewModel instance, not on each view recreation.
        application.getAndSetupTabbarJSON(MultiCallback(this))
    }

    fun onItemClick(position: Int) {
        // position must be a valid index into the list, or this throws.
        rootItems.value?.let { items ->
            val item = items[position]

            // Entries without a class go to YLPreviewMore. Others are built with an empty Bundle
            // and must be YLFragment instances, or the cast throws.
            if (item.clss == null) {
                YLPreviewMore.onItemClick(application, item.title, navigator)
                return
            }
            val fragment = item.getFragment(Bundle()) as YLFragment
            navigator.replaceFragment(fragment, item.title)
        }
    }

    internal class Factory(
        private val application: YLApplication,
        private val navigator: YLFragmentNavigator
    ) : ViewModelProvider.Factory {
        /**
         * modelClass needs a public (YLApplication, YLFragmentNavigator) constructor; otherwise
         * getConstructor throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            "[create] modelClass=" + modelClass

            @Suppress("UNCHECKED_CAST")
            return modelClass.getConstructor(
                YLApplication::class.java,
                YLFragmentNavigator::class.java
            ).newInstance(application, navigator)
        }

        companion object
    }
}
