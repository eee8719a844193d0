/*
 * Holds the category chosen across all picker levels as a StateFlow and turns selections and back
 * steps into calls on callback. setup seeds both the initial and the current selection.
 * selectCategory either opens a category that has children or commits it through changeParam, and
 * backCategory closes the picker once the position drops below 0.
 */
package li.yapp.sdk.features.valvilia.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo.SingleSelectionParam
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaCategoryChildFragment

/**
 * カテゴリ選択画面に表示するための情報をもつViewModel
 *
 */
class YLValviLiaCategoryViewModel(
    private val callback: Callback
) : ViewModel(), YLValviLiaCategoryChildFragment.CategorySelectListener {

    /**
     * カテゴリのセットアップ用インターフェース
     */
    interface Callback {
        fun closeCategory()
        fun changeParam(category: SingleSelectionParam)
        fun goChild(parent: SingleSelectionParam)
        fun backCategory(position: Int)
    }

    /**
     * ViewModelのインスタンス生成用ファクトリー
     */
    interface Factory {
        fun create(callback: Callback): YLValviLiaCategoryViewModel
    }

    companion object {

        /**
         * ViewModel生成が必要なFragment側からファクトリーを提供するための関数
         */
        fun provideFactory(assistedFactory: Factory, callback: Callback) : ViewModelProvider.Factory
            = object : ViewModelProvider.Factory {
                // Unchecked cast: the same kind of view model is returned for any requested
                // modelClass.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(callback) as T
            }

    }

    private val mutableSelectedCategory = MutableStateFlow<SingleSelectionParam?>(null)

    val selectedCategory: StateFlow<SingleSelectionParam?> = mutableSelectedCategory

    var initialSelectedCategory: SingleSelectionParam? = null
        private set

    override fun selectCategory(category: SingleSelectionParam, goChild: Boolean) {
        if (goChild && category.children.isNotEmpty()) {
            // A null selection makes this true through the != true test, so the category becomes
            // selected; a selection whose breadcrumb already holds this id is kept while drilling
            // in.
            if (selectedCategory.value?.idBreadCrumb?.contains(category.value.id) != true) {
                mutableSelectedCategory.value = category
            }
            this.callback.goChild(category)
        } else {
            mutableSelectedCategory.value = category
            this.callback.changeParam(category)
        }
    }

    override fun backCategory(position: Int) {
        // Example: position -1 closes the picker, while 0 or above steps back to that level.
        if (position < 0) {
            this.callback.closeCategory()
        } else {
            this.callback.backCategory(position)
        }
    }

    /**
     * カテゴリを設定する処理
     *
     * @param selectCategory 選択中のカテゴリパラメータを設定
     */
    fun setup(selectCategory: SingleSelectionParam?) {
        initialSelectedCategory = selectCategory
        mutableSelectedCategory.value = selectCategory
    }

}
