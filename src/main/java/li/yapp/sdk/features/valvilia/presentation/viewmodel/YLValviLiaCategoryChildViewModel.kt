/*
 * Backs one level of the category picker, picked by position, turning the category tree into a
 * title, a parent cell and child cells. setup must supply appearance and the shared
 * YLValviLiaCategoryViewModel before updateCategories runs. updateCategories finds this level's
 * category by walking lastCategory's breadcrumb down from categoryInfo. Back and category clicks
 * go out through callback, guarded by isClickingButton so only the first click counts until that
 * flag is cleared outside this class.
 */
package li.yapp.sdk.features.valvilia.presentation.viewmodel

import android.app.Application
import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo.SingleSelectionParam
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryChildCell
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryParentCell

class YLValviLiaCategoryChildViewModel(
    application: Application,
    private val titleLabel: String,
    private val categoryInfo: SingleSelectionParam,
    val position: Int,
    val callback: Callback
) : AndroidViewModel(application), YLValviLiaCategoryChildCell.Callback {

    /**
     * Its idBreadCrumb decides which levels above 0 show a category; null leaves every level but 0
     * empty.
     */
    var lastCategory: SingleSelectionParam? = null

    interface Callback {
        fun backCategory(position: Int)
        fun selectCategory(category: SingleSelectionParam, goChild: Boolean)
    }

    interface Factory {
        fun create(
            titleLabel: String,
            categoryInfo: SingleSelectionParam,
            position: Int,
            callback: Callback
        ): YLValviLiaCategoryChildViewModel
    }

    /**
     * カテゴリ選択画面の状態を見て、選択中のテキストを表示するLiveData
     */
    val categoryTitle = MutableLiveData<String>()

    /**
     * 親カテゴリ
     */
    val parentCategory = MutableLiveData<YLValviLiaCategoryParentCell>()

    /**
     * 子カテゴリ
     */
    val childCategory = MutableLiveData<List<YLValviLiaCategoryChildCell>>()

    /**
     * Set by the first click handler that runs and not cleared anywhere in this class, so later
     * clicks are ignored until it is reset from outside.
     */
    var isClickingButton = false

    var appearance: SearchSelectionAppearance? = null
        private set
    private var parentViewModel: YLValviLiaCategoryViewModel? = null

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            titleLabel: String,
            categoryInfo: SingleSelectionParam,
            position: Int,
            callback: Callback
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The cast is unchecked: whatever modelClass asks for, the assisted factory's child
            // view model is returned.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(titleLabel, categoryInfo, position, callback) as T
        }
    }

    fun setup(appearance: SearchSelectionAppearance, parentViewModel: YLValviLiaCategoryViewModel) {
        this.appearance = appearance
        this.parentViewModel = parentViewModel
    }

    /**
     * 表示内容を設定する処理
     */
    fun updateCategories() {
        // Both throw IllegalStateException when setup has not been called first.
        val parentViewModel = this.parentViewModel ?: throw IllegalStateException()
        val appearance = this.appearance ?: throw IllegalStateException()
        val lastCategory = this.lastCategory
        val categoryOfHierarchySize = lastCategory?.idBreadCrumb?.size ?: 0

        val category = when {
            position == 0 -> titleLabel to categoryInfo
            // Example: a breadcrumb of size 3 at position 2 walks two steps, matching
            // breadcrumb[1] among categoryInfo's children, then breadcrumb[2] among that match's
            // children; position 3 falls to the empty case. An id with no match leaves temp at the
            // level above, and if several children share the id the last one is taken.
            categoryOfHierarchySize > position && 1 <= position -> {
                var temp: SingleSelectionParam = categoryInfo
                for (index in 1..position) {
                    val children = temp.children
                    if (lastCategory != null) {
                        val id = lastCategory.idBreadCrumb[index]
                        for (element in children) {
                            if (element.value.id == id) {
                                temp = element
                            }
                        }
                    }
                }
                temp.label to temp
            }
            else -> "" to null
        }

        categoryTitle.value = category.first

        // The parent is wrapped in ParentSelectionParam, so its cell gets a category with an empty
        // children list.
        this.parentCategory.value = category.second?.let {
            YLValviLiaCategoryParentCell(
                applicationContext = getApplication<Application>().applicationContext,
                initialSelectedCategory = parentViewModel.initialSelectedCategory,
                selectCategoryFlow = parentViewModel.selectedCategory,
                category = ParentSelectionParam(it),
                appearance = appearance
            )
        }

        this.childCategory.value = category.second?.let {
            val children = it.children
            ArrayList<YLValviLiaCategoryChildCell>(children.size).apply {
                for (item in children) {
                    this += YLValviLiaCategoryChildCell(
                        applicationContext = getApplication<Application>().applicationContext,
                        selectCategoryFlow = parentViewModel.selectedCategory,
                        category = item,
                        appearance = appearance,
                        callback = this@YLValviLiaCategoryChildViewModel
                    )
                }
            }
        }
    }

    /**
     * At position 0 this passes -1.
     */
    fun onBackClick() {
        if (this.isClickingButton) return
        this.isClickingButton = true
        this.callback.backCategory(this.position - 1)
    }

    /**
     * 親カテゴリーがクリックされた場合の処理
     */
    fun onClickParentCategory() {
        this.parentCategory.value?.let {
            if (this.isClickingButton) return
            isClickingButton = true
            // The 200 ms delay is posted to the looper of the calling thread; goChild is false, so
            // the parent level itself is chosen rather than opened.
            Handler().postDelayed({ callback.selectCategory(it.category, false) }, 200L)
        }
    }

    override fun selectChildCategory(category: SingleSelectionParam) {
        if (this.isClickingButton) return
        isClickingButton = true
        // Same 200 ms delay as the parent click, but with goChild true, so the receiver can open
        // the child as a new level.
        Handler().postDelayed({ callback.selectCategory(category, true) }, 200L)
    }
}
