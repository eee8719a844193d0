package li.yapp.sdk.features.ebook.presentation.viewmodel

/**
 * An index of the reader's ViewPager (a spread in landscape; mirrored for right binding).
 */
data class PagerPosition(val position: Int)
