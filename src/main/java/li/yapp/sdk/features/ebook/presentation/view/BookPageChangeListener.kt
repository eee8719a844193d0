/*
 * Forwards each page the user settles on in the ViewPager to the reader activity's view model,
 * wrapping the raw index in a PagerPosition.
 */
package li.yapp.sdk.features.ebook.presentation.view

import androidx.viewpager.widget.ViewPager
import li.yapp.sdk.features.ebook.presentation.viewmodel.PagerPosition

/**
 * ViewPagerで選択されたページをViewModelに通知するリスナ。
 */
class BookPageChangeListener(private val activity: YLBookReaderActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.viewModel.selectPage(PagerPosition(position))
    }
}
