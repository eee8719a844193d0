package li.yapp.sdk.features.shop.domain.entity

import androidx.lifecycle.MutableLiveData

/** 店舗一覧のセクション見出し */
data class YLShopSectionCell(
    val title: String,
    val designConfig: DesignConfig
) {
    /** 見出しの色 */
    data class DesignConfig(
        val backgroundColor: MutableLiveData<Int> = MutableLiveData(),
        val titleColor: MutableLiveData<Int> = MutableLiveData()
    )
}
