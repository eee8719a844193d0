package li.yapp.sdk.repository.activity

import android.app.Application
import android.content.Context

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single

import li.yapp.sdk.model.gson.fragmented.YLBigBangJSON
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.support.YLKarteTracker

/**
 * boot strapモデル.
 *
 * @param application Application
 * @param localDataSource ローカルデータを管理するモデル
 * @param remoteDataSource リモートデータを管理するモデル
 */
class YLBigBangRepository(
    internal val application: Application,
    localDataSource: YLBigBangLocalDataSource,
    remoteDataSource: YLBigBangRemoteDataSource
) {
    internal val localDataSource: YLBigBangLocalDataSource = localDataSource
    internal val remoteDataSource: YLBigBangRemoteDataSource = remoteDataSource

    /**
     * ローカルから applicationDeviceId と Tabbar をとり、
     *
     * 見つかればそのまま、
     * 見つからなければAPIから取得してローカルに保存する。
     *
     * @param headerMap applicationDeviceId と Tabbar の取得用ヘッダー
     * @return applicationDeviceId と Tabbar
     */
    fun requestApplicationDeviceId(headerMap: Map<String, String>): Observable<YLBigBangJSON>{
        // A local read error is treated as an empty cache, so the API is tried instead of failing;
        // a non-empty adid is reused as is.
        return localDataSource.requestApplicationDeviceId()
            .onErrorReturn { YLBigBangJSON() }
            .flatMap { bigBang ->
                if (bigBang.adid.isEmpty()) {
                    remoteDataSource.requestApplicationDeviceId(headerMap)
                } else {
                    Observable.just(bigBang)
                }
            }
            .doOnNext { localDataSource.saveApplicationDeviceId(it).subscribe() }
    }
    /**
     * APIから フェデレーションID を取得してローカルに保存する。
     *
     * @param headerMap フェデレーションID の取得用ヘッダー
     */
    fun requestBootstrap(headerMap: Map<String, String>): Completable {
        // The returned Completable finishes only after the federated ids have been saved; an API
        // or save error ends it with that error.
        return remoteDataSource.requestBootstrap(headerMap)
            .flatMapCompletable { localDataSource.saveFederatedIds(it) }
            .andThen(CompletableSource { observer ->
                observer.onComplete()
            })
    }
    fun requestTabBar(queryMap: Map<String, String>): Single<YLTabbarJSON>{
        return remoteDataSource.requestTabBar(queryMap)
    }

    companion object {
        /**
         * karte が設定された app の modelNumber.
         */
        private val bigBangSkus: Array<String> = arrayOf("DD3411E5")

        /**
         * ビックバンAPIを実行すべきかの調査します。
         *
         * @param context Context
         * @return ビックバンAPIを実行すべきならば true
         */
        fun needBigBang(context: Context, sku: String): Boolean {
            // Both conditions must hold: Karte tracking enabled for this context and the sku
            // listed in bigBangSkus.
            return YLKarteTracker.isEnabled(context) && bigBangSkus.contains(sku)
        }
    }
}
