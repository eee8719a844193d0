/*
 * Reads and writes PR search history rows in the Orma database, keyed by URL. Writes run inside
 * Orma transactions. Lookups return the rows stored for one URL, newest first.
 */
package li.yapp.sdk.features.news.data

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.features.news.data.db.YLPrSearchHistory
import li.yapp.sdk.features.news.data.db.YLPrSearchHistory_Relation

class YLPrSearchHistoryLocalDataSource(private val orma: OrmaDatabase) {

    fun relation(): YLPrSearchHistory_Relation = orma.relationOfYLPrSearchHistory()

    /**
     * Removes every history row, whatever its URL, in one transaction.
     */
    fun deleteAll(): Completable = orma.transactionAsCompletable {
        relation().deleter().execute()
    }

    /**
     * The emptiness check runs on the caller's thread. An empty table yields an empty list without
     * building a query.
     */
    fun find(url: String): Single<List<YLPrSearchHistory>> = if (relation().isEmpty) {
        Single.create { it.onSuccess(listOf()) }
    } else {
        relation()
            .selector()
            .urlEq(url)
            .orderByIdDesc()
            .executeAsObservable()
            .toList()
            .subscribeOn(Schedulers.computation())
    }

    /**
     * Fire-and-forget: the insert runs on the computation scheduler, and this method returns
     * before it finishes.
     */
    fun save(url: String, title: String, imageURL: String, link: String?) {
        orma
            .transactionAsCompletable {
                relation().inserter().execute(YLPrSearchHistory().also {
                    it.url = url
                    it.title = title
                    it.imageURL = imageURL
                    it.link = link
                })
            }
            .subscribeOn(Schedulers.computation())
            .subscribe()
    }

    companion object
}
