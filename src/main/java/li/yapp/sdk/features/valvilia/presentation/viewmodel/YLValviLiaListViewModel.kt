/*
 * Loads and pages a product list for one tab-bar entry and publishes it through LiveData and
 * flows, while sending navigation, snackbars, scrolling and analytics to a Callback. reloadData
 * gets the query parameters (once per instance), fills in default toggles and sort, and then calls
 * loadProductList; in parallel it loads the favourite ids. loadProductList fetches the appearance
 * and the first page side by side. addProductList appends the following pages. The shared state is
 * the loading flag, pageNumber, favoriteIds, appearanceData and a lazily built coroutine scope.
 * Item cells are published only once favoriteIds has arrived, and favourite subscriptions are
 * tracked only after onFragmentCreate has created favoriteDisposables.
 */
package li.yapp.sdk.features.valvilia.presentation.viewmodel

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features.valvilia.domain.entity.SearchInfo
import li.yapp.sdk.features.valvilia.domain.entity.SearchParam
import li.yapp.sdk.features.valvilia.domain.entity.appearance.Appearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.DetailViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ListAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.FreeWordSearchInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.domain.usecase.GetValviLiaAppearanceUseCase
import li.yapp.sdk.features.valvilia.domain.usecase.YLValviLiaListUseCase
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaListData

/**
 * The lifecycle-annotated methods below run only if a lifecycle owner registers this instance as
 * an observer; instances are meant to be built through Factory via provideFactory.
 */
class YLValviLiaListViewModel(
    tabBarEntryUri: Uri,
    private val contentName: String,
    internal val callback: Callback,
    internal val listUseCase: YLValviLiaListUseCase,
    private val getAppearanceUseCase: GetValviLiaAppearanceUseCase,
) : ViewModel(), LifecycleObserver {

    companion object {
        private val LOG_TAG = YLValviLiaListViewModel::class.java.simpleName
        /**
         * Set on each resume so that the static updateSearchParam reaches the most recently
         * resumed list; the soft reference may be cleared by the garbage collector, and then that
         * update is silently dropped.
         */
        private var currentInstance: SoftReference<YLValviLiaListViewModel>? = null

        /**
         * The returned factory ignores modelClass and always returns the assisted factory's
         * product, cast unchecked to T.
         */
        fun provideFactory(
            assistedFactory: Factory,
            tabBarEntryUri: Uri,
            contentName: String,
            callback: Callback,
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(tabBarEntryUri, contentName, callback) as T
            }

        /**
         * Only replaces the flow value; unlike the instance method of the same name it does not
         * reload the list, so the new parameters apply from the next load.
         */
        fun updateSearchParam(newSearchParam: SearchParam) {
            currentInstance?.get()?.searchParamState?.value = newSearchParam
        }
    }

    /**
     * Keeps the scheme, authority and the rest of the URI but empties its path and query, giving
     * the host base passed to every use-case call.
     */
    private val baseUri: String = tabBarEntryUri.buildUpon()
        .path("")
        .query("")
        .build()
        .toString()

    /**
     * Takes the fifth path segment, so for a path /a/b/c/d/e the id is "e"; a URI with fewer than
     * five segments throws at construction.
     */
    private val tabBarId = tabBarEntryUri.pathSegments.let { segments ->
        segments[4]
    }

    /**
     * Filled on the first successful loadProductList and then reused by getAppearanceResult, so
     * the appearance is fetched once per instance; while null, the detail and search clicks do
     * nothing, and the filter click also needs queryParams.
     */
    private var appearanceData: Appearance? = null

    /**
     * Starts from the parameters encoded in the entry URI; every request reads its current value.
     */
    val searchParamState = MutableStateFlow(SearchParam.getSearchParamFromUri(tabBarEntryUri))

    /**
     * Cached by reloadData after the first success, so later reloads skip the network; null keeps
     * onClickFilter from doing anything.
     */
    private var queryParams: QueryParamInfo? = null
    private var cartUrl: String = ""
    private var scope: CoroutineScope? = null
    /**
     * Reset to 1 by loadProductList and incremented before each addProductList request, so the
     * second page is requested as page=2.
     */
    private var pageNumber: Long = 1
    /**
     * Null until getFavoriteSet succeeds; while null, list results are fetched but not written to
     * the cell LiveData.
     */
    internal var favoriteIds: MutableSet<String>? = null
    private var favoriteDisposables: CompositeDisposable? = null

    private val appearanceState: MutableStateFlow<ListAppearance?> = MutableStateFlow(null)
    /**
     * Emits only once a list appearance has been loaded, never the initial null.
     */
    val appearance = appearanceState.filterNotNull()

    private val _productListData = MutableLiveData<YLValviLiaListData>()
    val productListData: LiveData<YLValviLiaListData>
        get() = _productListData
    val totalCountView = MutableLiveData<String>()
    internal val _productListCells = MutableLiveData<List<YLValviLiaCell>>()
    val productListCells: LiveData<List<YLValviLiaCell>>
        get() = _productListCells
    /**
     * Guards addProductList against overlapping page requests; loadProductList and reloadData set
     * it but do not check it.
     */
    private var loading: Boolean = false

    /**
     * Each access builds a new LiveData from the flow, mapping a missing free word to an empty
     * string.
     */
    val freeWord: LiveData<String>
        get() = searchParamState.map {
            it.freeWord ?: ""
        }
            .asLiveData()

    val refreshListener: SwipeRefreshLayout.OnRefreshListener = MyRefreshListener(this)

    /**
     * Pull-to-refresh disables the view controls and reloads from page 1; it does not refetch
     * query parameters or favourites.
     */
    private class MyRefreshListener(
        private val viewModel: YLValviLiaListViewModel,
    ) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            viewModel.callback.controlViewEnable(false)
            viewModel.loadProductList()
        }
    }

    /**
     * Handed to the use case with every list request, so cells report taps back here.
     */
    private val cellCallback = object : YLValviLiaCell.Callback {
        override fun changeFavoriteStatus(favoriteId: String) {
            Log.v(
                LOG_TAG,
                "[changeFavoriteView] favoriteId=$favoriteId"
            )
            // Every cell sharing the tapped favoriteId gets its own add or delete request, each
            // toggling from that cell's current flag.
            productListCells.value?.forEach { cell ->
                if (cell.favoriteId == favoriteId) {
                    changeFavorite(cell, !cell.isFavorite)
                }
            }
        }

        override fun openValviLiaDetail(productId: String) {
            Log.v(
                LOG_TAG,
                "[openValviLiaDetail] productId=$productId"
            )
            // Detail navigation needs the cached appearance and is ignored before the first
            // successful load.
            val appearance = appearanceData?.detailView ?: return
            callback.openValviLiaDetail(
                productId = productId,
                detailViewAppearance = appearance,
            )
        }

        override fun openValviLiaLiteDetail(url: String) {
            Log.v(
                LOG_TAG,
                "[openValviLiaLiteDetail] url=$url"
            )
            callback.openValviLiaLiteDetail(url)
        }
    }

    /**
     * Runs the add or delete request on the IO scheduler and, on success, rewrites every cell with
     * the same favoriteId on the main thread; on error the cells stay unchanged and a
     * favourite-specific snackbar shows. If favoriteDisposables is still null, the subscription is
     * not tracked and onCleared cannot dispose it.
     */
    private fun changeFavorite(cell: YLValviLiaCell, isFavorite: Boolean) {
        Log.v(javaClass.simpleName, "[changeFavorite] cell=$cell, isFavorite=$isFavorite")
        if (isFavorite) {
            val disposable = listUseCase.addFavorite(
                favoriteId = cell.favoriteId,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        _productListCells.value = _productListCells.value?.map { item ->
                            if (item.favoriteId == cell.favoriteId) item.copy(isFavorite = true) else item
                        }
                    },
                    {
                        callback.showFavoriteErrorSnackbar()
                    }
                )
            favoriteDisposables?.add(disposable)
        } else {
            val disposable = listUseCase.deleteFavorite(
                favoriteId = cell.favoriteId,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        _productListCells.value = _productListCells.value?.map { item ->
                            if (item.favoriteId == cell.favoriteId) item.copy(isFavorite = false) else item
                        }
                    },
                    {
                        callback.showFavoriteErrorSnackbar()
                    }
                )
            favoriteDisposables?.add(disposable)
        }
    }

    @SuppressLint("CheckResult")
    fun addProductList() {
        // Drops calls while any load is flagged, so scrolling to the end repeatedly triggers one
        // request at a time.
        if (loading) {
            return
        }
        loading = true
        pageNumber++
        getCoroutineScope().launch(context = Dispatchers.IO) {
            val searchParam = searchParamState.value
            val pageParam = "page=$pageNumber"
            val searchParamList = searchParam.getStringParam()
            // The search string and page are joined with "&", skipping empty parts: "sort=new" and
            // "page=3" give "sort=new&page=3", and empty search parameters give "page=3".
            val queryParam = listOf(searchParamList, pageParam)
                .filter { param -> param.isNotEmpty() }
                .joinToString(separator = "&")
            val result = listUseCase.addSearchGoodsList(
                apiHost = baseUri,
                tabBarId = tabBarId,
                queryParam = queryParam,
                callback = cellCallback,
            )
            when (result) {
                is DataResult.Success -> {
                    Log.v(
                        LOG_TAG,
                        "[addSearchList][success] itemList=${result.data}"
                    )
                    // New cells are appended only when favourites are known; postValue is used
                    // because this runs on the IO dispatcher.
                    val favoriteIds = this@YLValviLiaListViewModel.favoriteIds
                    if (favoriteIds != null) {
                        // The existing cells are read when the response arrives, so the new page
                        // is appended to whatever list is current then.
                        val oldCells = this@YLValviLiaListViewModel.productListCells.value ?: emptyList()
                        val addedCells = applyFavoriteFlags(result.data, favoriteIds)
                        _productListCells.postValue(oldCells + addedCells)
                    }
                    loading = false
                }

                is DataResult.Failure -> {
                    Log.e(
                        LOG_TAG,
                        "[addSearchList][error] error.message=${result.throwable}"
                    )
                    result.throwable
                    loading = false
                    withContext(Dispatchers.Main) {
                        callback.showErrorSnackbar()
                    }
                }
            }
        }
    }

    fun getFavoriteSet() {
        val disposable = listUseCase.getFavoriteList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    this.favoriteIds = it.toMutableSet()
                },
                { error ->
                    Log.e(
                        LOG_TAG,
                        "[getFavoriteSet][error] error.message=${error.message}"
                    )
                    callback.showErrorSnackbar()
                }
            )
        favoriteDisposables?.add(disposable)
    }

    /**
     * Created on first use and reused after that; SupervisorJob keeps one failed launch from
     * cancelling the others, and the launches here override the Main.immediate dispatcher with IO.
     */
    fun getCoroutineScope(): CoroutineScope {
        val currentScope = this.scope
        if (currentScope != null) {
            return currentScope
        }
        val actualScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        this.scope = actualScope
        return actualScope
    }

    @SuppressLint("CheckResult")
    fun loadProductList() {
        // Marks a load in progress so that addProductList waits until page 1 has arrived.
        loading = true
        pageNumber = 1
        getCoroutineScope().launch(context = Dispatchers.IO) {
            val searchParam = searchParamState.value
            val pageParam = "page=1"
            val searchParamList = searchParam.getStringParam()
            val queryParam = listOf(searchParamList, pageParam).filter { param -> param.isNotEmpty() }
                .joinToString(separator = "&")

            // Appearance and first page are requested concurrently; both are awaited before
            // anything is published.
            val deferredAppearance = async {
                getAppearanceResult()
            }
            val deferredResult = async {
                listUseCase.searchGoodsList(
                    apiBaseUrl = baseUri,
                    tabBarId = tabBarId,
                    queryParam = queryParam,
                    callback = cellCallback,
                )
            }
            val appearanceResult = deferredAppearance.await()
            val result = deferredResult.await()

            // Either failure takes the error branch; the appearance's throwable is logged in
            // preference to the list's.
            if (appearanceResult is DataResult.Success && result is DataResult.Success) {
                val appearance = appearanceResult.data
                val listData = result.data
                Log.v(
                    LOG_TAG,
                    "[searchItemList][success] listData=$listData"
                )
                loading = false
                this@YLValviLiaListViewModel.appearanceData = appearance
                // Emitting from the IO dispatcher is allowed for a StateFlow; collectors of
                // appearance receive only the list part.
                appearanceState.emit(appearance.listView)
                withContext(Dispatchers.Main) {
                    callback.sendScreen(
                        title = "${contentName}-（${searchParamState.value.getStringParam(",", false)}）",
                        screenNameId = listData.screenNameId,
                    )
                    // The list data is published without its items; items reach the screen only
                    // through the cell LiveData.
                    _productListData.value = listData.copy(itemList = emptyList())
                    totalCountView.value = listData.countText
                    cartUrl = listData.cartUrl

                    val favoriteIds = this@YLValviLiaListViewModel.favoriteIds
                    if (favoriteIds != null) {
                        // When the cells are replaced the list jumps to the top without animation;
                        // otherwise it scrolls smoothly.
                        _productListCells.value = applyFavoriteFlags(listData.itemList, favoriteIds)
                        callback.scrollToTop(false)
                    } else {
                        callback.scrollToTop(true)
                    }
                }
            } else {
                val error = (appearanceResult as? DataResult.Failure)?.throwable
                    ?: (result as? DataResult.Failure)?.throwable
                Log.e(
                    LOG_TAG,
                    "[searchItemList][error] error.message=${error?.message}"
                )
                loading = false
                withContext(Dispatchers.Main) {
                    callback.showErrorSnackbar()
                }
            }
            // Runs after both branches, so the refresh indicator always disappears once the load
            // ends.
            withContext(Dispatchers.Main) {
                // リフレッシュアイコンを消す
                callback.closeRefreshIcon()
            }
        }
    }

    /**
     * Returns the cached appearance when present, avoiding a second network request.
     */
    private suspend fun getAppearanceResult(): DataResult<Appearance> {
        val appearance = appearanceData
        if (appearance != null) {
            return DataResult.Success(appearance)
        }
        return getAppearanceUseCase.get(baseUri, tabBarId)
    }

    /**
     * Sets each cell's flag from membership, so it also clears stale flags: with set {"a"}, cells
     * "a" and "b" become true and false.
     */
    fun applyFavoriteFlags(
        itemList: List<YLValviLiaCell>,
        favoriteSet: Set<String>,
    ): List<YLValviLiaCell> = itemList.map { cell ->
        val isFavorite = cell.favoriteId in favoriteSet
        cell.copy(
            isFavorite = isFavorite,
        )
    }

    /**
     * Cancelling through getCoroutineScope creates a scope first if none exists; clearing the
     * field makes any later call build a fresh one.
     */
    public override fun onCleared() {
        super.onCleared()
        favoriteDisposables?.dispose()
        getCoroutineScope().cancel()
        scope = null
    }

    /**
     * cartUrl stays an empty string until the first successful load.
     */
    fun onClickCart() {
        callback.openCartWeb(cartUrl)
    }

    fun onClickFilter() {
        val queryParams = this.queryParams ?: return
        val searchView = appearanceData?.searchView ?: return
        callback.openValviLiaFilter(
            SearchInfo(
                apiBaseUrl = baseUri,
                tabBarId = tabBarId,
                queryParams = queryParams,
                currentParams = searchParamState.value,
                appearance = searchView,
            )
        )
    }

    fun onClickSearch(selectedPosition: Int) {
        val appearance = appearanceData ?: return
        callback.openValviLiaSearch(
            FreeWordSearchInfo(
                currentParams = searchParamState.value,
                appearance = appearance.freeWordSearchView,
            ),
            selectedPosition
        )
    }

    fun onClickUpwardArrow() {
        callback.scrollToTop(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onFragmentCreate() {
        // Must run before any favourite request so that its subscriptions are tracked for
        // disposal.
        favoriteDisposables = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onFragmentResume() {
        // Makes this instance the target of the companion updateSearchParam.
        currentInstance = SoftReference(this)
    }

    /**
     * Fetches query parameters on IO while getFavoriteSet starts at once on the main thread, so
     * the two requests run concurrently.
     */
    @SuppressLint("CheckResult")
    fun reloadData() {
        loading = true
        getCoroutineScope().launch(context = Dispatchers.IO) {
            // Reuses cached parameters as a success instead of hitting the network again.
            val queryParamsResult = queryParams?.let { params ->
                DataResult.Success(params)
            } ?: listUseCase.getQueryParams(
                apiBaseUrl = baseUri,
                tabBarId = tabBarId,
            )
            when (queryParamsResult) {
                is DataResult.Success -> {
                    Log.v(
                        LOG_TAG,
                        "[reloadData][success] searchParamData=${queryParamsResult.data}"
                    )
                    loading = false
                    queryParams = queryParamsResult.data
                    withContext(Dispatchers.Main) {
                        val searchParam = searchParamState.value

                        // トグルとソートの値が入ってない場合は
                        // sdkが初期値を設定する
                        val toggles = searchParam.toggles
                        // Toggles are copied so the search parameters do not share objects with
                        // the cached query parameters.
                        if (toggles == null || toggles.isEmpty()) {
                            // These edits mutate the current SearchParam in place, so the state
                            // flow emits nothing new and freeWord observers are not notified.
                            searchParam.toggles =
                                queryParamsResult.data.toggles.map { toggle ->
                                    toggle.copy()
                                }
                        }
                        // Uses the first sort marked as default; with none marked, sort stays
                        // null.
                        if (searchParam.sort == null) {
                            searchParam.sort =
                                queryParamsResult.data.sorts.find { sort -> sort.defaultFlg }?.value
                        }
                        callback.controlViewEnable(true)
                    }
                }
                is DataResult.Failure -> {
                    Log.e(
                        LOG_TAG,
                        "[reloadData][error] error.message=${queryParamsResult.throwable.message}"
                    )
                    queryParamsResult.throwable
                }
            }
            // Called after both outcomes, so the list loads even when the query parameters failed;
            // it launches its own coroutine and resets loading.
            loadProductList()
        }
        getFavoriteSet()
    }

    /**
     * Replaces the parameters and reloads from page 1.
     */
    fun updateSearchParam(param: SearchParam) {
        searchParamState.value = param
        loadProductList()
    }

    /**
     * The view model holds no view reference; the screen implements these to perform navigation,
     * snackbars, scrolling, refresh-indicator and analytics work.
     */
    interface Callback {

        fun openCartWeb(url: String)
        fun controlViewEnable(enable: Boolean)
        fun closeRefreshIcon()
        fun openValviLiaDetail(productId: String, detailViewAppearance: DetailViewAppearance)
        fun openValviLiaLiteDetail(url: String)
        fun sendScreen(title: String, screenNameId: String)
        fun showErrorSnackbar()
        fun showFavoriteErrorSnackbar()
        fun openValviLiaSearch(freeWordSearchInfo: FreeWordSearchInfo, selectedPosition: Int)
        fun openValviLiaFilter(searchInfo: SearchInfo)
        fun scrollToTop(smoothScroll: Boolean)
    }

    /**
     * Binds the runtime arguments to an instance whose other dependencies are supplied by the
     * implementation.
     */
    interface Factory {
        fun create(
            tabBarEntryUri: Uri,
            contentName: String,
            callback: Callback,
        ): YLValviLiaListViewModel
    }
}
