/*
 * Base item for form components that sets how many grid spans each item takes from its width
 * fraction; subclasses supply layout and binding.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.databinding.BindableItem
import li.yapp.sdk.features.form2.domain.entity.components.ComponentInfo
import kotlin.math.ceil

abstract class BaseComponentItem<T : ViewDataBinding>(open val componentInfo: ComponentInfo) : BindableItem<T>() {

    final override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Span count is widthPercent divided by one span's share, rounded up: 0.5 with 4 spans
        // gives 2, and 0.3 gives 1.2, so 2.
        return ceil(componentInfo.widthPercent / (1.0f / spanCount)).toInt()
    }

    /**
     * RecyclerViewがこのアイテムのhintまで
     * スクロールされたときに呼び出されます
     */
    open fun onVisibleWhenListScrollDown(){

    }
}
