/*
 * Wraps the Orma database in Rx queries on favorite rows keyed by entry id. Each method returns a
 * lazy Single, Observable or Completable that runs only when subscribed. exists builds on select,
 * and update hands the write to an Orma transaction.
 */
package li.yapp.sdk.features.favorite.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.model.database.YLFavorite

import app.dispatch.SaveTransaction
import app.callbacks.MultiCallback

class YLFavoriteLocalDataSource(internal val orma: OrmaDatabase) {

    internal val database: OrmaDatabase
        get() = orma

    @Suppress("UNCHECKED_CAST")
    fun selectAll(): Single<List<YLFavorite>> {
        // The list produced by MultiCallback is cast without a check, so a value of the wrong type
        // fails only when it is used.
        return Single.create(MultiCallback(this)).map { it as List<YLFavorite> }
    }

    fun select(favoriteId: String): Observable<YLFavorite> {
        return orma.relationOfYLFavorite()
                .selector()
                .entryIdEq(favoriteId)
                .executeAsObservable()
    }

    /**
     * SaveTransaction performs the write inside one Orma transaction; YLFavorite uses this same
     * call to add a new favorite.
     */
    fun update(favoriteId: String, updatedAt: String): Completable {
        return orma.transactionAsCompletable(SaveTransaction(this, favoriteId, updatedAt))
    }

    /**
     * Emits the number of rows deleted, which is 0 when no row had this entry id.
     */
    fun delete(favoriteId: String): Single<Int> {
        return orma.relationOfYLFavorite()
                .deleter()
                .entryIdEq(favoriteId)
                .executeAsSingle()
    }

    /**
     * Rows with a null entry id are left out of the count.
     */
    fun count(): Single<Long> {
        return orma.relationOfYLFavorite()
                .selector()
                .entryIdIsNotNull()
                .executeAsObservable()
                .count()
    }

    /**
     * Gathers every match into a list, so any number of matching rows gives true and none gives
     * false.
     */
    fun exists(favoriteId: String): Single<Boolean> {
        return select(favoriteId)
                .toList()
                .map { it.isNotEmpty() }
    }
}
