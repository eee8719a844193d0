package li.yapp.sdk.repository.activity

import io.reactivex.Observable
import io.reactivex.Single

import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.model.api.YLService
import li.yapp.sdk.model.gson.fragmented.YLBigBangJSON
import li.yapp.sdk.model.gson.fragmented.YLBootstrapJSON
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import retrofit2.HttpException

class YLBigBangRemoteDataSource internal constructor(
    private val service: YLService,
    internal val defaultManager: YLDefaultManager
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
        // Only HTTP 409 (the ADID could not be issued) is retried, once per 409, with a freshly
        // generated UUID; every other error is passed on unchanged.
        val errorFallback = io.reactivex.functions.Function<Throwable, Observable<YLBigBangJSON>> {
            if (it is HttpException && it.code() == 409) {
                val retryHeader = headerMap.toMutableMap()
                retryHeader["X-UUID"] = defaultManager.getUUID(true)
                requestApplicationDeviceId(retryHeader)
            } else {
                Observable.error<YLBigBangJSON>(it)
            }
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
