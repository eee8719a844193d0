package li.yapp.sdk.repository.activity

import io.reactivex.Completable
import io.reactivex.Observable

import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.model.gson.fragmented.YLBigBangJSON
import li.yapp.sdk.model.gson.fragmented.YLBootstrapJSON
import li.yapp.sdk.model.gson.fragmented.YLFederation

/**
 * Reads and writes the cached bigbang data (the ADID of the current SKU) and federated ids
 * through YLDefaultManager.
 */
class YLBigBangLocalDataSource internal constructor(
    internal val defaultManager: YLDefaultManager
) {
    /**
     * 一時保存している applicationDeviceId と tabbar の取得を行います。
     *
     * @return 保存している applicationDeviceId と tabbar
     */
    fun requestApplicationDeviceId(): Observable<YLBigBangJSON> {
        return Observable.create<YLBigBangJSON> {
            // Emits the ADID stored for the SKU once and completes; a missing SKU or ADID is an
            // error, which the repository treats as "not cached".
            val sku = defaultManager.sku
            if (sku.isEmpty()) {
                it.onError(NullPointerException("SKUがnullまたは空文字列"))
            } else {
                val adid = defaultManager.getADID(sku)
                if (adid.isEmpty()) {
                    it.onError(NullPointerException("ADIDがnullまたは空文字列"))
                } else {
                    it.onNext(YLBigBangJSON(adid))
                    it.onComplete()
                }
            }
        }
    }

    /**
     * 一時保存している applicationDeviceId と tabbar の保存を行います。
     *
     * @param bigBangJSON applicationDeviceId と tabbar
     */
    fun saveApplicationDeviceId(bigBangJSON: YLBigBangJSON): Completable {
        return Completable.create {
            // The ADID is keyed by the last SKU, so without one nothing is written and the
            // Completable errors.
            val lastSKU = defaultManager.sku
            if (lastSKU.isEmpty()) {
                it.onError(NullPointerException("SKUがnullまたは空文字列"))
            } else {
                defaultManager.setADID(lastSKU, bigBangJSON.adid)
                it.onComplete()
            }
        }
    }

    /**
     * フェデレーションIDの保存を行います。
     *
     * @param bootstrapJson フェデレーションID
     */
    fun saveFederatedIds(bootstrapJson: YLBootstrapJSON): Completable {
        return Completable.create {
            // Only the first KARTE federation's id is stored; with none, the stored id is left as
            // is.
            val karteList = bootstrapJson.federations.filter { it.name == YLFederation.Name.KARTE.value }
            if (karteList.isNotEmpty()) defaultManager.karteId = karteList[0].id
            it.onComplete()
        }
    }

    companion object
}
