/*
 * Applies a value emitted by an RxJava stream to a target chosen by constructor: mode 0 shows an
 * error dialog, modes 1 to 3 copy loaded coupon detail, coupon list or bio data into their
 * ViewModel, and mode 4 syncs a root fragment child's visible hint with the online flag. Each
 * constructor fixes the mode and stores its target in the shared owner field, which accept casts
 * back. The online flag is captured once at construction. Modes 1 to 3 show a network warning when
 * offline but still apply the data.
 */
package app.callbacks2

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import li.yapp.sdk.R
import li.yapp.sdk.features.coupon.domain.YLCoupon
import li.yapp.sdk.features.coupon.domain.YLCouponCell
import li.yapp.sdk.features.coupon.domain.YLCouponData
import li.yapp.sdk.features.coupon.domain.YLCouponDetailCell
import li.yapp.sdk.features.coupon.domain.YLCouponDetailData
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel
import li.yapp.sdk.features.telretor.YLBioViewModel
import li.yapp.sdk.features.telretor.data.YLBioCarouselCell
import li.yapp.sdk.features.telretor.data.YLBioData
import li.yapp.sdk.features.telretor.data.YLBioDividedCell
import li.yapp.sdk.features.telretor.data.YLBioNormalCell
import li.yapp.sdk.features.telretor.data.YLBioSearchBarCell
import li.yapp.sdk.view.fragment.YLRootFragment

/**
 * ViewModelの状態に依存する処理の修飾子
 */
class ViewModelDataConsumer private constructor(
    /**
     * 処理種別モード
     */
    val mode: Int,
    val online:  Boolean,
    val owner: Any
) : Consumer<Any?> {

    /**
     * @param owner 操作対象フラグメント
     * @param online 子フラグメントに設定する表示状態
     */
    constructor(owner: YLRootFragment, online:  Boolean):
            this(4, online, owner)

    /**
     * @param online ネットワークの接続状態
     * @param owner 操作対象ViewModel
     */
    constructor(online:  Boolean, owner: YLCouponDetailViewModel):
            this(1, online, owner)

    /**
     * @param online ネットワークの接続状態
     * @param owner 操作対象ViewModel
     */
    constructor(online:  Boolean, owner: YLCouponViewModel):
            this(2, online, owner)

    /**
     * @param online ネットワークの接続状態
     * @param owner 操作対象ViewModel
     */
    constructor(online:  Boolean, owner: YLBioViewModel):
            this(3, online, owner)

    /**
     * @param online 未使用
     * @param owner エラー時に表示するダイアログ
     */
    constructor(online:  Boolean, owner: AlertDialog.Builder):
            this(0, online, owner)

    /**
     * The payload type depends on mode: Throwable for 0, YLCouponDetailData for 1, YLCouponData
     * for 2, YLBioData for 3 and a nullable Long for 4.
     */
    override fun accept(`object`: Any?) {
        when (mode) {
            /*
            エラー時にダイアログを表示します
             */
            0 -> {
                // Mode 0 ignores online.
                val dialogBuilder: AlertDialog.Builder = owner as AlertDialog.Builder

                val throwable: Throwable = `object` as Throwable

                throwable.message
                // A new dialog is created and shown for every error received.
                dialogBuilder.create().show()
            }

            /*
            ViewModelの状態に依存する処理します
             */
            1 -> {
                // The warning below does not stop the update; offline data is applied like online
                // data.
                val viewModel: YLCouponDetailViewModel = owner as YLCouponDetailViewModel

                val couponDetailData: YLCouponDetailData = `object` as YLCouponDetailData

                if (!online) {
                    viewModel.callback?.showNetworkWarning()
                }
                couponDetailData.title
                // The old image URL is read before couponData is overwritten, so the download
                // check further down can compare against it.
                val prevImageUrl: String? = viewModel.couponData.value?.imageUrl
                // apply copies the previous cell's closeVisibility into the new cell before
                // assignment, so it survives reloads; with no previous cell it becomes null.
                viewModel.couponData.value =
                    couponDetailData.couponData.apply {
                        closeVisibility.value =
                            viewModel.couponData.value?.closeVisibility?.value
                    }
                viewModel.informationCells.value = couponDetailData.informationCells

                // The previous request is disposed before pendingRequest may be reassigned below.
                viewModel.disposeRequest()
                val data: YLCouponDetailCell? = viewModel.couponData.value
                val cpn: YLCoupon? = data?.coupon
                // A REMAIN coupon with remain 0 starts no timer.
                if (cpn != null && cpn.type == YLCoupon.Type.REMAIN && cpn.remain > 0L) {
                    // 残り回数を表示し、1秒ごとに更新する
                    val remains: Ref.LongRef = Ref.LongRef().apply {
                        // The LongRef is shared with DialogAndFavoriteConsumer, which receives
                        // each tick; the expiration text is first updated at once, for example
                        // with 5 when remain is 5, before the first one-second tick.
                        element = cpn.remain
                    }
                    viewModel.updateExpirationText(remains.element)
                    // Ticks are produced on the computation scheduler and delivered on the main
                    // thread.
                    viewModel.pendingRequest =
                        Observable.interval(
                            1L,
                            TimeUnit.SECONDS
                        )
                            .repeat()
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                DialogAndFavoriteConsumer(
                                    remains,
                                    viewModel
                                )
                            )
                }

                // countdownHidden comes from isCountdownStarted, so the check below reads a
                // countdown coupon whose countdown has already started.
                viewModel.autoUse = couponDetailData.couponData.isCountdown
                viewModel.countdownHidden =
                    couponDetailData.couponData.isCountdownStarted
                viewModel.remainingSeconds =
                    couponDetailData.couponData.countdownTime
                couponDetailData.couponData.nowDate
                viewModel.expirationDate =
                    couponDetailData.couponData.expiration?.to?.date
                // The countdown resumes only when all three conditions hold; for example, a
                // started countdown with countdownRemainTime 0 is not restarted.
                if (viewModel.autoUse && viewModel.countdownHidden && couponDetailData.couponData.countdownRemainTime > 0) {
                    // カウントダウンの残り時間があればカウントダウンを再開する
                    viewModel.countdownSeconds =
                        couponDetailData.couponData.countdownRemainTime
                    viewModel.callback?.showCountdownCoupon()
                    viewModel.startCountdown()
                }
                viewModel.qrCodeRequired = couponDetailData.couponData.isQrCoupon
                viewModel.useButtonEnabled =
                    couponDetailData.couponData.useButtonEnabled
                // The image is downloaded only when visible, non-empty and different from the
                // previous URL, so reloading the same coupon does not fetch it again.
                if (couponDetailData.couponData.imageVisibility == View.VISIBLE
                    && couponDetailData.couponData.imageUrl.isNotEmpty()
                    && couponDetailData.couponData.imageUrl != prevImageUrl
                ) {
                    viewModel.callback?.downloadImage(couponDetailData.couponData.imageUrl)
                }
                // These callbacks run in this order after all ViewModel fields have been set,
                // ending with the screen event.
                viewModel.callback?.switchFavorite(couponDetailData.isFavorite)
                viewModel.callback?.createViews()
                viewModel.callback?.sendScreen(couponDetailData.title, couponDetailData.id)
            }

            /*
            ViewModelの状態に依存する処理します
             */
            2 -> {
                // Mode 2 replaces or updates the coupon list cells.
                val viewModel: YLCouponViewModel = owner as YLCouponViewModel

                val couponData: YLCouponData = `object` as YLCouponData

                if (!online) {
                    viewModel.callback?.showNetworkWarning()
                }
                viewModel.feedTitle = couponData.title

                // クーポンなし表示
                viewModel.noCouponVisibility.value =
                    if (couponData.cells.isEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // All existing countdowns are stopped first; both branches below start countdowns
                // again.
                viewModel.cells.value?.let { cells ->
                    for (cpCl in cells) {
                        cpCl.stopCountdown()
                    }
                }

                // 件数またはクーポンIDが前回と異なる場合はセルを置き換える
                val prevCells: List<YLCouponCell>? = viewModel.cells.value
                // The list counts as changed when there are no previous cells, the sizes differ or
                // any index has a different coupon id; for example, previous ids [1, 2] and new
                // ids [1, 3] count as changed.
                var isChanged = true
                if (prevCells != null && prevCells.size == couponData.cells.size) {
                    isChanged = false
                    for (index in prevCells.indices) {
                        if (prevCells[index].coupon.id != couponData.cells[index].coupon.id) {
                            isChanged = true
                        }
                    }
                }
                // New cell objects are given the ViewModel as callback, their countdowns are
                // started, and they replace the LiveData value.
                if (isChanged) {
                    for (cpCl in couponData.cells) {
                        cpCl.callback = viewModel
                        cpCl.startCountdown(viewModel.getApplication())
                    }
                    viewModel.cells.value = couponData.cells
                } else {
                    // With identical ids, the new values are copied into the existing cell objects
                    // and the LiveData value is not reassigned.
                    viewModel.cells.value?.let { cells ->
                        for (index in cells.indices) {
                            YLCouponCell.copyParam(
                                couponData.cells[index],
                                cells[index]
                            )
                            cells[index].startCountdown(viewModel.getApplication())
                        }
                    }
                }

                // The screen event is sent in both branches.
                viewModel.callback?.sendScreen(couponData.title, couponData.id)
            }

            /*
            ViewModelの状態に依存する処理します
             */
            3 -> {
                // Mode 3 loads bio data into its ViewModel.
                val viewModel: YLBioViewModel = owner as YLBioViewModel

                val bioData: YLBioData = `object` as YLBioData

                if (!online) {
                    viewModel.callBack?.showNetworkWarning()
                }
                // historySaved is reset on every load.
                viewModel.historySaved = false
                viewModel.title = bioData.title
                viewModel.id = bioData.id

                // The screen event is sent before the cells are published.
                viewModel.callBack?.sendScreen(viewModel.title, viewModel.id)

                // Only these four cell types get the ViewModel as callback; cells of any other
                // type are published unchanged.
                bioData.cells.forEach {
                    when (it) {
                        is YLBioNormalCell -> {
                            it.callback = viewModel
                        }
                        is YLBioDividedCell -> {
                            it.callback = viewModel
                        }
                        is YLBioSearchBarCell -> {
                            it.callback = viewModel
                        }
                        is YLBioCarouselCell -> {
                            it.callback = viewModel
                        }
                    }
                }

                viewModel.cells.value = bioData.cells
                viewModel.brightness.value = bioData.brightness

                // The loading dialog is hidden only after cells and brightness are set.
                viewModel.callBack?.hideLoadingDialog()
            }

            /*
            子フラグメントの表示状態を更新します
             */
            4 -> {
                // Mode 4 updates the visible hint of the child in R.id.content_fragment.
                val rootFragment: YLRootFragment = owner as YLRootFragment

                // A null tick is allowed; a tick of 10 skips the update, while null or any other
                // value, such as 3, applies it.
                val tick: Long? = `object` as Long?

                if (tick == null || tick != 10L) {
                    // Nothing happens while the root fragment is not added.
                    if (rootFragment.isAdded) {
                        val fragment: Fragment? =
                            rootFragment.childFragmentManager
                                .findFragmentById(R.id.content_fragment)
                        if (fragment != null) {
                            // The hint is written only when it differs from online, so repeated
                            // ticks with the same state make no changes.
                            if (fragment.userVisibleHint != online) {
                                fragment.userVisibleHint = online
                            }
                        }
                    }
                }
            }
        }
    }
}
