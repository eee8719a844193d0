/*
 * Represents one colour or size choice on the product detail screen. It tells whether the choice
 * is the product being shown and whether it has stock, and it reports taps on the other choices to
 * the callback.
 */
package li.yapp.sdk.features.valvilia.presentation.model

import li.yapp.sdk.features.valvilia.domain.entity.components.ProductInfo

/**
 * カラー・サイズのバリエーション1件
 *
 * A variation is a product of its own; the one whose id is the shown product's id is selected.
 */
data class YLValviLiaVariationCell(
    val productId: String,
    val type: VariationType,
    val variation: ProductInfo.Variation,
    val callback: Callback
) {
    val isSelected: Boolean
        get() = variation.id == productId

    /**
     * A quantity of zero or less counts as out of stock.
     */
    fun hasStock(): Boolean = variation.stock.quantity > 0

    /**
     * Tapping the selected variation does nothing; another one reloads the detail with it.
     */
    fun onClick() {
        if (!isSelected) {
            callback.changeVariation(type, variation)
        }
    }

    interface Callback {
        fun changeVariation(type: VariationType, variation: ProductInfo.Variation)
    }

    companion object {
        enum class VariationType {
            COLOR,
            SIZE
        }
    }
}
