package li.yapp.sdk.repository.activity

import io.reactivex.Completable
import io.reactivex.Observable

import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.model.gson.fragmented.YLBigBangJSON
import li.yapp.sdk.model.gson.fragmented.YLBootstrapJSON

/**
 * Reads and writes the cached bigbang data and federated ids through YLDefaultManager.
 */
class YLBigBangLocalDataSource(
    private val defaultManager: YLDefaultManager
) {
    /**
     * 一時保存している applicationDeviceId と tabbar の取得を行います。
     *
     * @return 保存している applicationDeviceId と tabbar
     */
    fun requestApplicationDeviceId(): Observable<YLBigBangJSON> {
        return Observable.create<YLBigBangJSON> {
            // Emits the stored value once and completes; the repository treats an empty
            // applicationDeviceId as "not cached".
            it.onNext(defaultManager.bigBang)
            it.onComplete()
        }
    }

    /**
     * 一時保存している applicationDeviceId と tabbar の保存を行います。
     *
     * @param bigBangJSON applicationDeviceId と tabbar
     */
    fun saveApplicationDeviceId(bigBangJSON: YLBigBangJSON): Completable {
        return Completable.create {
            defaultManager.setBigBang(bigBangJSON)
            // The tabbar version is stored alongside the bigbang data, taken from the same JSON.
            defaultManager.setAppTabbarVersion(bigBangJSON.version)
            it.onComplete()
        }
    }

    /**
     * フェデレーションIDの保存を行います。
     *
     * @param bootstrapJson フェデレーションID
     */
    fun saveFederatedIds(bootstrapJson: YLBootstrapJSON): Completable {
        return Completable.create {
            defaultManager.setFederatedIds(bootstrapJson)
            it.onComplete()
        }
    }

    companion object
}
