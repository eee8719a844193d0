/*
 * LiveData observer that turns the bottom sheet's expand transition on or off as the
 * need-expandable flag changes.
 */
package li.yapp.sdk.features.form2.presentation.view

import androidx.lifecycle.Observer
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.presentation.view.item.input.BottomSheetGroupItem

/**
 * Lets the bottom sheet be dragged open only while the shown group has more items than its
 * collapsed height holds; a sheet whose items all fit goes back to collapsed.
 */
class BottomSheetExpandObserver(
    private val group: BottomSheetGroupItem,
    private val fragment: Form2InputPagerFragment
) : Observer<Boolean> {
    override fun onChanged(needExpandable: Boolean?) {
        // Does nothing once the view is gone and binding is null.
        val bottomSheet = fragment.binding?.bottomSheet ?: return
        // A null value counts as false.
        val expandable = needExpandable == true
        bottomSheet.getTransition(R.id.transition_bottom_sheet_expand).isEnabled = expandable
        if (!expandable && bottomSheet.currentState == R.id.bottom_sheet_expanded) {
            bottomSheet.transitionToStart()
        }
    }
}
