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
        // When flag is false, no request is sent and a() is called at once.
        if (flag) {
            val response = target.remoteDataSource.addFavorite(favoriteId)
            // Subscribes and observes on Schedulers.b. Consumer mode 0 takes the response and mode
            // 1 takes the error.
            response.l(Schedulers.b).i(Schedulers.b).a(ConsumerSingleObserver(FavoriteCompletionConsumer(observer, 0),
                    FavoriteCompletionConsumer(observer, 1)))
        } else {
            observer.a()
        }
    }

}
