/*
 * Keeps the form input pager in step with the view model. Variant 0 takes the form list and builds
 * a new page adapter from it. Any other variant takes a screen and, for an Input screen, moves the
 * pager and page indicator to its index.
 */
package app.form2.callbacks

import androidx.lifecycle.Observer
import li.yapp.sdk.databinding.FragmentForm2InputPagerBinding
import li.yapp.sdk.features.form2.presentation.view.Form2InputPagerFragment
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

class Form2InputPagerObserver(
    val binding: FragmentForm2InputPagerBinding,
    val fragment: Form2InputPagerFragment,
    val variant: Int
) : Observer<Any?> {
    override fun onChanged(input: Any?) {
        when (variant) {
            0 -> {
                // 要素の型はアダプター側で決まる
                @Suppress("UNCHECKED_CAST")
                val inputFormList = input as List<Nothing>
                with(binding) {
                    if (viewPager.adapter == null) {
                        viewPager.adapter = fragment.PageFragmentAdapter(inputFormList)
                    } else {
                        // The page shown before the adapter swap is restored without smooth
                        // scrolling.
                        val index = viewPager.currentItem
                        viewPager.adapter = fragment.PageFragmentAdapter(inputFormList)
                        viewPager.setCurrentItem(index, false)
                    }
                }
            }
            else -> {
                val screen = input as Form2ViewModel.Screen?
                if (screen is Form2ViewModel.Screen.Input) {
                    // Scrolls smoothly only while the fragment is resumed; otherwise the pager
                    // jumps straight to the page.
                    binding.viewPager.setCurrentItem(screen.index, fragment.isResumed)
                    binding.pageIndicator.selectIndex = screen.index
                }
            }
        }
    }
}
