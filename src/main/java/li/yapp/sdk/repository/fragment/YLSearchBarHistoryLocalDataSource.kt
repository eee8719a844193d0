/*
 * Keeps search bar history, rows of a URL and a chosen keyword, in an Orma table; writes run in
 * transactions and lookups filter by URL, highest id first.
 */
package li.yapp.sdk.repository.fragment

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.model.database.YLSearchBarHistory
import li.yapp.sdk.model.database.YLSearchBarHistory_Relation

class YLSearchBarHistoryLocalDataSource(
    private val orma: OrmaDatabase,
) {
    /**
     * 履歴を取得します。
     *
     * @return 履歴
     */
    internal fun searchBarHistoryRelation(): YLSearchBarHistory_Relation {
        return orma.relationOfYLSearchBarHistory()
    }

    /**
     * 履歴を削除します。
     */
    fun deleteAll(): Completable {
        return orma.transactionAsCompletable {
            searchBarHistoryRelation().deleter().execute()
        }
    }

    /**
     * 履歴を見つけます。
     *
     * @param url 履歴を識別するための URL
     * @return 履歴
     */
    fun find(url: String): Single<List<YLSearchBarHistory>> {
        // An empty table yields an empty list at once without a query; otherwise matching rows are
        // collected into one list on the computation scheduler.
        if (searchBarHistoryRelation().isEmpty) {
            return Single.create<List<YLSearchBarHistory>> {
                it.onSuccess(emptyList())
            }
        } else {
            return searchBarHistoryRelation().selector()
                .urlEq(url)
                .orderByIdDesc()
                .executeAsObservable()
                .toList()
                .subscribeOn(Schedulers.computation())
        }
    }

    /**
     * 履歴を保存します。
     *
     * @param url 履歴を識別するための URL
     * @param keyword 選択文字列
     */
    fun save(url: String, keyword: String) {
        // The insert is subscribed here on the computation scheduler, so save returns before the
        // row is written and callers get no completion or error signal.
        orma.transactionAsCompletable {
            val history = YLSearchBarHistory()
            history.url = url
            history.keyword = keyword
            searchBarHistoryRelation().inserter().execute(history)
        }.subscribeOn(
            Schedulers.computation()
        ).subscribe()
    }

    companion object
}
