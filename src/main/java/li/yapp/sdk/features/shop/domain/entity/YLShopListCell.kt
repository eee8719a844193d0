/*
 * A shop row of the search list, built per section with its index there; a tap calls the handler
 * given at construction with the row itself.
 */
package li.yapp.sdk.features.shop.domain.entity

import androidx.lifecycle.MutableLiveData

/** 店舗一覧(検索)の店舗セル: one shop of a section, with where it stands in that section. */
data class YLShopListCell(
    val id: String,
    val name: String,
    val summary: String,
    val address: String,
    val prefecture: String,
    val distanceString: String,
    val isFavorite: Boolean,
    val sectionType: SectionType,
    val sectionIndex: Int,
    val designConfig: DesignConfig,
    private val onClick: (YLShopListCell) -> Unit
) {
    /**
     * Which of the three search sections a row belongs to.
     */
    enum class SectionType {
        Favorite,
        Nearest,
        Pref
    }

    /**
     * The handler is a constructor property, so it also counts in the data class's equals and
     * hashCode.
     */
    fun onClick() = onClick(this)

    /** テンプレートカラー情報 */
    data class DesignConfig(
        val listBackgroundColor: MutableLiveData<Int> = MutableLiveData(),
        val listNameColor: MutableLiveData<Int> = MutableLiveData(),
        val listInfoColor: MutableLiveData<Int> = MutableLiveData(),
        val listBorderColor: MutableLiveData<Int> = MutableLiveData(),
        val listFavoriteColor: MutableLiveData<Int> = MutableLiveData()
    )
}
