/*
 * Bundles many unrelated callbacks into one object. Each constructor stores a target, a payload
 * and a kind number, and whichever interface method the caller invokes casts target and payload
 * back to the types that kind stored. The Rx subscribe methods branch on kind to pick between two
 * jobs: caching a newer AR or shop JSON in a Maybe, building a coupon or resolving a purchase in a
 * Single, or saving bootstrap or ADID data in a Completable. The listener methods and the HTTP
 * Observable ignore kind and always read one fixed pair of types, so a task must be built with the
 * constructor that matches the callback it will serve.
 */
package app.dispatch2

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.Purchase
import com.google.android.gms.maps.GoogleMap

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.launch

import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLActivationCodeManager
import li.yapp.sdk.features.ar.data.YLARCoreAugmentedImageRemoteDataSource
import li.yapp.sdk.features.ar.data.api.YLARCoreAugmentedImageJSON
import li.yapp.sdk.features.coupon.data.YLCouponDetailLocalDataSource
import li.yapp.sdk.features.coupon.data.api.YLCouponDetailJSON
import li.yapp.sdk.features.coupon.domain.YLCoupon
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel
import li.yapp.sdk.features.coupon.presentation.viewmodel.switchFavoriteSaveDone
import li.yapp.sdk.features.coupon.presentation.viewmodel.useCouponUsed
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaCategoryFragment
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaSearchFragment
import li.yapp.sdk.features.shop.data.YLShopRemoteDataSource
import li.yapp.sdk.features.shop.data.api.YLShopJSON
import li.yapp.sdk.features.shop.presentation.view.YLShopMapFragment
import li.yapp.sdk.fragment.YLPDFFragment
import li.yapp.sdk.model.gson.fragmented.YLBigBangJSON
import li.yapp.sdk.model.gson.fragmented.YLBootstrapJSON
import li.yapp.sdk.model.gson.fragmented.YLFederation
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.repository.activity.YLBigBangLocalDataSource
import li.yapp.sdk.rx.request.RequestCacheObservable
import li.yapp.sdk.support.YLBillingClient
import li.yapp.sdk.util.YLNetworkUtil

import okhttp3.Request

/**
 * Calling a method with a kind whose stored types differ from what that method casts to fails with
 * ClassCastException. Each else branch takes every kind not named in its when.
 */
class DispatchTask : YLApplication.OnRetrieveTabbarJSONListener,
    MaybeOnSubscribe<Any?>, SingleOnSubscribe<Any?>, Action,
    YLValviLiaCategoryFragment.SearchParamChangeListener,
    GoogleMap.OnCameraMoveListener, YLNetworkUtil.OnDownloadPDF, CompletableOnSubscribe, ObservableOnSubscribe<Any?> {
    /**
     * Set only by constructors: 1 activation code, 2 AR image, 3 coupon build, 4
     * coupon use, 5 favorite, 6 search, 7 shop, 8 map, 9 PDF, 10 bootstrap, 11 ADID, 12 HTTP, 13
     * purchases. Overrides with one body ignore it.
     */
    val kind: Int
    /**
     * The type depends on kind. For kind 12, for example, target is a Request.Builder and payload
     * is the RequestCacheObservable whose client executes it.
     */
    val target: Any
    val payload: Any

    /**
     * Served by onRetrieve, which checks the tab bar feed for this code.
     */
    internal constructor(target: String, payload: YLActivationCodeManager) {
        kind = 1
        this.target = target
        this.payload = payload
    }

    /**
     * Served by the MaybeEmitter subscribe in its kind 2 branch.
     */
    internal constructor(target: YLARCoreAugmentedImageRemoteDataSource, payload: YLARCoreAugmentedImageJSON) {
        kind = 2
        this.target = target
        this.payload = payload
    }

    /**
     * Served by the SingleEmitter subscribe in its kind 3 branch.
     */
    constructor(target: YLCouponDetailJSON.Feed, payload: YLCouponDetailLocalDataSource) {
        kind = 3
        this.target = target
        this.payload = payload
    }

    /**
     * Served by run in its kind 4 branch, which marks the coupon used.
     */
    constructor(target: YLCouponDetailViewModel, payload: YLCoupon) {
        kind = 4
        this.target = target
        this.payload = payload
    }

    /**
     * Served by the else branch of run. target is the favorite flag read before the switch.
     */
    constructor(target: Boolean, payload: YLCouponDetailViewModel) {
        kind = 5
        this.target = target
        this.payload = payload
    }

    /**
     * Served by changeParam.
     */
    constructor(target: YLValviLiaSearchFragment, payload: SearchDrillDownInfo) {
        kind = 6
        this.target = target
        this.payload = payload
    }

    /**
     * Served by the else branch of the MaybeEmitter subscribe.
     */
    constructor(target: YLShopRemoteDataSource, payload: YLShopJSON) {
        kind = 7
        this.target = target
        this.payload = payload
    }

    /**
     * Served by onCameraMove, whose body is empty.
     */
    constructor(target: YLShopMapFragment, payload: GoogleMap) {
        kind = 8
        this.target = target
        this.payload = payload
    }

    /**
     * Served by onDownload, which pushes the file URL into this emitter.
     */
    constructor(target: YLPDFFragment, payload: ObservableEmitter<String>) {
        kind = 9
        this.target = target
        this.payload = payload
    }

    /**
     * Served by the CompletableEmitter subscribe in its kind 10 branch.
     */
    constructor(target: YLBootstrapJSON, payload: YLBigBangLocalDataSource) {
        kind = 10
        this.target = target
        this.payload = payload
    }

    /**
     * Served by the else branch of the CompletableEmitter subscribe.
     */
    constructor(target: YLBigBangLocalDataSource, payload: YLBigBangJSON) {
        kind = 11
        this.target = target
        this.payload = payload
    }

    /**
     * Served by the ObservableEmitter subscribe.
     */
    constructor(target: Request.Builder, payload: RequestCacheObservable) {
        kind = 12
        this.target = target
        this.payload = payload
    }

    /**
     * Served by the else branch of the SingleEmitter subscribe. target maps keys to
     * Purchase.PurchasesResult values, and payload is the product id.
     */
    constructor(target: Map<*, *>, payload: String) {
        kind = 13
        this.target = target
        this.payload = payload
    }

    override fun subscribe(emitter: MaybeEmitter<Any?>) {
        when (kind) {
            2 -> {
                val remoteDataSource = target as YLARCoreAugmentedImageRemoteDataSource
                val json = payload as YLARCoreAugmentedImageJSON
                val maybeEmitter = emitter
                val localData = remoteDataSource.json
                // let runs only when a cached JSON exists. Its return Unit is a non-local return
                // from subscribe, so control reaches the check below only when nothing was cached.
                val successEither: Unit? =
                    localData?.let { data ->
                        if (data.signature() != json.signature()) {
                            // A differing signature replaces the cache and emits the new feed. An
                            // equal signature completes empty, so subscribers see no update.
                            remoteDataSource.json = json
                            maybeEmitter.onSuccess(json.feed)
                        } else maybeEmitter.onComplete()
                        return Unit
                    }
                if (successEither == null) {
                    // On first load there is nothing to compare, so the JSON is cached and its
                    // feed emitted unconditionally.
                    remoteDataSource.json = json
                    maybeEmitter.onSuccess(json.feed)
                }
            }
            else -> {
                // Uses the same compare-and-cache flow as kind 2, but the whole YLShopJSON is
                // emitted rather than only its feed.
                val remoteDataSource = target as YLShopRemoteDataSource
                val json = payload as YLShopJSON
                val maybeEmitter = emitter
                val shopJson = remoteDataSource.shopJson
                val successEither: Unit? =
                    shopJson?.let {
                        if (it.signature() != json.signature()) {
                            remoteDataSource.shopJson = json
                            maybeEmitter.onSuccess(json)
                        } else maybeEmitter.onComplete()
                        return Unit
                    }
                if (successEither == null) {
                    remoteDataSource.shopJson = json
                    maybeEmitter.onSuccess(json)
                }
            }
        }
    }

    override fun changeParam(param: QueryParamInfo.BaseParam) {
        val fragment = target as YLValviLiaSearchFragment
        val info = payload as SearchDrillDownInfo
        // Only a SingleSelectionParam is accepted. Its one id becomes a one-element selection for
        // this drill-down's section.
        fragment.viewModel.setSelectedParam(info.section, listOf((param as QueryParamInfo.SingleSelectionParam).value.id))
    }

    override fun onCameraMove() {
    }

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        when (kind) {
            3 -> {
                val feed = target as YLCouponDetailJSON.Feed
                val dataSource = payload as YLCouponDetailLocalDataSource
                val feedId = feed.id
                val updated = feed.updated
                // Both values are needed: updated feeds buildCoupon, and feedId looks up the
                // result afterwards. Either being null ends the Single with an error.
                if (feedId == null || updated == null) {
                    val fromNullPointerException =
                        NullPointerException("feed.id または feed.updated が null")
                    emitter.onError(fromNullPointerException)
                    return
                }
                // Build comes first so that getCoupon is only asked for this feed after its coupon
                // has been built.
                dataSource.couponManager.buildCoupon(dataSource.application, feed, updated)
                val coupon = dataSource.couponManager.getCoupon(feedId)
                emitter.onSuccess(coupon)
            }
            else -> {
                // Only the map's values are read; its keys play no part.
                val purchasesResultMap = target as Map<*, *>
                val productId = payload as String
                val purchaseList = ArrayList<Purchase?>()
                // Only results whose billing response code equals 0 contribute. A result whose
                // purchasesList is null is skipped by continue.
                for (purchasesResult in
                    purchasesResultMap.values.filter {
                        (it as Purchase.PurchasesResult)
                        it.billingResult.responseCode == 0
                    }) {
                    purchaseList.addAll((purchasesResult as Purchase.PurchasesResult).purchasesList ?: continue)
                }
                // The first purchase whose skus contain productId wins. For example, "p1" matches
                // a purchase with skus [p1, p2].
                val purchase = purchaseList.firstOrNull { purchase -> purchase?.skus?.contains(productId) == true }
                // A missing or pending purchase gives ERROR with no purchases. Otherwise an
                // acknowledged purchase gives ITEM_ALREADY_OWNED, and an unacknowledged one gives
                // NEED_ACKNOWLEDGE, each carrying that single purchase.
                val purchaseResult =
                    if (purchase == null || purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                        YLBillingClient.YLPurchaseResult(
                            YLBillingClient.YLBillingClientResultType.ERROR,
                            null,
                            null,
                        )
                    } else {
                        if (purchase.isAcknowledged) YLBillingClient.YLPurchaseResult(
                            YLBillingClient.YLBillingClientResultType.ITEM_ALREADY_OWNED,
                            listOf(purchase),
                            null,
                        ) else YLBillingClient.YLPurchaseResult(
                            YLBillingClient.YLBillingClientResultType.NEED_ACKNOWLEDGE,
                            listOf(purchase),
                            null,
                        )
                    }
                // The outcome of the lookup is reported through the result type, not through
                // onError.
                emitter.onSuccess(purchaseResult)
            }
        }
    }

    override fun onDownload(file: File) {
        val fragment = target as YLPDFFragment
        @Suppress("UNCHECKED_CAST")
        val emitter = payload as ObservableEmitter<String>
        // The file is kept on the fragment before the URL is emitted so observers can rely on it.
        fragment.pdfFile = file
        emitter.onNext("file://" + file.path)
    }

    override fun subscribe(emitter: CompletableEmitter) {
        when (kind) {
            10 -> {
                val json = target as YLBootstrapJSON
                val dataSource = payload as YLBigBangLocalDataSource
                try {
                    // Only the first federation whose name matches is used. With no match, karteId
                    // is left as it was and the Completable still completes.
                    val karteList = json.federations.filter { it.name == YLFederation.Name.KARTE.value }
                    if (karteList.isNotEmpty()) dataSource.defaultManager.karteId = karteList[0].id
                    emitter.onComplete()
                } catch (t: Throwable) {
                    emitter.onError(t)
                }
            }
            else -> {
                val dataSource = target as YLBigBangLocalDataSource
                val json = payload as YLBigBangJSON
                try {
                    val lastSKU = dataSource.defaultManager.sku
                    // The ADID is stored against the last saved SKU, so a null or empty SKU ends
                    // with an error instead of saving.
                    if (lastSKU.isNullOrEmpty()) {
                        val fromNullableException =
                            NullPointerException("SKUがnullまたは空文字列")
                        emitter.onError(fromNullableException)
                    } else {
                        dataSource.defaultManager.setADID(lastSKU, json.adid)
                        emitter.onComplete()
                    }
                } catch (t: Throwable) {
                    emitter.onError(t)
                }
            }
        }
    }

    override fun onRetrieve(json: YLTabbarJSON?) {
        val activationCode = target as String
        val mManager = payload as YLActivationCodeManager
        for (contributor in json!!.feed.contributor
            .filter { contributor -> contributor.uri == "native://?code=${activationCode}" }) mManager.defaultManager.activationCode =
            activationCode
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val builder = target as Request.Builder
        val future = payload as RequestCacheObservable
        val httpEmitter = emitter
        // Skips the blocking request entirely when the subscriber has already disposed.
        if (!httpEmitter.isDisposed) {
            val request = builder.build()
            try {
                val response = future.client.newCall(request).execute()
                // A non-success HTTP status becomes an error. A success emits the response once,
                // then completes.
                if (!response.isSuccessful) httpEmitter.onError(Throwable("Cant connect"))
                else {
                    httpEmitter.onNext(response)
                    httpEmitter.onComplete()
                }
            } catch (e: Exception) {
                // Network and I/O failures from execute surface as onError instead of escaping
                // subscribe.
                httpEmitter.onError(e)
            }
        }
    }

    override fun run() {
        // Used as the title fallback when no coupon data is loaded.
        var titleIndex = ""
        var coupon: MutableLiveData<String>? = null
        when (kind) {
            4 -> {
                val viewModel = target as YLCouponDetailViewModel
                val coupon_ = payload as YLCoupon
                val callback = viewModel.callback
                if (callback != null) {
                    // The QR value is sent only when the coupon requires one. A missing coupon id
                    // falls back to an empty string.
                    callback.sendUseEvent(
                        if (viewModel.qrCodeRequired) viewModel.qrCodeValue else null,
                        viewModel.couponData.value?.coupon?.id ?: "",
                        viewModel.couponData.value?.let { data -> data.title } ?: titleIndex,
                    )
                }
                // One timestamp is shared by lastUsedDate and the displayed used date so they
                // always agree.
                val useDate = Date()
                // The coupon is flagged used before either branch below runs, so later saves and
                // countdown handling see it as used.
                coupon_.used = true
                coupon_.lastUsedDate = useDate.time
                // Auto-use coupons go through the countdown path and stop the timer. Other coupons
                // show the used state and save asynchronously in viewModelScope.
                if (viewModel.autoUse) {
                    viewModel.callback?.useCountdownCoupon()
                    viewModel.couponData.value?.let { data -> viewModel.couponUseCase.useCountdownCoupon(data) }
                    viewModel.cancelCountdown()
                } else {
                    viewModel.callback?.showUsedCoupon()
                    viewModel.viewModelScope.launch {
                        useCouponUsed(coupon_, viewModel)
                    }
                }
                val sdf = SimpleDateFormat(viewModel.getApplication<Application>().getString(R.string.coupon_used_date_format))
                coupon = viewModel.couponData.value?.usedDate
                // If couponData or its usedDate is null, no formatted date is posted.
                coupon?.value = sdf.format(useDate)
            }
            else -> {
                val favorite = target as Boolean
                val viewModel = payload as YLCouponDetailViewModel
                // The favorite event is sent only while target is false, meaning before the coupon
                // becomes a favorite.
                if (!favorite) {
                    viewModel.callback?.let { callback ->
                        callback.sendFavoriteEvent(
                            viewModel.couponData.value?.coupon?.id ?: "",
                            viewModel.couponData.value?.let { data -> data.title } ?: titleIndex,
                        )
                    }
                }
                // The save runs whether or not an event was sent.
                viewModel.viewModelScope.launch {
                    switchFavoriteSaveDone()
                }
            }
        }
    }
}
