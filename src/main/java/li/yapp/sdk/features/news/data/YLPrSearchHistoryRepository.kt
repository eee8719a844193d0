/*
 * Passes search-history reads and writes straight to YLPrSearchHistoryLocalDataSource, with no
 * caching or checks of its own.
 */
package li.yapp.sdk.features.news.data

import io.reactivex.Single
import li.yapp.sdk.features.news.data.db.YLPrSearchHistory

/**
 * The news search history, kept per search URL.
 */
class YLPrSearchHistoryRepository(private val localDataSource: YLPrSearchHistoryLocalDataSource) {

    fun find(url: String): Single<List<YLPrSearchHistory>> = localDataSource.find(url)

    /**
     * Only link may be null here; url, title and imageURL are non-null String parameters.
     */
    fun save(url: String, title: String, imageURL: String, link: String?) {
        localDataSource.save(url, title, imageURL, link)
    }

    companion object
}
