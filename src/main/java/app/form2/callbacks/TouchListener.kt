/*
 * Touch listener for the bottom sheet pager. During a drag, it turns off the sheet's expand
 * transition when the current page needs expanding or the sheet is already expanded. It turns the
 * transition back on when a gesture ends or is cancelled with the sheet's progress at 0. It never
 * consumes the event, so it returns false on every path.
 */
package app.form2.callbacks

import android.view.MotionEvent
import android.view.View
import li.yapp.sdk.R
import li.yapp.sdk.databinding.FragmentForm2InputPagerBinding
import li.yapp.sdk.features.form2.presentation.view.Form2InputPagerFragment
import li.yapp.sdk.features.form2.presentation.view.item.input.BottomSheetGroupItem

class TouchListener(
    val fragment: Form2InputPagerFragment,
    val binding: FragmentForm2InputPagerBinding
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val processed = false
        // Casts the current page item to BottomSheetGroupItem; a null needExpandable value counts
        // as false.
        val needExpandable = (
            fragment.pagerItems.getItem(binding.bottomSheetPager.currentItem) as BottomSheetGroupItem
        ).needExpandable.value == true
        val isExpanded = binding.bottomSheet.currentState == R.id.bottom_sheet_expanded
        val transition = binding.bottomSheet.getTransition(R.id.transition_bottom_sheet_expand)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (needExpandable || isExpanded) {
                    transition.isEnabled = false
                }
                return processed
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // handled below
            }
            else -> {
                return processed
            }
        }
        if (binding.bottomSheet.progress == 0f) {
            transition.isEnabled = true
        }
        return processed
    }
}
