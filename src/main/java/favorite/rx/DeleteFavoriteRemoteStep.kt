/*
 * Maps an upstream value to a new deferred source, choosing the branch by a mode code that each
 * public constructor fixes. The repository constructor gives a Completable that may delete a
 * favorite remotely. The bio data source constructor gives a Maybe that may store the received
 * JSON and emit its feed. Both hand their work to FavoriteSubscriber, which runs only when the
 * result is subscribed.
 */
package favorite.rx

import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.maybe.MaybeCreate
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository
import li.yapp.sdk.features.telretor.YLBioRemoteDataSource
import li.yapp.sdk.model.gson.fragmented.YLBioJSON

class DeleteFavoriteRemoteStep private constructor(
        val mode: Int,
        val target: Any,
        val ref: String,
        val run: Boolean) : Function<Any, Any> {

    /**
     * Sets mode 1, the bio JSON branch.
     */
    constructor(target: YLBioRemoteDataSource, ref: String, run: Boolean) : this(1, target, ref, run)

    /**
     * Sets mode 0, the favorite delete branch.
     */
    constructor(run: Boolean, target: YLFavoriteRepository, ref: String) : this(0, target, ref, run)

    override fun apply(t: Any): Any {
        when (mode) {
            0 -> {
                // refはfavoriteId
                val t = t as Int
                "[localDataSource][success] deletedRecordCount=$t"
                // Building the Completable does no work yet. The delete request is sent only on
                // subscription, and only if run is true.
                val subscriber = FavoriteSubscriber(run, target as YLFavoriteRepository, ref)
                return CompletableCreate(subscriber)
            }
            else -> {
                // refはurl
                val json = t as YLBioJSON
                json.toString()
                // Any mode other than 0 takes this branch, and the upstream value must be a
                // YLBioJSON or the cast throws ClassCastException.
                val subscriber = FavoriteSubscriber(target as YLBioRemoteDataSource, run, json)
                return MaybeCreate(subscriber)
            }
        }
    }

}
