/*
 * A single Rx consumer that performs one of fourteen UI or data actions, chosen by the integer
 * kind that each secondary constructor fixes along with the one object it stores in any. At
 * emission time, accept casts both the emitted value and any to the types that kind expects and
 * acts on them. Kinds 0, 1, 3, 5, 7 and 11 expect a Throwable, kinds 4 and 6 expect a Long tick,
 * kind 10 expects a Notification, and the rest expect data. A caller must subscribe an instance
 * only to a stream whose item type matches its kind, or a cast fails.
 */
package app.callbacks2

import android.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Notification
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.exception.YLException
import li.yapp.sdk.features.catalog.presentation.view.YLProductDetailVerticalFragment
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaListViewModel
import li.yapp.sdk.features.telretor.YLBioViewModel
import li.yapp.sdk.features.news.presentation.viewmodel.YLPrDetailViewModel
import li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel
import li.yapp.sdk.fragment.YLWeldetorFragment
import li.yapp.sdk.interfaces.YLProgressDialogInterface
import li.yapp.sdk.model.gson.fragmented.YLBigBangJSON
import li.yapp.sdk.model.gson.fragmented.YLNotifyNotificationJSON
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.repository.activity.YLBigBangRepository
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.viewmodel.activity.YLMainViewModel
import app.pointcard.listeners.MultiRoleHandler

/**
 * Rx consumer whose action is chosen by [kind], set by each constructor.
 */
class ActionConsumer private constructor(
    val kind: Int,
    val any: Any
) : Consumer<Any> {
    /**
     * The when picks the branch only by kind, so a value of the wrong type for that kind raises
     * ClassCastException at its cast.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> {
                val throwable = p0 as Throwable
                val builder = any as AlertDialog.Builder
                // The shown dialog does not depend on the error; a new dialog is created from the
                // stored builder on every call.
                builder.create().show()
            }

            1 -> {
                val throwable = p0 as Throwable
                val fragment = any as YLProductDetailVerticalFragment
                fragment.showReloadDataErrorSnackbar()
            }

            2 -> {
                val favoriteSet = p0 as Set<String>
                val viewModel = any as YLValviLiaListViewModel
                // The favorite id set is replaced by a mutable copy first; cells are re-flagged
                // only if the cell list already holds a value, so a null list updates just the id
                // set.
                viewModel.favoriteIds = favoriteSet.toMutableSet()
                viewModel.productListCells.value?.let { currentItems ->
                    viewModel._productListCells.value = viewModel.applyFavoriteFlags(currentItems, favoriteSet)
                }
            }

            3 -> {
                val throwable = p0 as Throwable
                val viewModel = any as YLBioViewModel
                // YLException in preview mode shows its own message, or no_data_found when that
                // message is null; outside preview, and for any other throwable, no_data_found is
                // shown.
                val errorMessage = when (throwable) {
                    is YLException -> viewModel.getApplication<YLApplication>().run {
                        if (isPreview) throwable.getMessage(this) ?: getString(R.string.no_data_found)
                        else getString(R.string.no_data_found)
                    }
                    else -> viewModel.getApplication<YLApplication>().getString(R.string.no_data_found)
                }
                // With a null callBack, neither the snackbar nor the hiding of the loading dialog
                // happens.
                viewModel.callBack?.showErrorSnackbar(errorMessage)
                viewModel.callBack?.hideLoadingDialog()
            }

            4 -> {
                val throwable = p0 as Long
                val recyclerView = any as RecyclerView
                // Each tick scrolls right by scrollX plus the first visible item's width, for
                // example scrollX 0 and width 300 gives smoothScrollBy(300, 0); a non-linear
                // layout manager or no visible item does nothing.
                val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
                val firstVisibleItemView = layoutManager?.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
                firstVisibleItemView?.let {
                    val visibleX = recyclerView.scrollX + it.width
                    recyclerView.smoothScrollBy(visibleX, 0)
                }
            }

            5 -> {
                val throwable = p0 as Throwable

                val viewModel = any as YLPrDetailViewModel
                viewModel.callback.showReloadDataError()
            }

            6 -> {
                val throwable = p0 as Long
                val viewModel = any as YLAuthViewModel
                // Blur starts when either field has focus or either holds text, and stops only
                // when both are unfocused and empty; the third test is the negation of the first
                // two, so exactly one of start or stop runs per tick.
                if (viewModel.idHasFocus || viewModel.passwordHasFocus) {
                    viewModel.backgroundCallback?.startBlur()
                } else if (!viewModel.inputId.value.isNullOrEmpty() || !viewModel.inputPassword.value.isNullOrEmpty()) {
                    viewModel.backgroundCallback?.startBlur()
                } else if (!viewModel.idHasFocus && !viewModel.passwordHasFocus &&
                    viewModel.inputId.value.isNullOrEmpty() && viewModel.inputPassword.value.isNullOrEmpty()
                ) {
                    viewModel.backgroundCallback?.stopBlur()
                }
            }

            7 -> {
                val throwable = p0 as Throwable
                val fragment = any as YLWeldetorFragment
                fragment.showReloadDataErrorSnackbar()
            }

            8 -> {
                val json = p0 as YLNotifyNotificationJSON
                // Unchecked cast: the stored function must accept YLNotifyNotificationJSON, which
                // the Function1 constructor does not check.
                val callback = any as Function1<YLNotifyNotificationJSON, Unit>
                callback.invoke(json)
            }

            9 -> {
                val bigBangJson = p0 as YLBigBangJSON?
                val repository = any as YLBigBangRepository
                // A null response saves nothing; save errors go to the Rx error handler.
                bigBangJson?.let {
                    repository.localDataSource.saveApplicationDeviceId(it).subscribe(
                        MultiRoleHandler.INSTANCE_6
                    )
                }
            }

            10 -> {
                val throwable = p0 as Notification<*>
                val p = any as YLProgressDialogInterface
                // The notification's content is ignored; every notification shows the progress
                // dialog.
                p.showProgressDialog()
            }

            11 -> {
                val result = any as Function2<*, *, *>
                // The stored two-argument function is called with false and the error.
                val e = p0 as Throwable
                (result as Function2<Boolean, Throwable, Unit>).invoke(false, e)
            }

            12 -> {
                val tabbarJson = p0 as YLTabbarJSON
                // The router's deep-link allow list is set first, so it is in place by the time
                // the activity is told activation finished.
                YLRouter.setDeepLinkAllowUrlList(tabbarJson.feed.setting.deepLinkAllowList)
                val activity = any as YLMainActivity
                activity.activationCenterDidFinishActivating(tabbarJson)
            }

            else -> {
                // Only the YLMainViewModel constructor reaches this branch, with kind 13; an empty
                // id list skips deletion, otherwise deletion runs on the computation scheduler
                // without result handlers.
                val idList = p0 as List<String>
                val viewModel = any as YLMainViewModel
                if (idList.isNotEmpty()) {
                    viewModel.mainUseCase.deletesLocalCoupon(idList).subscribeOn(Schedulers.computation()).subscribe()
                }
            }
        }
    }

    /**
     * The constructor overload picks the kind; any Function1 maps to 8 and any Function2 to 11,
     * whatever their type parameters.
     */
    constructor(builder: AlertDialog.Builder) : this(0, builder)
    constructor(recyclerView: RecyclerView) : this(4, recyclerView)
    constructor(onNext: Function1<*, *>) : this(8, onNext)
    constructor(result: Function2<*, *, *>) : this(11, result)
    constructor(fragment: YLProductDetailVerticalFragment) : this(1, fragment)
    constructor(viewModel: YLValviLiaListViewModel) : this(2, viewModel)
    constructor(viewModel: YLBioViewModel) : this(3, viewModel)
    constructor(viewModel: YLPrDetailViewModel) : this(5, viewModel)
    constructor(viewModel: YLAuthViewModel) : this(6, viewModel)
    constructor(fragment: YLWeldetorFragment) : this(7, fragment)
    constructor(p: YLProgressDialogInterface) : this(10, p)
    constructor(repository: YLBigBangRepository) : this(9, repository)
    constructor(activity: YLMainActivity) : this(12, activity)
    constructor(viewModel: YLMainViewModel) : this(13, viewModel)
}
