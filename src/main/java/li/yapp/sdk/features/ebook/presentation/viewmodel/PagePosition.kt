package li.yapp.sdk.features.ebook.presentation.viewmodel

/**
 * An index of the book's pages (YLBookPagesData#pageCount), whatever the pager shows.
 */
data class PagePosition(val position: Int)
