package li.yapp.sdk.features.valvilia.domain.entity.components

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 商品の一覧と詳細に共通する部品
 */
object ProductInfo {

    /**
     * @property isNew 新着か
     * @property isSale セール中か
     */
    @Keep
    data class Status(
        @SerializedName("is_new")
        val isNew: Boolean,
        @SerializedName("is_sale")
        val isSale: Boolean
    )

    /**
     * @property quantity 在庫数
     */
    @Keep
    data class Stock(
        val quantity: Long
    )

    /**
     * @property text 表示用の価格文字列
     */
    @Keep
    data class Price(
        val text: String
    )

    /**
     * @property url 画像URL
     * @property alt 画像の説明文
     * @property order 表示順（昇順）
     */
    @Keep
    data class Image(
        val url: String,
        val alt: String,
        val order: Int
    )

    /**
     * カラーやサイズのバリエーション。id is the product id of that variation.
     */
    @Keep
    data class Variation(
        val id: String,
        val name: String,
        val thumbnail: String?,
        val stock: Stock
    )
}
