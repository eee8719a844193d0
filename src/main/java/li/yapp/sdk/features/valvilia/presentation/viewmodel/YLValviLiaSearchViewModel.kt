/*
 * Holds the state of a product search form: category and brand drill-downs, size and color
 * filters, a price range, a sort order and sale toggles. setup must run first; it takes the
 * display info from the repository, stores the base option trees and the editable SearchParam,
 * then may reload size and color items and refreshes every label. Setters change currentParam in
 * place and rebuild the matching info object, while setSelectedParam and onClearClick also publish
 * a SearchItemData snapshot. One repository request loads the size and color lists; its progress
 * sits in loadingState, which observeDrillDownParameterItems splits by parameter type.
 */
package li.yapp.sdk.features.valvilia.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import java.util.IllegalFormatException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import li.yapp.sdk.R
import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.core.presentation.util.DataLoadingState
import li.yapp.sdk.features.valvilia.data.YLValviLiaSearchRepository
import li.yapp.sdk.features.valvilia.domain.entity.SearchInfo
import li.yapp.sdk.features.valvilia.domain.entity.SearchParam
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchPriceInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchSaleInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchSortInfo
import li.yapp.sdk.features.valvilia.domain.entity.constants.SearchDrillDownParameterType

/**
 * Extends AndroidViewModel so that every label can be read from string resources through
 * getApplication.
 */
class YLValviLiaSearchViewModel(
    application: Application,
    private val repository: YLValviLiaSearchRepository
) : AndroidViewModel(application) {

    var appearance: SearchViewAppearance? = null
        private set

    /** 限定検索欄 */
    var categoryInfo: SearchDrillDownInfo? = null
        private set
    var brandInfo: SearchDrillDownInfo? = null
        private set

    /** 絞り込み検索検索欄 */
    var sizeInfo: SearchDrillDownInfo? = null
        private set
    var colorInfo: SearchDrillDownInfo? = null
        private set
    var priceInfo: SearchPriceInfo? = null
        private set
    var sortInfo: SearchSortInfo? = null
        private set
    var saleInfo: SearchSaleInfo? = null
        private set

    /**
     * Base option trees, null until setup. The label, sort and sale updates return early while it
     * is null, and so does publishSearchItemData.
     */
    private var queryParams: QueryParamInfo? = null
    /**
     * The user's edited search, changed in place by the setters. Search actions and snapshots hold
     * this same instance, so they also show later edits.
     */
    private var currentParam: SearchParam? = null

    /**
     * Carries one-off UI commands. LiveData keeps only the latest value, so a keyboard close set
     * just before a Search is replaced by it.
     */
    private val mutableAction = MutableLiveData<Action>()
    val action: LiveData<Action> = mutableAction

    /**
     * 絞り込み検索部分の読み込み状態<br>
     * EcConnectのAndroidでドリルダウン絞り込みの項目一覧が１つのAPIでまとめて取得されるため、その読み込み状態とする
     */
    val loadingState = MutableStateFlow<DataLoadingState<Map<SearchDrillDownParameterType, List<SearchDrillDownInfo.ListItem>>>>(DataLoadingState.Initial)

    /**
     * Snapshot for the form, written only by publishSearchItemData.
     */
    private val mutableSearchItemData = MutableLiveData<SearchItemData>()
    val searchItemData: LiveData<SearchItemData> = mutableSearchItemData

    /** ValviLia API Base URL */
    private var apiBaseUrl = ""
    /** タブバーID */
    private var tabBarId = ""

    /**
     * The keyboard-close action is always sent. Search follows only once setup has set
     * currentParam.
     */
    fun onSearchClick() {
        dismissKeyboard()

        val param = currentParam ?: return
        mutableAction.value = Action.Search(param)
    }

    /**
     * clearFilter resets the filters against the base params, and then every label is rebuilt.
     * Size and color get empty lists, so they show the not-selected label and become inactive.
     * loadingState keeps any earlier Loaded lists.
     */
    fun onClearClick() {
        dismissKeyboard()

        val params = queryParams ?: return
        currentParam?.clearFilter(params)

        updateCategoryLabel()
        updateBrandLabel()
        updateSizeInfo(emptyList())
        updateColorInfo(emptyList())
        updatePriceInfo()
        updateSortInfo()
        updateSaleInfo()

        publishSearchItemData()
    }

    /**
     * Runs on the main dispatcher, so the loadingState emissions and info updates in
     * updateChildSearchItems happen there. It uses the category and brand ids currently in
     * currentParam.
     */
    fun requestUpdateChildSearchItems() {
        viewModelScope.launch(context = Dispatchers.Main) {
            updateChildSearchItems(categoryId = currentParam?.categoryId, brandId = currentParam?.brandId)
        }
    }

    /**
     * A fetch starts only from Initial or Error. While Loading or Loaded, the shared state is
     * reused. Each mapped state carries only the list for type, so Loaded({SIZE: [S, M]}) observed
     * with COLOR gives Loaded([]).
     */
    fun observeDrillDownParameterItems(type: SearchDrillDownParameterType): Flow<DataLoadingState<List<SearchDrillDownInfo.ListItem>>> {
        if (!(loadingState.value == DataLoadingState.Initial || loadingState.value is DataLoadingState.Error)) {
            // 継続して読み込み済みのデータがある場合は、問い合わせ失敗したときのみ再度問い合わせを行う
        } else {
            requestUpdateChildSearchItems()
        }
        return loadingState.map { state ->
            when (state) {
                DataLoadingState.Initial -> DataLoadingState.Initial
                is DataLoadingState.Loading -> DataLoadingState.Loading<List<SearchDrillDownInfo.ListItem>>()
                is DataLoadingState.Loaded -> DataLoadingState.Loaded(state.data.getOrElse(type) { emptyList() })
                is DataLoadingState.Error -> DataLoadingState.Error<List<SearchDrillDownInfo.ListItem>>(state.throwable)
            }
        }
    }

    /**
     * Only the start of a drag closes the keyboard. Idle and settling states are ignored.
     */
    fun onSearchListScrollStateChanged(newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            dismissKeyboard()
        }
    }

    fun onSoftwareKeyboardCloseRequest() {
        dismissKeyboard()
    }

    /**
     * Must come before the other calls; until then, most methods return early. The repository's
     * getSearchInfo is called directly here, not in a coroutine.
     */
    fun setup(searchInfo: SearchInfo) {
        apiBaseUrl = searchInfo.apiBaseUrl
        tabBarId = searchInfo.tabBarId

        repository.getSearchInfo(queryParams = searchInfo.queryParams, appearance = searchInfo.appearance).also {
            appearance = it.appearance

            categoryInfo = it.category
            brandInfo = it.brand
            sizeInfo = it.size
            colorInfo = it.color
            priceInfo = it.price
            sortInfo = it.sort
            saleInfo = it.toggle
        }

        queryParams = searchInfo.queryParams
        // apply runs initFilter on searchInfo.currentParams itself, and that same object becomes
        // currentParam.
        currentParam = searchInfo.currentParams.apply {
            initFilter(queryParam = searchInfo.queryParams)
        }

        // && binds tighter than ||, so a reload happens when the incoming category is non-empty
        // and differs from the first root category, or the same holds for the brand. For example,
        // category "c5" against root "c1" triggers a reload, while a null category and null brand
        // do not.
        viewModelScope.launch {
            /** 前画面のAPIで取得した情報と比較して、差分があるか */
            val isChanged = searchInfo.currentParams.categoryId?.isNotEmpty() == true &&
                    searchInfo.currentParams.categoryId != queryParams?.categories?.getOrNull(0)?.value?.categoryId ||
                    searchInfo.currentParams.brandId?.isNotEmpty() == true &&
                    searchInfo.currentParams.brandId != queryParams?.brands?.getOrNull(0)?.value?.brandId

            // Without a reload, sizeInfo and colorInfo keep what the repository returned and their
            // labels are not rebuilt here.
            if (isChanged) {
                updateChildSearchItems(categoryId = searchInfo.currentParams.categoryId, brandId = searchInfo.currentParams.brandId)
            }
            // These run after any awaited reload, so the published snapshot includes the fetched
            // size and color state.
            updateCategoryLabel()
            updateBrandLabel()
            updatePriceInfo()
            updatePriceInfo()
            updateSortInfo()
            updateSaleInfo()

            publishSearchItemData()
        }
    }

    fun setSelectedParam(section: SearchDrillDownParameterType, ids: List<String>) {
        val param = currentParam ?: return

        // The first root entries stand for the initial category and brand that the selection is
        // compared against.
        val defaultCategoryId = queryParams?.categories?.getOrNull(index = 0)?.value?.categoryId
        val defaultBrandId = queryParams?.brands?.getOrNull(index = 0)?.value?.brandId
        when (section) {
            SearchDrillDownParameterType.CATEGORY -> {
                val requestCategoryId = ids.getOrNull(index = 0)
                val requestBrandId = param.brandId

                /** 初期表示のカテゴリーまたはブランド以外を選択 */
                val isChanged = (!requestCategoryId.isNullOrEmpty() && requestCategoryId != defaultCategoryId) ||
                        (!requestBrandId.isNullOrEmpty() && requestBrandId != defaultBrandId)
                // True when the chosen category or the current brand is non-empty and differs from
                // its root default. Choosing root "c1" with no brand gives false, so size and
                // color are cleared locally without a request. Choosing "c5" starts a reload.
                if (isChanged) {
                    viewModelScope.launch {
                        updateChildSearchItems(categoryId = requestCategoryId, brandId = requestBrandId)

                        // Publishes again once the reload finishes, after the synchronous publish
                        // at the end of this method.
                        publishSearchItemData()
                    }
                } else {
                    updateSizeInfo(emptyList())
                    updateColorInfo(emptyList())
                }

                // Size and color picks are emptied on every category change, so they never carry
                // over to a new category's lists.
                param.apply {
                    categoryId = requestCategoryId
                    colorIds = emptyList()
                    sizeIds = emptyList()
                }
                updateCategoryLabel()
            }
            SearchDrillDownParameterType.BRAND -> {
                val requestBrandId = ids.getOrNull(index = 0)
                val requestCategoryId = param.categoryId

                /** 初期表示のカテゴリーまたはブランド以外を選択 */
                val isChanged = (!requestCategoryId.isNullOrEmpty() && requestCategoryId != defaultCategoryId) ||
                        (!requestBrandId.isNullOrEmpty() && requestBrandId != defaultBrandId)
                // Same test as for category, with the new brand and the current category.
                if (isChanged) {
                    viewModelScope.launch {
                        updateChildSearchItems(categoryId = requestCategoryId, brandId = requestBrandId)

                        publishSearchItemData()
                    }
                } else {
                    updateSizeInfo(emptyList())
                    updateColorInfo(emptyList())
                }

                // Size and color picks are emptied here too whenever the brand changes.
                param.apply {
                    brandId = requestBrandId
                    colorIds = emptyList()
                    sizeIds = emptyList()
                }
                updateBrandLabel()
            }
            // Labels are built from the last Loaded lists. If the state is not Loaded, items is
            // null, so the label reads not-selected but stays active.
            SearchDrillDownParameterType.SIZE -> {
                param.sizeIds = ids
                val items = (loadingState.value as? DataLoadingState.Loaded)?.data?.get(SearchDrillDownParameterType.SIZE)
                updateSizeInfo(items = items)
            }
            SearchDrillDownParameterType.COLOR -> {
                param.colorIds = ids
                val items = (loadingState.value as? DataLoadingState.Loaded)?.data?.get(SearchDrillDownParameterType.COLOR)
                updateColorInfo(items = items)
            }
            else -> {
                // その他の種別はこの関数では処理を行わない
            }
        }

        // Runs for every section, including ones the when above ignores.
        publishSearchItemData()
    }

    /**
     * Only sortInfo is rebuilt; no snapshot is published.
     */
    fun setSortParam(sort: QueryParamInfo.Sort) {
        currentParam?.sort = sort.value

        updateSortInfo()
    }

    /**
     * An empty string clears the bound. Text that toLongOrNull rejects, such as "1,000", a
     * non-number or a value beyond Long range, also becomes null. No snapshot is published.
     */
    fun setPriceParam(priceStr: String, isMin: Boolean) {
        val price = if (priceStr.isEmpty()) null
        else priceStr.toLongOrNull()
        currentParam?.run {
            if (isMin) minPrice = price
            else maxPrice = price
        }

        updatePriceInfo()
    }

    /**
     * Replaces the whole toggle list. updateSaleInfo then matches it by label.
     */
    fun setSaleParam(toggles: List<QueryParamInfo.Toggle>) {
        currentParam?.toggles = toggles

        updateSaleInfo()
    }

    /**
     * Searches the tree under the first root for the chosen id. The label depends on where it is
     * found: no id gives not-selected, an id missing from the tree gives a single space, a leaf
     * gives its own label, the root gives the prefix with the generic category word, and an inner
     * node gives the prefix with its label.
     */
    private fun updateCategoryLabel() {
        val rootCategories = queryParams?.categories ?: return
        if (rootCategories.isEmpty()) {
            return
        }

        val selectedCategory = findSelectedParam(currentParam?.categoryId ?: "", rootCategories[0])

        // Sets value on the existing object, so snapshots already published that hold it change as
        // well.
        categoryInfo?.run {
            value = when {
                currentParam?.categoryId == null -> getApplication<Application>().getString(R.string.ec_connect_search_not_select_label)

                selectedCategory == null -> " "
                selectedCategory.children.isEmpty() -> selectedCategory.label
                selectedCategory.value.id == rootCategories[0].value.id -> getApplication<Application>().getString(
                    R.string.ec_connect_search_select_prefix,
                    getApplication<Application>().getString(R.string.ec_connect_search_category_label)
                )
                else -> getApplication<Application>().getString(R.string.ec_connect_search_select_prefix, selectedCategory.label)
            }
        }
    }

    /**
     * Same rules as updateCategoryLabel, applied to the brand tree and the brand word.
     */
    private fun updateBrandLabel() {
        val rootBrands = queryParams?.brands ?: return
        if (rootBrands.isEmpty()) {
            return
        }

        val selectedBrand = findSelectedParam(currentParam?.brandId ?: "", rootBrands[0])

        brandInfo?.run {
            value = when {
                currentParam?.brandId == null -> getApplication<Application>().getString(R.string.ec_connect_search_not_select_label)

                selectedBrand == null -> " "
                selectedBrand.children.isEmpty() -> selectedBrand.label
                selectedBrand.value.id == rootBrands[0].value.id -> getApplication<Application>().getString(
                    R.string.ec_connect_search_select_prefix,
                    getApplication<Application>().getString(R.string.ec_connect_search_brand)
                )
                else -> getApplication<Application>().getString(R.string.ec_connect_search_select_prefix, selectedBrand.label)
            }
        }
    }

    /**
     * Non-empty items get the selected ids merged in and the loaded count. An empty list gives
     * not-selected and inactive, since the count is 0. Null gives not-selected but active, since
     * the count is unknown. With items [S, M, L], sizeIds [M] labels "M", and [S, M, L] labels the
     * prefixed title.
     */
    private fun updateSizeInfo(items: List<SearchDrillDownInfo.ListItem>?) {
        val info = sizeInfo
        sizeInfo =
            if (info != null) {
                if (!items.isNullOrEmpty()) {
                    info.withSelectionLabel(mergeSelectedItems(ids = currentParam?.sizeIds ?: emptyList(), items = items), itemsCount = items.size)
                } else {
                    info.withSelectionLabel(items = emptyList(), itemsCount = items?.size)
                }
            } else {
                null
            }
    }

    /**
     * Same three cases as updateSizeInfo, using colorIds.
     */
    private fun updateColorInfo(items: List<SearchDrillDownInfo.ListItem>?) {
        val info = colorInfo
        colorInfo =
            if (info != null) {
                if (!items.isNullOrEmpty()) {
                    info.withSelectionLabel(mergeSelectedItems(ids = currentParam?.colorIds ?: emptyList(), items = items), itemsCount = items.size)
                } else {
                    info.withSelectionLabel(items = emptyList(), itemsCount = items?.size)
                }
            } else {
                null
            }
    }

    private fun updatePriceInfo() {
        // Formats with "," grouping separators (Locale.US), so 1234567 becomes "1,234,567", the
        // form the price field strips again. A null price becomes an empty field.
        val getPriceString: (Long?) -> String = { price: Long? ->
            if (price == null) {
                ""
            } else {
                try {
                    String.format(Locale.US, "%,d", price)
                } catch (e: IllegalFormatException) {
                    ""
                }
            }
        }
        // Both bounds are re-read on each call, so a cleared bound becomes an empty field. Nothing
        // happens while priceInfo is null.
        priceInfo = priceInfo?.copy(minPrice = getPriceString(currentParam?.minPrice),
            maxPrice = getPriceString(currentParam?.maxPrice))
    }

    /**
     * With no sort chosen, only the first entry is marked. A chosen value that matches no entry
     * leaves all of them unmarked.
     */
    private fun updateSortInfo() {
        val sorts = queryParams?.sorts ?: return
        sortInfo = sortInfo?.copy(sorts = sorts.mapIndexed { index, sort ->
            val isSelected = if (currentParam?.sort != null) {
                currentParam?.sort == sort.value
            } else {
                // sort配列の0番目に設定している前提とする。
                index == 0
            }
            sort.copy(isSelected = isSelected)
        })
    }

    /**
     * Toggles are matched by label, not by position. A base toggle with no chosen counterpart is
     * set to false.
     */
    private fun updateSaleInfo() {
        val toggleList = queryParams?.toggles ?: return
        saleInfo = saleInfo?.copy(toggles = toggleList.map { toggle ->
            val selectedToggle = currentParam?.toggles?.firstOrNull { it.label == toggle.label }
            val value = selectedToggle?.value ?: false
            toggle.copy(value = value)
        })
    }

    /**
     * Emits Loading first, then replaces sizeInfo and colorInfo before emitting Loaded, so a
     * collector reacting to Loaded reads the updated info. A type missing from the result gives an
     * empty list and an inactive field. A failure passes null, which leaves both fields active but
     * not selected.
     */
    private suspend fun updateChildSearchItems(categoryId: String?, brandId: String?) {
        loadingState.emit(DataLoadingState.Loading())

        when (val result = repository.requestChildQueryParams(host = apiBaseUrl, tabBarId = tabBarId, categoryId = categoryId ?: "", brandId = brandId ?: "")) {
            is DataResult.Success -> {
                val childInfo = result.data

                updateSizeInfo(items = childInfo[SearchDrillDownParameterType.SIZE] ?: arrayListOf())
                updateColorInfo(items = childInfo[SearchDrillDownParameterType.COLOR] ?: arrayListOf())

                loadingState.emit(DataLoadingState.Loaded(data = childInfo))
            }
            is DataResult.Failure -> {
                updateSizeInfo(items = null)
                updateColorInfo(items = null)

                loadingState.emit(DataLoadingState.Error(result.throwable))
            }
        }
    }

    /**
     * Keeps loaded items whose id is selected, in loaded order. It then adds a placeholder titled
     * with a single space for each selected id not in the list. Items [a, b, c] with ids [c, x]
     * give [c, placeholder x]. A repeated unknown id gives repeated placeholders.
     */
    private fun mergeSelectedItems(ids: List<String>, items: List<SearchDrillDownInfo.ListItem>) : List<SearchDrillDownInfo.ListItem> {
        val updateItems = items.filter { item ->
            ids.any { id ->
                id == item.itemId
            }
        }
        return updateItems.plus(ids
            .filterNot { id ->
                updateItems.any { item ->
                    item.itemId == id
                }
            }
            .map { id ->
                SearchDrillDownInfo.ListItem(itemId = id, iconImageUrl = "", title = " ")
            })
    }

    /**
     * Depth-first search that stops at a node matching id without looking at its children. If
     * several children hold a match, lastOrNull picks the match under the last of them. It returns
     * null when no node matches.
     */
    private fun findSelectedParam(
        id: String,
        selectedParam: QueryParamInfo.SingleSelectionParam
    ) : QueryParamInfo.SingleSelectionParam? {
        return if (id != selectedParam.value.id) {
            selectedParam.children
                .mapNotNull { child ->
                    findSelectedParam(id, child)
                }
                .lastOrNull()
        } else {
            selectedParam
        }
    }

    /**
     * The label shows not-selected for no items and the prefixed title when every loaded item is
     * chosen (3 of 3). Otherwise it joins the titles with commas. isActive is false only when
     * itemsCount is 0.
     */
    private fun SearchDrillDownInfo.withSelectionLabel(items: List<SearchDrillDownInfo.ListItem>, itemsCount: Int?): SearchDrillDownInfo {
        val text = when {
            items.isEmpty() -> getApplication<Application>().getString(R.string.ec_connect_search_not_select_label)
            itemsCount != null && items.size == itemsCount -> getApplication<Application>().getString(
                R.string.ec_connect_search_select_prefix,
                title
            )
            else -> items.joinToString(",") { item -> item.title }
        }

        return copy(
            value = text,
            isActive = (itemsCount == null || itemsCount > 0)
        )
    }

    /**
     * Returns without publishing until both queryParams and currentParam exist.
     */
    private fun publishSearchItemData() {
        val params = queryParams ?: return
        val param = currentParam ?: return
        mutableSearchItemData.value = SearchItemData(
            categoryInfo = categoryInfo,
            brandInfo = brandInfo,
            sizeInfo = sizeInfo,
            colorInfo = colorInfo,
            priceInfo = priceInfo,
            sortInfo = sortInfo,
            saleInfo = saleInfo,
            queryParams = params,
            currentParam = param
        )
    }

    private fun dismissKeyboard() {
        mutableAction.value = Action.CloseSoftKeyboard
    }

    /**
     * Holds the info objects by reference along with the shared currentParam, so this is not a
     * frozen copy.
     */
    data class SearchItemData(
        val categoryInfo: SearchDrillDownInfo?,
        val brandInfo: SearchDrillDownInfo?,
        val sizeInfo: SearchDrillDownInfo?,
        val colorInfo: SearchDrillDownInfo?,
        val priceInfo: SearchPriceInfo?,
        val sortInfo: SearchSortInfo?,
        val saleInfo: SearchSaleInfo?,
        val queryParams: QueryParamInfo,
        val currentParam: SearchParam
    )

    /**
     * One-off commands sent through action.
     */
    sealed class Action {
        object Close : Action()

        object CloseSoftKeyboard : Action()

        data class Search(val searchParam: SearchParam) : Action()
    }

    companion object {
        private val TAG = YLValviLiaSearchViewModel::class.simpleName
    }
}
