/*
 * Keeps a back press callback enabled only while the Form2Fragment's child fragment manager has at
 * least one back stack entry, and rechecks this on every back stack change.
 */
package app.form2.callbacks

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import li.yapp.sdk.features.form2.presentation.view.Form2Fragment

class BackStackListener(
    val callback: OnBackPressedCallback,
    val fragment: Form2Fragment
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        callback.isEnabled = fragment.childFragmentManager.backStackEntryCount > 0
    }
}
