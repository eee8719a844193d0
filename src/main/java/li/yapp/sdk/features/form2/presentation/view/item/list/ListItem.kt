/*
 * Renders one form input component as a list row. A composite with no display text is split into a
 * main row plus one extra row per remaining valued input. bind chooses that layout. bindComponent
 * wires each binding to its error-message LiveData and stores that LiveData as a view tag. unbind
 * reads the tags back from the root and the sub-views to remove the observers, with boundBinding
 * carrying the binding from bind to unbind.
 */
package li.yapp.sdk.features.form2.presentation.view.item.list

import android.view.LayoutInflater
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.xwray.groupie.databinding.BindableItem
import com.xwray.groupie.databinding.GroupieViewHolder
import formlist.ListBindingObserver
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.extension.ClickDispatcher
import li.yapp.sdk.databinding.ItemForm2ListBinding
import li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.PaddingAppearance
import li.yapp.sdk.features.form2.domain.entity.components.CompositeInputComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

class ListItem(
    val componentInfo: InputComponentInfo,
    val viewModel: Form2ViewModel,
    val appearance: ListScreenAppearance,
    val lifecycleOwner: LifecycleOwner
) : BindableItem<ItemForm2ListBinding>() {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Set in bind and cleared in unbind; while it is null, unbind has no observers to remove.
     */
    var boundBinding: ItemForm2ListBinding? = null

    /**
     * Called once for the main row and once for each sub-row, so each call adds its own error
     * observer.
     */
    fun bindComponent(
        binding: ItemForm2ListBinding,
        componentInfo: InputComponentInfo,
        appearance: ListScreenAppearance,
        isSubComponent: Boolean,
    ) {
        val context = binding.root.context

        binding.lifecycleOwner = lifecycleOwner
        binding.componentInfo = componentInfo
        binding.appearance = appearance
        binding.isSubComponent = isSubComponent
        // Uses the item's own componentInfo, not the parameter, so sub-rows dispatch clicks for
        // the whole composite and share its readonly flag.
        binding.setOnClickListener(
            if (!this.componentInfo.readonly) {
                ClickDispatcher(this, this.componentInfo)
            } else {
                null
            }
        )
        // Unlike the click handler, errors come from the component passed in, so each sub-row
        // shows its own messages.
        viewModel.errorMessageForComponent(componentInfo).apply {
            observe(
                lifecycleOwner,
                ListBindingObserver(
                    isSubComponent, binding, appearance, componentInfo,
                    context,
                )
            )
            // unbind 時に removeObservers するためにセットしておきます
            binding.root.setTag(R.id.form2ErrorMessagesLiveData, this)
        }
    }

    override fun getLayout() = R.layout.item_form2_list

    override fun bind(viewBinding: ItemForm2ListBinding, position: Int) {
        val context = viewBinding.root.context
        this.boundBinding = viewBinding

        // Recycled views can still hold sub-rows from an earlier bind; without clearing them, rows
        // would pile up.
        viewBinding.subComponents.removeAllViews()

        (componentInfo as? CompositeInputComponentInfo)?.let { composite ->
            if (composite.getDisplayText(context).isEmpty()) {
                // 表示テキストが空の場合は、値を持つ最初のコンポーネントを主表示欄に使用し、残りはレイアウトを追加することで対応します
                val components = composite.inputComponents.filter { it.hasValue() }
                // Example: for three inputs where only the first and third have values, the first
                // fills this row and the third gets one sub-row. If none has a value, getOrNull
                // gives null and control falls through.
                components.getOrNull(0)
                    ?.let {
                        bindComponent(
                            binding = viewBinding,
                            componentInfo = it,
                            appearance = appearance,
                            isSubComponent = false,
                        )
                        // 2番目以降の要素に対する view と binding の作成
                        components.drop(1)
                            .forEach { subComponent ->
                                val b = ItemForm2ListBinding.inflate(
                                    LayoutInflater.from(context),
                                )
                                bindComponent(
                                    binding = b,
                                    componentInfo = subComponent,
                                    appearance = appearance.copy(
                                        margin = MarginAppearance(
                                            top = context.resources.getDimensionPixelSize(R.dimen.form2_list_sub_component_top_margin),
                                            bottom = 0
                                        ),
                                        padding = PaddingAppearance(
                                            top = 0, bottom = 0,
                                            left = 0, right = 0
                                        ),
                                    ),
                                    isSubComponent = true
                                )
                                viewBinding.subComponents.addView(b.root)
                            }
                        // Stops the composite itself from also being bound over the first
                        // component's binding.
                        return
                    }
                // 最初のコンポーネントもない場合は、通常通り処理を続けます
            }
        }
        // Reached for non-composite components, for composites with display text, and for
        // composites where no input has a value.
        bindComponent(viewBinding, componentInfo, appearance, isSubComponent = false)
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemForm2ListBinding>) {
        super.unbind(viewHolder)

        // サブコンポーネントもまとめて LiveData の監視を解除します
        this.boundBinding?.let { views ->
            listOf(views.root).plus(
                views.subComponents.children
            )
                .forEach { v ->
                    (v.getTag(R.id.form2ErrorMessagesLiveData) as? LiveData<*>)?.removeObservers(
                        this.lifecycleOwner
                    )
                    // Clearing the tag stops a later unbind of a reused view from acting on a
                    // LiveData it no longer shows.
                    v.setTag(R.id.form2ErrorMessagesLiveData, null)
                }
        }

        // Drops the reference so the item no longer points at a view that may now belong to
        // another item.
        boundBinding = null
    }
}
