package li.yapp.sdk.repository.activity

import io.reactivex.Observable
import io.reactivex.Single

import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.model.api.YLService
import li.yapp.sdk.model.gson.fragmented.YLBigBangJSON
import li.yapp.sdk.model.gson.fragmented.YLBootstrapJSON
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON

class YLBigBangRemoteDataSource(
    private val service: YLService,
    private val defaultManager: YLDefaultManager
) {
    /**
     * applicationDeviceId と tabbar の取得を行います。
     *
     * APIから取得します。
     *
     * @param headerMap applicationDeviceId と tabbar のリクエスト用ヘッダー
     * @return applicationDeviceId と tabbar
     */
    fun requestApplicationDeviceId(headerMap: Map<String, String>): Observable<YLBigBangJSON> {
        // Passes any request error through unchanged as Observable.error, so callers still see the
        // original Throwable.
        val errorFallback = io.reactivex.functions.Function<Throwable, Observable<YLBigBangJSON>> {
            Observable.error<YLBigBangJSON>(it)
        }
        return service.requestBigBang(headerMap)
            .onErrorResumeNext(errorFallback)
    }

    /**
     * フレデレーションIDの取得を行います。
     *
     * APIから取得します。
     *
     * @param headerMap フェデレーションID の取得用ヘッダー
     * @return フェデレーションID
     */
    fun requestBootstrap(headerMap: Map<String, String>): Observable<YLBootstrapJSON> {
        return service.requestBootstrap(headerMap)
    }
    /**
     * Fetches the tabbar directly from the API; nothing is read from or written to local storage
     * here.
     */
    fun requestTabBar(queryMap: Map<String, String>): Single<YLTabbarJSON>{
        return service.requestTabBar(queryMap)
    }

    companion object
}
