/*
 * Holds five RxJava Function behaviours in one class, chosen by a type code that each public
 * constructor stores with its two objects. apply casts obj1, obj2 and the input back to the types
 * that constructor implies. Type 0 deletes a coupon's records and checks the count, and types 1
 * and 2 build view data from feed JSON through YLBioEntityParser. Type 3 retries the device-ID
 * request with a new X-UUID header after an HTTP 409. Type 4 passes on a response that already has
 * an adid, or requests one.
 */
package app.seldetix

import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableError
import io.reactivex.internal.operators.observable.ObservableJust
import li.yapp.sdk.features.coupon.domain.YLCouponManager
import li.yapp.sdk.features.telretor.YLBioUseCase
import li.yapp.sdk.features.telretor.data.YLBioCallback
import li.yapp.sdk.features.telretor.data.YLBioCell
import li.yapp.sdk.features.telretor.data.YLBioData
import li.yapp.sdk.features.telretor.data.YLBioEntityParser
import li.yapp.sdk.features.news.data.api.YLPrJSON
import li.yapp.sdk.features.news.domain.entity.YLPrDetailData
import li.yapp.sdk.features.news.domain.usecase.YLPrDetailUseCase
import li.yapp.sdk.model.gson.fragmented.YLBigBangJSON
import li.yapp.sdk.model.gson.fragmented.YLBioJSON
import li.yapp.sdk.repository.activity.YLBigBangRemoteDataSource
import li.yapp.sdk.repository.activity.YLBigBangRepository
import retrofit2.HttpException

/**
 * The constructor is private, so each type code 0 to 4 only comes paired with the obj1 and obj2
 * types that apply later casts to.
 */
class ChainedFunction private constructor(val type: Int, val obj1: Any, val obj2: Any) : Function<Any, Any> {

    constructor(headerMap: Map<String, String>, remoteDataSource: YLBigBangRemoteDataSource) : this(3, headerMap, remoteDataSource) {}

    constructor(manager: YLCouponManager, couponId: String) : this(0, manager, couponId) {}

    constructor(usecase: YLBioUseCase, callback: YLBioCallback) : this(1, usecase, callback) {}

    constructor(usecase: YLPrDetailUseCase, callback: YLBioCallback) : this(2, usecase, callback) {}

    constructor(repository: YLBigBangRepository, headerMap: Map<String, String>) : this(4, repository, headerMap) {}

    @Throws(Exception::class)
    override fun apply(t: Any): Any{
        val type = type
        when (type) {
            0 -> {
                val manager = obj1 as YLCouponManager
                val couponId = obj2 as String
                val couponList = t as List<*>
                // The result stays 0 when the incoming list is empty, so no delete runs and 0 is
                // returned.
                var result: Long = 0
                if (!couponList.isEmpty()) {
                    result = manager.database.relationOfYLCoupon().deleter().couponIdEq(couponId).execute().toLong()
                    // The delete must remove exactly as many rows as the list held. For example, 3
                    // listed coupons with 2 deleted rows throws and fails the stream.
                    if (result != couponList.size.toLong()) {
                        throw Exception("レコード削除失敗: couponId=$couponId")
                    }
                }
                return result
            }
            1 -> {
                val usecase = obj1 as YLBioUseCase
                val callback = obj2 as YLBioCallback
                val bioJson = t as YLBioJSON.Feed
                // A missing entry array gives an empty cell list, and a missing device brightness
                // defaults to 0.
                val list = bioJson.entry?.let { YLBioEntityParser.makeCommonList(usecase.application, it, usecase.searchBarHistoryRepository, callback) } as List<YLBioCell>? ?: emptyList()
                return YLBioData(bioJson.title, bioJson.id, bioJson.device?.brightness ?: 0, list)
            }
            2 -> {
                val usecase = obj1 as YLPrDetailUseCase
                val callback = obj2 as YLBioCallback
                val entity = t as Pair<Boolean, YLPrJSON>
                val list = entity.second.feed.entry?.let { YLBioEntityParser.makePrList(usecase.context, it, usecase.searchBarHistoryRepository, callback) } ?: emptyList()
                return YLPrDetailData(entity.first, entity.second.feed.title, entity.second.feed.id, list)
            }
            3 -> {
                val headerMap = obj1 as Map<String, String>
                val remoteDataSource = obj2 as YLBigBangRemoteDataSource
                val error = t as Throwable
                if (error is HttpException) {
                    // Only a 409 retries. Any other HTTP code or non-HTTP error is emitted again
                    // unchanged as an error Observable.
                    if (error.code() == 409) {
                        // adid取得失敗
                        // UUIDを再生成しリトライ
                        val retryHeader = headerMap.toMutableMap()
                        retryHeader["X-UUID"] = remoteDataSource.defaultManager.getUUID(true)
                        return remoteDataSource.requestApplicationDeviceId(retryHeader)
                    }
                }
                return ObservableError<YLBigBangJSON>(Functions.justCallable(error))
            }
            else -> {
                val repository = obj1 as YLBigBangRepository
                val headerMap = obj2 as Map<String, String>
                val bigBang = t as YLBigBangJSON
                // A non-empty adid is emitted as a single-item Observable, and an empty adid
                // starts a new request with the captured headers.
                if (0 < bigBang.adid.length) {
                    return ObservableJust<YLBigBangJSON>(bigBang)
                } else {
                    return repository.remoteDataSource.requestApplicationDeviceId(headerMap)
                }
            }
        }
    }
}
