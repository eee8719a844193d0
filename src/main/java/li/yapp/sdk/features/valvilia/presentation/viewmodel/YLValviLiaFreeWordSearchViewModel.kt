/*
 * Drives a free-word search screen: it holds the edited text, narrows a list of past search words
 * as that text changes, and sends one-shot UI actions to the view through a single LiveData. setup
 * must run first with the current search parameter; it stores that parameter, shows its word, and
 * asks the repository for the latest 30 history keywords. A search starts from the keyboard search
 * key or a history tap. It trims the text, saves non-empty text as history, and emits a Search
 * action with a copy of the parameter whose freeWord is the trimmed text or null. Leaving without
 * a search restores the parameter's original word.
 */
package li.yapp.sdk.features.valvilia.presentation.viewmodel

import android.content.res.Resources
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import li.yapp.sdk.R
import li.yapp.sdk.features.valvilia.data.YLValviLiaFreeWordSearchRepository
import li.yapp.sdk.features.valvilia.domain.entity.SearchParam

class YLValviLiaFreeWordSearchViewModel(
    private val resources: Resources,
    private val repository: YLValviLiaFreeWordSearchRepository,
) : ViewModel() {
    /**
     * The view consumes these events from one MutableLiveData, so a new setValue replaces an
     * earlier action the view has not yet observed.
     */
    sealed class Action {
        data class Search(val searchParam: SearchParam) : Action()
        object Cancel : Action()
        object RequestSearchTextFocus : Action()
        object CloseSoftKeyboard : Action()
    }

    companion object {
        private val TAG = YLValviLiaFreeWordSearchViewModel::class.simpleName
    }

    /**
     * Set by setup; startSearch throws IllegalStateException while this is null, so setup must be
     * called before any search.
     */
    private var searchParam: SearchParam? = null

    private val actionLiveData = MutableLiveData<Action>()
    /**
     * Becomes true once a search runs; onStartReturnTransitionAnimation reads it to decide whether
     * to restore the original text.
     */
    private var searchExecuted = false

    /*********************************************************
     * データ
     *********************************************************/

    val searchText = object : MutableLiveData<String>("") {
        // Every assignment, including from two-way binding, refilters the histories, e.g. setting
        // "ab" keeps only entries containing "ab".
        override fun setValue(value: String?) {
            super.setValue(value)
            filterHistory(value ?: "")
        }
    }

    /**
     * Unfiltered keywords; for empty text filterHistory publishes this same list object, not a
     * copy.
     */
    private val allHistories = ArrayList<String>()
    private val mutableHistories = MutableLiveData<List<String>>()
    val histories: LiveData<List<String>> = mutableHistories

    /**
     * Tells only whether any history was loaded, not whether the current filter matched anything.
     */
    private val mutableEmptyMessageVisible = MutableLiveData(false)
    val emptyMessageVisible: LiveData<Boolean> = mutableEmptyMessageVisible

    val deleteIconVisibility: LiveData<Int> = searchText.map {
        if (it.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * The end padding follows the delete icon: the dimension while it is visible, 0 while it is
     * gone.
     */
    val searchTextEditPaddingEnd: LiveData<Int> = Transformations.map(deleteIconVisibility) {
        if (it == View.VISIBLE) resources.getDimensionPixelSize(R.dimen.ec_connect_free_word_edit_end_padding)
        else 0
    }

    /*********************************************************
     * Action
     *********************************************************/

    val action: LiveData<Action>
        get() = actionLiveData

    /*********************************************************
     * ビジネスロジック
     *********************************************************/

    private fun filterHistory(searchTextStr: String) {
        mutableHistories.value = if (searchTextStr.isEmpty()) {
            allHistories
        } else {
            // Uses the default case-sensitive substring match.
            allHistories.filter {
                it.contains(searchTextStr)
            }
        }
    }

    /**
     * ソフトキーボードを閉じます。
     */
    private fun closeSoftKeyboard() {
        actionLiveData.setValue(Action.CloseSoftKeyboard)
    }

    private fun startSearch(searchTextStr: String) {
        val currentSearchParam = this.searchParam ?: throw IllegalStateException()

        viewModelScope.launch {
            // For example "  shoes " becomes "shoes", which is saved, written back to the field
            // and used as freeWord.
            val trimmedSearchText = searchTextStr.trim()
            if (trimmedSearchText.isNotEmpty()) {
                repository.saveHistory(trimmedSearchText)
            }

            // This assignment also refilters the histories with the trimmed text.
            searchText.value = trimmedSearchText
            searchExecuted = true
            // 戻ったときの処理で 検索欄に値を挿すのに searchParam.freeWord を使っているので長さ0は弾いておく 0のときは無視
            val resultSearchParam = currentSearchParam.copy(
                freeWord = if (trimmedSearchText.isNotEmpty()) trimmedSearchText else null
            )
            // The Search action is emitted before the parameter is passed to
            // YLValviLiaListViewModel.
            actionLiveData.setValue(Action.Search(resultSearchParam))
            YLValviLiaListViewModel.updateSearchParam(resultSearchParam)
        }
    }

    /*********************************************************
     * ユーザ操作
     *********************************************************/

    fun onBackgroundClick() {
        closeSoftKeyboard()
    }

    fun onCancelClick() {
        actionLiveData.setValue(Action.Cancel)
    }

    /**
     * ソフトキーボードがアクションキーを押した時に呼び出されます。
     * @param actionId アクションのID。
     * @return アクションが処理された場合、true。それ以外の場合、false。
     */
    fun onEditorAction(actionId: Int): Boolean {
        // Other action ids return false, leaving the event to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val searchTextStr = searchText.value ?: ""
            startSearch(searchTextStr)
            return true
        }
        return false
    }

    fun onEndEnterTransitionAnimation() {
        actionLiveData.setValue(Action.RequestSearchTextFocus)
    }

    /**
     * 入力補助が選択された時に呼び出されます。
     * @param history 入力候補の内容。
     */
    fun onHistoryItemClick(history: String) {
        startSearch(history)
    }

    /**
     * 補助一覧のスクロールの状態が変化したときに呼び出されます。
     * @param newState 新しい状態。
     */
    fun onHistoryListScrollStateChanged(newState: Int) {
        // Only the start of a drag closes the keyboard; settling and idle states are ignored.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            closeSoftKeyboard()
        }
    }

    fun onStartReturnTransitionAnimation() {
        if (!searchExecuted) {
            // 戻るのみの場合は 元の入力値に戻す
            // 検索ボタンが押された場合は その入力値のままで閉じる
            searchText.value = searchParam?.freeWord.orEmpty()
        }

        closeSoftKeyboard()
    }

    fun onTextDeleteClick() {
        searchText.value = ""
    }

    fun setup(currentSearchParam: SearchParam) {
        this.searchParam = currentSearchParam
        searchText.value = currentSearchParam.freeWord.orEmpty()

        // The text set above is filtered before the histories arrive, so the filter is reapplied
        // once they are loaded.
        viewModelScope.launch {
            allHistories.clear()
            // History entries whose keyword is null are dropped.
            val histories = repository.findLatestHistoriesOf(30).mapNotNull {
                val keyword = it.keyword
                if (keyword != null) {
                    keyword
                } else {
                    null
                }
            }

            allHistories.addAll(histories)
            mutableHistories.value = allHistories
            mutableEmptyMessageVisible.value = allHistories.isEmpty()
            filterHistory(searchText.value ?: "")
        }
    }
}
