/*
 * Holds the label and default bounds of a price-range search section and turns its appearance
 * settings into device pixels and a background drawable. Each getter converts through
 * TypedValue.applyDimension with the display metrics of the Resources passed in, so results change
 * with screen density and, for sp values, with the user's font scale.
 */
package li.yapp.sdk.features.valvilia.domain.entity.components

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue

import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance

data class SearchPriceInfo(
    val sectionName: String = "価格帯",
    val minPrice: String  = "0",
    val maxPrice: String = "5,000",
    val appearance: SearchViewAppearance.SearchParameterComponent.Price
) {
    fun getPriceTextSize(resources: Resources): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, appearance.priceTextSize.toFloat(), resources.displayMetrics)
    }

    fun getPriceBackground(resources: Resources): Drawable {
        return GradientDrawable().apply {
            mutate()
            setColor(appearance.priceBackgroundColor)
            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, appearance.priceCornerRadius, resources.displayMetrics)
            // The stroke width is converted from dp to px and then truncated by toInt. For
            // example, 1.5 dp at density 1.5 gives 2.25 px, which becomes 2.
            setStroke(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  appearance.priceBorderWidth, resources.displayMetrics).toInt()
                , appearance.priceBorderColor
            )
        }
    }

    fun getSectionSize(resources: Resources): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,  appearance.sectionSize.toFloat(), resources.displayMetrics)
    }
}
