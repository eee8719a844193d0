/*
 * Joins the Orma local source and the remote source. Reads come only from the local store. add and
 * delete change the local store first and then run a remote step that receives the needsRemote
 * flag. changeOverFavorite loads both full lists and hands them together to MultiCallback.
 */
package li.yapp.sdk.features.favorite.data

import android.util.Log

import io.reactivex.Completable
import io.reactivex.Single

import li.yapp.sdk.model.database.YLFavorite
import li.yapp.sdk.util.YLISO8601Date

import app.callbacks.MultiCallback

import retrofit2.Response

import favorite.rx.AddFavoriteRemoteStep
import favorite.rx.DeleteFavoriteRemoteStep

class YLFavoriteRepository(
        internal val remoteDataSource: YLFavoriteRemoteDataSource,
        private val localDataSource: YLFavoriteLocalDataSource
) {

    /**
     * 渡されたIDのエントリがお気に入りに追加されているかを返す.
     *
     * @return お気に入りに追加されているか
     */
    fun isFavorite(favoriteId: String): Single<Boolean> {
        Log.d(TAG, "[isFavorite] favoriteId=$favoriteId")
        // Answers from Orma only; the server is not asked.
        return localDataSource.exists(favoriteId)
    }

    /**
     * favoriteIdのお気に入りを追加する.
     */
    @JvmOverloads
    fun addFavorite(favoriteId: String, needsRemote: Boolean = true): Completable {
        // The remote step runs only after the local write completes, and a local failure skips it.
        // With @JvmOverloads, Java callers also get a version without needsRemote that passes
        // true.
        val updatedAt = YLISO8601Date.currentString()
        return localDataSource.update(favoriteId, updatedAt)
                .andThen(AddFavoriteRemoteStep(needsRemote, this, favoriteId))
    }

    /**
     * favoriteIdのお気に入りを削除する.
     */
    @JvmOverloads
    fun deleteFavorite(favoriteId: String, needsRemote: Boolean = true): Completable {
        // The number of deleted rows is passed to the remote step, which returns the Completable
        // that follows the local delete.
        return localDataSource.delete(favoriteId)
                .flatMapCompletable { DeleteFavoriteRemoteStep(needsRemote, this, favoriteId).apply(it) as Completable }
    }

    /**
     * サーバーのお気に入り状態とローカルのお気に入り状態を同期する.
     */
    fun changeOverFavorite(): Completable {
        // zip waits for both the server list and the local list, and an error in either one fails
        // the whole call. ignoreElement then drops the combined value, so only completion or error
        // reaches the caller.
        return Single.zip(getRemoteFavoriteAll(),
                getFavoriteAll(),
                MultiCallback(this))
                .ignoreElement()
    }

    fun getRemoteFavoriteAll(): Single<Response<Map<String, Any?>>> {
        return remoteDataSource.requestFavoriteList()
    }

    fun getFavoriteAll() : Single<List<YLFavorite>> {
        return localDataSource.selectAll()
    }

    companion object {
        private val TAG = YLFavoriteRepository::class.java.simpleName
    }
}
