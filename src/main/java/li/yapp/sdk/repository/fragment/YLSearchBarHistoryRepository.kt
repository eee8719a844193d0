/*
 * Passes search bar history reads and writes straight through to the local data source, keyed by
 * URL, with nothing cached or changed on the way.
 */
package li.yapp.sdk.repository.fragment

import io.reactivex.Single

import li.yapp.sdk.model.database.YLSearchBarHistory

/**
 * 検索バー履歴のリポジトリ: the search bar history per URL, kept by the local data source.
 */
class YLSearchBarHistoryRepository(
    private val localDataSource: YLSearchBarHistoryLocalDataSource,
) {
    /** The history for the URL, newest first. */
    fun find(url: String): Single<List<YLSearchBarHistory>> = localDataSource.find(url)

    fun save(url: String, keyword: String) = localDataSource.save(url, keyword)
}
