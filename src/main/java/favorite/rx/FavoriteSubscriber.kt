/*
 * Holds the deferred work for both branches of DeleteFavoriteRemoteStep by implementing both the
 * Maybe and the Completable subscribe callbacks. Each callback casts target and ref to its own
 * types, so the bio constructor suits only the Maybe callback and the repository constructor only
 * the Completable one. The Maybe path caches bio JSON on the data source and emits its feed when
 * the JSON is new or forced. The Completable path may send a remote delete and completes when the
 * response succeeds.
 */
package favorite.rx

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository
import li.yapp.sdk.features.telretor.YLBioRemoteDataSource
import li.yapp.sdk.model.gson.fragmented.YLBioJSON

class FavoriteSubscriber private constructor(
    val target: Any,
    val ref: Any,
    val run: Boolean
) : MaybeOnSubscribe<YLBioJSON.Feed>, CompletableOnSubscribe {

    constructor(target: YLBioRemoteDataSource, run: Boolean, ref: YLBioJSON) : this(target, ref, run)

    constructor(run: Boolean, target: YLFavoriteRepository, ref: String) : this(target, ref, run)

    /**
     * Ends with onComplete and no value only when a cached JSON exists, run is false and both
     * signatures match. For example, a refetch whose signature is unchanged emits nothing.
     */
    override fun subscribe(emitter: MaybeEmitter<YLBioJSON.Feed>) {
        target as YLBioRemoteDataSource
        val bioJson = ref as YLBioJSON
        val current = target.bioJson
        // When nothing is cached, or run is set, the new JSON is always stored and passed to onSuccess.
        if (current != null) {
            if (run) {
                // The JSON is stored before onSuccess, so anything reading target.bioJson during
                // emission already sees the new value.
                target.bioJson = bioJson
                emitter.onSuccess(bioJson.feed)
            } else if (current.signature() != bioJson.signature()) {
                target.bioJson = bioJson
                emitter.onSuccess(bioJson.feed)
            } else {
                emitter.onComplete()
            }
        } else {
            target.bioJson = bioJson
            emitter.onSuccess(bioJson.feed)
        }
    }

    override fun subscribe(emitter: CompletableEmitter) {
        target as YLFavoriteRepository
        ref as String
        if (run) {
            val response = target.remoteDataSource.deleteFavorite(ref)
            // Because the request runs on the computation scheduler, this method returns before
            // the emitter is signalled. The result reaches the emitter through the two
            // FavoriteResponseConsumer instances.
            response.subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(ConsumerSingleObserver(FavoriteResponseConsumer(emitter, 0),
                    FavoriteResponseConsumer(emitter, 1)))
        } else {
            // With run false, the delete is skipped and the Completable finishes at once as if it
            // had succeeded.
            emitter.onComplete()
        }
    }

}
