/*
 * Adapts many unrelated callback and Rx interfaces onto one class: each constructor pairs a target
 * object with a fixed integer kind, and each interface method casts the target to the type it
 * expects and forwards to it. Methods shared by several kinds (onActivityResult,
 * onOverScrollUpdate, the ObservableOnSubscribe subscribe and run) branch on kind, sending every
 * unmatched kind to an else branch. Both fields are set once and never change, so a callback keeps
 * one target for its whole life. A method called on an instance built for another target type
 * fails its cast with ClassCastException.
 */
package app.callbacks

import android.app.Activity
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.EventListener
import coil.request.ImageRequest
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.ExoFlags
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import li.yapp.sdk.YLSplashActivity
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.presentation.ReviewDialogManager
import li.yapp.sdk.core.presentation.viewmodel.YLMoreViewModel
import li.yapp.sdk.features.ar.presentation.viewmodel.YLARCoreAugmentedImageViewModel
import li.yapp.sdk.features.coupon.presentation.view.YLCouponDetailFragment
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity
import li.yapp.sdk.features.valvilia.domain.entity.SearchParam
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaDescriptionFragment
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaLiteDetailFragment
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaListViewModel
import li.yapp.sdk.features.favorite.data.YLFavoriteLocalDataSource
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel
import li.yapp.sdk.features.shop.presentation.view.YLShopMapFragment
import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopViewModel
import li.yapp.sdk.fragment.YLScrollWeldetorFragment
import li.yapp.sdk.interfaces.YLProgressDialogInterface
import li.yapp.sdk.model.YLRouteitem
import li.yapp.sdk.model.database.YLFavorite
import li.yapp.sdk.model.gson.fragmented.YLBigBangJSON
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.repository.activity.YLBigBangLocalDataSource
import li.yapp.sdk.repository.activity.YLBigBangRepository
import li.yapp.sdk.support.YLKarteTracker
import li.yapp.sdk.support.YLPreviewMore
import li.yapp.sdk.view.fragment.YLRootFragment
import me.everything.android.ui.overscroll.IOverScrollDecor
import me.everything.android.ui.overscroll.IOverScrollUpdateListener
import me.everything.android.ui.overscroll.OverScrollBounceEffectDecoratorBase
import retrofit2.Response

/**
 * Shared callback object; [kind] selects which behaviour applies to the wrapped [target].
 */
class MultiCallback private constructor(
    private val kind: Int,
    private val target: Any?
) : EventListener.Factory,
    ListenerSet.IterationFinishedEvent<Player.EventListener>,
    ActivityResultCallback<ActivityResult>,
    OnCompleteListener<Void>,
    YLApplication.OnRetrieveTabbarJSONListener,
    Action,
    IOverScrollUpdateListener,
    ImageViewTouch.OnImageViewTouchSingleTapListener,
    Toolbar.OnMenuItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    SingleOnSubscribe<Any>,
    BiFunction<Response<Map<String, Any?>>, List<YLFavorite>, Unit>,
    TabLayoutMediator.TabConfigurationStrategy,
    GoogleMap.OnMarkerClickListener,
    YLScrollWeldetorFragment.RemoveStampEventQueryListener,
    ObservableOnSubscribe<Any>,
    SkuDetailsResponseListener {

    /**
     * Kind 0: create hands back this same listener for every image request.
     */
    constructor(listener: EventListener) : this(0, listener)

    /**
     * Kind 1: the player is passed to each listener's onEvents by invoke.
     */
    constructor(player: Player) : this(1, player)

    /**
     * Kind 29: the emitter that onSkuDetailsResponse resolves.
     */
    constructor(emitter: SingleEmitter<*>) : this(29, emitter)

    /**
     * Kind 28: Kotlin picks the most specific overload, so only arguments whose static type
     * matches no other constructor land here; the value is what the Observable subscribe emits,
     * and a null value fails requireNotNull there.
     */
    constructor(value: Any?) : this(28, value)

    /**
     * Kind 8, handled by the first branch of onActivityResult.
     */
    constructor(activity: YLSplashActivity) : this(8, activity)

    internal constructor(manager: ReviewDialogManager) : this(9, manager)

    internal constructor(viewModel: YLMoreViewModel) : this(10, viewModel)

    /**
     * Kind 11, used by run to report a screen view.
     */
    constructor(viewModel: YLARCoreAugmentedImageViewModel) : this(11, viewModel)

    constructor(fragment: YLCouponDetailFragment) : this(12, fragment)

    /**
     * Kind 13, used by run to refresh favorites.
     */
    constructor(viewModel: YLCouponViewModel) : this(13, viewModel)

    constructor(activity: YLBookReaderActivity) : this(14, activity)

    /**
     * Kind 15, the else branch of onOverScrollUpdate.
     */
    internal constructor(fragment: YLValviLiaDescriptionFragment) : this(15, fragment)

    constructor(fragment: YLValviLiaListFragment) : this(16, fragment)

    internal constructor(fragment: YLValviLiaLiteDetailFragment) : this(17, fragment)

    constructor(viewModel: YLValviLiaListViewModel) : this(18, viewModel)

    /**
     * Kind 19, read by the Single subscribe.
     */
    constructor(dataSource: YLFavoriteLocalDataSource) : this(19, dataSource)

    /**
     * Kind 20, the repository that apply writes into.
     */
    constructor(repository: YLFavoriteRepository) : this(20, repository)

    constructor(bottomSheet: Form2ViewModel.BottomSheet) : this(21, bottomSheet)

    constructor(fragment: YLShopMapFragment) : this(22, fragment)

    /**
     * Kind 23, used by run to render cached cells.
     */
    constructor(viewModel: YLShopViewModel) : this(23, viewModel)

    constructor(fragment: YLScrollWeldetorFragment) : this(24, fragment)

    /**
     * Kind 27 has no case of its own in run and reaches the else branch, which hides the dialog.
     */
    constructor(progressDialog: YLProgressDialogInterface) : this(27, progressDialog)

    /**
     * Kind 25, the source of the SKU and ADID in the Observable subscribe.
     */
    constructor(dataSource: YLBigBangLocalDataSource) : this(25, dataSource)

    /**
     * Kind 26, whose application is identified by run.
     */
    constructor(repository: YLBigBangRepository) : this(26, repository)

    /**
     * The request is ignored; the wrapped listener serves every request.
     */
    override fun create(request: ImageRequest): EventListener {
        return target as EventListener
    }

    /**
     * The toggle reads the header's current visibility: a visible header gives false and hides
     * both bars, while a hidden or gone header gives true and shows them.
     */
    override fun onSingleTapConfirmed() {
        // A tap on the page shows or hides the header and footer.
        (target as YLBookReaderActivity).run { setShowHeaderAndFooter(binding.header.visibility != View.VISIBLE) }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        (target as Form2ViewModel.BottomSheet).onConfigureTab(tab, position)
    }

    /**
     * The fragment's return value is passed through; under the Maps API, true marks the click as
     * consumed, so the default marker behaviour does not run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return (target as YLShopMapFragment).onMarkerClick(marker)
    }

    /**
     * Kind 8 is the splash activity, which finishes when the launched flow is cancelled. Any other
     * kind is the ValviLia list, which applies a changed search param only on RESULT_OK with a
     * non-null extra.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            8 -> {
                val activity = target as YLSplashActivity
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    activity.finish()
                }
            }
            else -> {
                val fragment = target as YLValviLiaListFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing result intent or a missing extra both give null, and the search
                    // param is then left unchanged.
                    val param = result.data?.getParcelableExtra<SearchParam>("KEY_MODIFIED_SEARCH_PARAM")
                    if (param != null) {
                        fragment.viewModel.updateSearchParam(param)
                    }
                }
            }
        }
    }

    /**
     * Syncs the local favorites to the remote set of ids. A failed response throws with the error
     * body text, and a null body counts as an empty remote set, so every local favorite is
     * deleted. Example: remote keys {a, b} and local ids {b, c} leave c to delete and a to add.
     * Local rows with a null entryId are ignored, and the sets drop duplicates.
     */
    override fun apply(remoteMap: Response<Map<String, Any?>>, localList: List<YLFavorite>) {
        val repository = target as YLFavoriteRepository
        val remoteIds = LinkedHashSet<String>()
        if (!remoteMap.isSuccessful) {
            throw Throwable(remoteMap.errorBody()?.string())
        }
        remoteMap.body()?.keys?.let { remoteIds.addAll(it) }
        val localIds = LinkedHashSet<String>()
        for (favorite in localList) {
            val entryId = favorite.entryId ?: continue
            localIds.add(entryId)
        }
        // Local ids missing remotely are deleted; remote ids missing locally are added.
        val addedIds = LinkedHashSet<String>()
        for (id in remoteIds) {
            // remove returns true for ids held on both sides, so after this loop localIds holds
            // only local-only ids and addedIds only remote-only ids.
            if (!localIds.remove(id)) {
                addedIds.add(id)
            }
        }
        for (id in localIds) {
            // Each change blocks the calling thread until it completes; deletes all run before
            // adds, and an error from either stops the rest.
            repository.deleteFavorite(id, false).blockingAwait()
        }
        for (id in addedIds) {
            repository.addFavorite(id, false).blockingAwait()
        }
    }

    override fun onRefresh() {
        (target as YLValviLiaListViewModel).refreshListener.onRefresh()
    }

    /**
     * Kind 12 is a coupon detail fragment and any other kind is an ValviLia description fragment;
     * both close once the overscroll offset passes their threshold.
     */
    override fun onOverScrollUpdate(decor: IOverScrollDecor?, state: Int, offset: Float) {
        when (kind) {
            12 -> {
                val fragment = target as YLCouponDetailFragment
                // Only an offset strictly above the threshold closes the screen.
                if (offset > fragment.overScrollBackThreshold) {
                    // With a decor, the view's touch listener is cleared and its over-scroll mode
                    // set to always before finishing; a null decor skips this but still finishes.
                    if (decor != null) {
                        val base = decor as OverScrollBounceEffectDecoratorBase
                        base.view.setOnTouchListener(null)
                        base.view.overScrollMode = View.OVER_SCROLL_ALWAYS
                    }
                    fragment.finish()
                }
            }
            else -> {
                val fragment = target as YLValviLiaDescriptionFragment
                // closed is set before closeDescription() so further overscroll updates don't call
                // it again.
                if (fragment.popBackThreshold < offset && !fragment.closed) {
                    fragment.closed = true
                    fragment.closeDescription()
                }
            }
        }
    }

    /**
     * Kind 25 emits one YLBigBangJSON built from the ADID for the stored SKU, then completes. A
     * null or empty SKU or ADID ends the stream with a NullPointerException. Any exception thrown
     * while reading them is caught and sent to onError.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            25 -> {
                val dataSource = target as YLBigBangLocalDataSource
                try {
                    val sku = dataSource.defaultManager.sku
                    if (sku == null || sku.length == 0) {
                        emitter.onError(NullPointerException("SKU\u304cnull\u307e\u305f\u306f\u7a7a\u6587\u5b57\u5217"))
                    } else {
                        val adid = dataSource.defaultManager.getADID(sku)
                        if (adid == null || adid.length == 0) {
                            emitter.onError(NullPointerException("ADID\u304cnull\u307e\u305f\u306f\u7a7a\u6587\u5b57\u5217"))
                        } else {
                            emitter.onNext(YLBigBangJSON(adid))
                            emitter.onComplete()
                        }
                    }
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            else -> {
                // A disposed emitter gets nothing; otherwise the target is emitted once and the
                // stream completes.
                if (!emitter.isDisposed) {
                    val value = requireNotNull(target)
                    emitter.onNext(value)
                    emitter.onComplete()
                }
            }
        }
    }

    override fun onComplete(task: Task<Void>) {
        // The outcome of the review flow is not used.
    }

    /**
     * Called per listener once an iteration ends; the raw flags are wrapped in Player.Events and
     * paired with the stored player.
     */
    override fun invoke(listener: Player.EventListener, eventFlags: ExoFlags) {
        listener.onEvents(target as Player, Player.Events(eventFlags))
    }

    /**
     * Kind 19 reads every favorite row at once and emits the whole list as the single value.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val dataSource = target as YLFavoriteLocalDataSource
        val list: List<YLFavorite> = dataSource.database.relationOfYLFavorite().selector().toList()
        emitter.onSuccess(list)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSkuDetailsResponse(result: BillingResult, list: List<SkuDetails>?) {
        // Unchecked cast: the stored emitter is assumed to expect a list of SkuDetails.
        val emitter = target as SingleEmitter<List<SkuDetails>>
        // A non-OK response code and a null list both give an empty list, so this path never
        // signals an error and callers cannot tell a failure from an empty result.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            emitter.onSuccess(list ?: emptyList())
        } else {
            emitter.onSuccess(emptyList())
        }
    }

    /**
     * Only item id 0 is handled; a null item compares as null and returns false. The click counts
     * as handled even when the fragment has no activity to finish.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val fragment = target as YLValviLiaLiteDetailFragment
        if (item?.itemId != 0) {
            return false
        }
        fragment.activity?.finish()
        return true
    }

    /**
     * Keeps only entries with a category whose scheme ends in "tabbar?more" and whose term is "1".
     * A non-empty icon source is converted with getIconPath, and an empty one stays empty.
     * settingItems runs on the list before it is published to rootItems.
     */
    override fun onRetrieve(json: YLTabbarJSON) {
        val viewModel = target as YLMoreViewModel
        val app = viewModel.application
        val list = ArrayList<YLRouteitem>()
        for (entry in json.feed.entry) {
            val isMoreEntry = entry.category.any { category ->
                category._scheme.endsWith("tabbar?more") && category._term == "1"
            }
            if (isMoreEntry) {
                var iconUrl = entry.content._src
                if (iconUrl.length > 0) {
                    iconUrl = YLApplication.getIconPath(iconUrl)
                }
                list.add(YLPreviewMore.createRootItem(entry.title, iconUrl, YLRootFragment::class.java, entry))
            }
        }
        YLPreviewMore.settingItems(app, list)
        viewModel.rootItems.value = list
    }

    /**
     * Clearing the query drops the pending stamp event query held by the fragment.
     */
    override fun removeStampEventQuery() {
        (target as YLScrollWeldetorFragment).query = null
    }

    /**
     * Dispatches on kind; each case casts the target to the type its constructor stored.
     */
    override fun run() {
        when (kind) {
            11 -> {
                val viewModel = target as YLARCoreAugmentedImageViewModel
                val screenName = viewModel.screenName
                if (screenName != null) {
                    // Nothing is sent when the screen name or the callback is null.
                    viewModel.callBack?.sendScreen(screenName, viewModel.screenId)
                }
            }
            13 -> {
                (target as YLCouponViewModel).callback?.updateFavorites()
            }
            23 -> {
                val viewModel = target as YLShopViewModel
                // Both flags are set before renderCells so rendering sees the request as finished
                // and served from cache.
                viewModel.finishedRequest = true
                viewModel.isCache = true
                viewModel.renderCells()
            }
            26 -> {
                YLKarteTracker.identify((target as YLBigBangRepository).application)
            }
            else -> {
                (target as YLProgressDialogInterface).hideProgressDialog()
            }
        }
    }
}
