/*
 * Base for input items that keeps the bound root view so focus can be moved to it later and drops
 * it on unbind; subclasses implement the one-argument bind.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import android.view.View
import androidx.databinding.ViewDataBinding
import com.xwray.groupie.databinding.GroupieViewHolder
import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo

abstract class BaseInputComponentItem<T : ViewDataBinding>(val inputComponentInfo: InputComponentInfo) : BaseComponentItem<T>(inputComponentInfo) {

    /**
     * 次の入力パーツがあるかどうか
     *
     * 初期値はfalse
     */
    var hasNextInputComponent = false

    val readonly: Boolean = inputComponentInfo.readonly
    val target = inputComponentInfo
    open val hasKeyboardInput = true

    /**
     * Non-null only between bind and unbind, so requestFocus does nothing while the item is not
     * shown.
     */
    private var rootView: View? = null

    /**
     * Final, so every subclass bind records the root before its own binding runs.
     */
    final override fun bind(viewBinding: T, position: Int) {
        this.rootView = viewBinding.root
        bind(viewBinding)
    }

    open fun requestFocus() {
        rootView?.let { view ->
            view.requestFocus()
        }
    }

    abstract fun bind(viewBinding: T)

    override fun unbind(viewHolder: GroupieViewHolder<T>) {
        super.unbind(viewHolder)
        // Releases the view so a recycled holder is not focused through this item.
        rootView = null
    }

}
