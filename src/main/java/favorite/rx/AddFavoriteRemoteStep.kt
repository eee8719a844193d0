package favorite.rx

import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository

class AddFavoriteRemoteStep(val flag: Boolean,
                            val target: YLFavoriteRepository,
                            val favoriteId: String) : CompletableSource {
    override fun subscribe(observer: CompletableObserver) {
        // When flag is false, no request is sent and onComplete() is called at once.
        if (flag) {
            val response = target.remoteDataSource.addFavorite(favoriteId)
            // Subscribes and observes on the computation scheduler. Consumer mode 0 takes the response and mode
            // 1 takes the error.
            response.subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(ConsumerSingleObserver(FavoriteCompletionConsumer(observer, 0),
                    FavoriteCompletionConsumer(observer, 1)))
        } else {
            observer.onComplete()
        }
    }

}
