/*
 * Implementers receive only an Int page, with no scroll offset.
 */
package li.yapp.sdk.features.ebook.presentation.view.customview

/**
 * Told by a [YLHorizontalScrollView] which page it snapped to.
 */
interface YLHorizontalScrollViewDelegate {
    fun onHorizontalScrollPageChanged(page: Int)
}
