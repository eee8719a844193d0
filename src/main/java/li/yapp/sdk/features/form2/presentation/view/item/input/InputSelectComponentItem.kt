/*
 * Shows a select-type form component as a column of chips for the chosen items. It also keeps one
 * Groupie section adapter per item group, whose rows are handed to a bottom sheet. Selection state
 * is held twice and kept in step: componentInfo.selectionIds and the local selectedIds set.
 * selectItem, deselectItem and updateSelections each update both, rebuild the chips and sections,
 * then pass the previous selection to the view model. bind must run first, since it creates the
 * adapters, the action channel that collapses the sheet and the error observer; unbind tears all
 * of these down.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import form2.input.listeners.InputComponentFocusListener
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import com.xwray.groupie.databinding.BindableItem
import com.xwray.groupie.databinding.GroupieViewHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.extension.ClickDispatcher
import li.yapp.sdk.databinding.ItemForm2SelectorComponentBinding
import li.yapp.sdk.databinding.ItemForm2SelectorComponentBottomSheetBinding
import li.yapp.sdk.databinding.ItemForm2SelectorComponentBottomSheetSectionHeaderBinding
import li.yapp.sdk.databinding.ItemForm2SelectorComponentPlaceholderBinding
import li.yapp.sdk.databinding.ItemForm2SelectorComponentSelectedBinding
import li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo
import li.yapp.sdk.features.form2.presentation.extension.decorateErrorMessages
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

open class InputSelectComponentItem(
    override val componentInfo: SelectComponentInfo,
    internal val viewModel: Form2ViewModel,
    val lifecycleOwner: LifecycleOwner
) : BaseInputComponentItem<ItemForm2SelectorComponentBinding>(componentInfo) {

    /**
     * Both constants are 0: ZERO is the chip-count threshold for the placeholder, and
     * DEFAULT_VALUE serves both as the Section position and as the first-row index.
     */
    companion object {
        private const val ZERO = 0
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Set in bind and cleared in unbind; rebuildSelectedItems does nothing while it is null.
     */
    var binding: ItemForm2SelectorComponentBinding? = null
    /**
     * Carries Collapse actions to the open bottom sheet; it is created in bind and cancelled in
     * unbind, and each send is skipped while it is null.
     */
    internal var actionChannel: Channel<Form2ViewModel.BottomSheet.Action>? = null

    /**
     * One adapter per item group, in itemGroups order, each holding a single Section at top-level
     * position 0; rebuildSections relies on that index match.
     */
    val sectionAdapters = mutableListOf<GroupAdapter<out GroupieViewHolder<ItemForm2SelectorComponentBinding>>>()
    /**
     * Mirror of componentInfo.selectionIds, read when building chips and sheet rows.
     */
    private val selectedIds = mutableSetOf<String>()

    /**
     * Called at the end of each chip rebuild, with the selected items from non-virtual groups
     * only.
     */
    var onSelectedItemsChangeListener: ((Set<SelectComponentInfo.Item>) -> Unit)? = null

    /// ビューを準備する
    @SuppressLint("ClickableViewAccessibility")
    override fun bind(viewBinding: ItemForm2SelectorComponentBinding) {
        val context = viewBinding.root.context

        binding = viewBinding

        viewBinding.setReadonly(componentInfo.readonly)
        viewBinding.setAppearance(componentInfo.appearance)

        // Read-only components show a fixed informational message; the error observer set up below
        // overwrites it whenever it emits.
        if (componentInfo.readonly) {
            viewBinding.infoMessage.text =
                componentInfo.appearance.error.decorateErrorMessages(
                    context,
                    listOf(context.getString(R.string.form2_info_message_readonly))
                )
        }

        // 選択状態を更新
        componentInfo.itemGroups.forEach { group ->
            val selections = group.items.filter { componentInfo.selectionIds.contains(it.id) }
            // Seeds the local set from the stored selection, keeping only ids that exist in some
            // group.
            selectedIds.addAll(selections.map { it.id })

            val adapter = GroupAdapter<GroupieViewHolder<ItemForm2SelectorComponentBinding>>()
            // The empty Section is added now so that rebuildSections can fetch it with
            // getTopLevelGroup(0).
            adapter.add(Section())
            sectionAdapters.add(adapter)
        }

        // 初期状態を設定
        rebuildSelectedItems()
        rebuildSections()

        actionChannel = Channel()

        viewBinding.selectedItems.onFocusChangeListener = InputComponentFocusListener(this)
        // Returning false leaves the touch to the view's normal handling; on finger-up the chip
        // area takes focus, which reaches InputComponentFocusListener.
        viewBinding.selectedItems.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                viewBinding.selectedItems.requestFocus()
            }
            false
        }

        val errorMessagesLiveData = viewModel.errorMessageForComponent(componentInfo)
        errorMessagesLiveData.observe(lifecycleOwner) { errorMessages ->
            viewBinding.infoMessage.text =
                componentInfo.appearance.error.decorateErrorMessages(context, errorMessages)
        }
        // The LiveData is kept on the view so that unbind can find it and remove this observer.
        viewBinding.root.setTag(R.id.form2ErrorMessagesLiveData, errorMessagesLiveData)
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemForm2SelectorComponentBinding>) {
        super.unbind(viewHolder)
        actionChannel?.cancel()
        actionChannel = null
        // Clearing the adapters and ids here means the next bind rebuilds them from componentInfo.
        sectionAdapters.clear()
        selectedIds.clear()
        binding?.root?.let { view ->
            (view.getTag(R.id.form2ErrorMessagesLiveData) as? LiveData<*>)?.removeObservers(lifecycleOwner)
            view.setTag(R.id.form2ErrorMessagesLiveData, null)
        }
        binding = null
    }

    override fun getLayout(): Int {
        return R.layout.item_form2_selector_component
    }

    override fun onVisibleWhenListScrollDown() {
        requestFocus()
    }

    override val hasKeyboardInput: Boolean
        get() = false

    /**
     * Replaces the whole selection; going from ["a"] to ["b","c"] passes ["a"] to the view model.
     * No maxCount or single-selection check is applied here.
     */
    fun updateSelections(itemIds: List<String>) {
        val currentSelection = componentInfo.selectionIds.toList()
        componentInfo.selectionIds.clear()
        selectedIds.clear()

        componentInfo.selectionIds.addAll(itemIds)
        selectedIds.addAll(itemIds)

        rebuildSelectedItems()
        rebuildSections()
        viewModel.onComponentValueChanged(componentInfo, currentSelection)
    }

    // ボトムシートで選択肢を表示
    fun showBottomSheet(
        groupLabels: List<String>,
        contentAdapters: List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>
    ) {
        // The adapters are passed by reference, so later rebuilds show up in the open sheet.
        val labels = Ref.ObjectRef<List<String>>()
        labels.element = groupLabels
        val adapters = Ref.ObjectRef<List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>>()
        adapters.element = contentAdapters
        // The lambda runs at once and reads actionChannel at that moment, so a sheet opened before
        // bind receives null.
        ShowBottomSheetLambda(this, labels, adapters).invoke()
    }

    /**
     * The snapshot is taken before any change, so the view model receives the previous selection.
     */
    fun selectItem(itemId: String) {
        // 変更前の選択中IDs
        val currentSelection = componentInfo.selectionIds.toList()

        // 単一選択
        if (!componentInfo.multipleSelection) {
            // すでに選択している場合は選択を解除する
            if (selectedIds.isNotEmpty() || componentInfo.selectionIds.isNotEmpty()) {
                // In single mode the old choice is dropped before adding, so picking b while a is
                // chosen leaves only b.
                componentInfo.selectionIds.clear()
                selectedIds.clear()
            }
        }

        // Checked after the single-mode clear. For example, with multiple selection, maxCount 3
        // and three ids chosen, a fourth tap adds nothing and collapses the sheet with the
        // max-count message.
        if (componentInfo.selectionIds.size >= componentInfo.regulation.maxCount) {
            // 最大選択数に達した場合はメッセージ付きで Collapse を送る
            lifecycleOwner.lifecycleScope.launch {
                // Without a bound view there is no context, so the message falls back to an empty
                // string.
                val message = binding?.root?.context?.getString(
                    R.string.form2_validation_error_message_select_max
                ).orEmpty()
                actionChannel?.send(
                    Form2ViewModel.BottomSheet.Action.Collapse(message)
                )
            }
            return
        }

        componentInfo.selectionIds.add(itemId)
        selectedIds.add(itemId)

        rebuildSelectedItems()
        rebuildSections()
        viewModel.onComponentValueChanged(componentInfo, currentSelection)

        // Multiple selection keeps the sheet open for more picks, while single selection collapses
        // it with no message.
        if (componentInfo.multipleSelection) return

        lifecycleOwner.lifecycleScope.launch {
            actionChannel?.send(Form2ViewModel.BottomSheet.Action.Collapse())
        }
    }

    /**
     * Has the adapter bind this item again, so the view shows the latest state.
     */
    fun bindCoroutine() {
        notifyChanged()
    }

    /**
     * Removing an id that is not selected still rebuilds and notifies the view model.
     */
    fun deselectItem(itemId: String) {
        val currentSelection = componentInfo.selectionIds.toList()

        componentInfo.selectionIds.remove(itemId)
        selectedIds.remove(itemId)

        rebuildSelectedItems()
        rebuildSections()
        viewModel.onComponentValueChanged(componentInfo, currentSelection)
    }

    private fun rebuildSelectedItems() {
        // With no bound view there is nothing to draw, so rebuilds before bind or after unbind do
        // nothing.
        val binding = binding ?: return
        binding.selectedItems.removeAllViews()

        // Virtual groups never produce chips, though their rows still appear in the sheet
        // sections.
        val groups = componentInfo.itemGroups.filter { !it.virtual }
        val selectedItems = mutableListOf<Pair<SelectComponentInfo.ItemGroup?, SelectComponentInfo.Item>>()
        groups.forEach { group ->
            val selections = group.items.filter { selectedIds.contains(it.id) }
            // Only the first selected item of each group carries the group, so the name is shown
            // once. For example, a1 and a2 from A plus b1 from B give (A,a1), (null,a2), (B,b1).
            selections.forEachIndexed { i, item ->
                selectedItems.add(Pair(i.takeIf { it == 0}?.let { group }, item))
            }
        }

        selectedItems.forEachIndexed { index, (group, item)  ->
            val child = ItemForm2SelectorComponentSelectedBinding.inflate(
                LayoutInflater.from(binding.root.context), binding.selectedItems, false
            )
            child.groupName = group?.name.orEmpty()
            child.text = item.name
            child.readonly = componentInfo.readonly
            child.appearance = componentInfo.appearance
            child.btnRemove.setOnClickListener { deselectItem(item.id) }

            child.root.apply {
                // The first chip gets no added margin. Later chips use the group margin when they
                // start a new group and the item margin otherwise, so in the example b1 gets the
                // group gap and a2 the item gap.
                if (index != 0) {
                    val lp = layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = context.resources.getDimensionPixelSize(
                        group?.let { R.dimen.form2_input_select_selected_group_margin }
                            ?: R.dimen.form2_input_select_selected_item_margin
                    )
                    layoutParams = lp
                }
                tag = item.id
            }
            binding.selectedItems.addView(child.root)
        }

        // 選択中のアイテムが無い場合、プレースホルダーを表示
        val showPlaceholder =
            binding.selectedItems.childCount <= ZERO &&
                    (componentInfo.placeholder.isNotEmpty() || componentInfo.appearance.placeHolderIconUrl != null)
        // The placeholder appears only when no chips were added and there is placeholder text or
        // an icon URL; with neither, the area stays empty.
        if (showPlaceholder) {
            val placeholder = ItemForm2SelectorComponentPlaceholderBinding.inflate(
                LayoutInflater.from(binding.root.context), binding.selectedItems, false
            )
            placeholder.componentInfo = componentInfo
            binding.selectedItems.addView(placeholder.root)
        }

        onSelectedItemsChangeListener?.invoke(selectedItems.map { it.second }.toSet())
    }

    private fun rebuildSections() {
        // Adapter i is read against itemGroups[i], virtual groups included.
        sectionAdapters.forEachIndexed { index, adapter ->
            val group = componentInfo.itemGroups[index]
            val items = componentInfo.itemGroups[index].items
            // Position 0 is the Section added in bind.
            val section = adapter.getTopLevelGroup(DEFAULT_VALUE) as Section
            // A group with no items gets whatever createEmptyItem returns instead of rows.
            if (items.isNotEmpty()) {
                // セクションヘッダーの更新
                if (componentInfo.groupStyle == SelectComponentInfo.GroupStyle.Section) {
                    // Headers show only in Section style, and the first section's header has no
                    // divider.
                    section.setHeader(
                        BottomSheetSectionHeader(
                            sectionName = group.name,
                            appearance = componentInfo.appearance.bottomSheet,
                            showDivider = index > 0
                        )
                    )
                } else {
                    section.removeHeader()
                }

                val newItems = mutableListOf<Group>()
                componentInfo.itemGroups[index].items.forEachIndexed { i, item ->
                    newItems.add(
                        BottomSheetItem(
                            item = item,
                            isSelected = selectedIds.contains(item.id),
                            appearance = componentInfo.appearance.bottomSheet,
                            showDivider = when (componentInfo.groupStyle) {
                                // With no grouping the sheet reads as one list: every row gets a
                                // divider except the very first row of the first group.
                                SelectComponentInfo.GroupStyle.None -> {
                                    index > DEFAULT_VALUE || i > DEFAULT_VALUE
                                }
                                else -> {
                                    // In other styles every row but the first in each section gets
                                    // a divider.
                                    i > DEFAULT_VALUE
                                }
                            },
                        )
                    )
                }

                if (newItems.isNotEmpty()) {
                    section.replaceAll(newItems)
                }
            } else {
                // 空のセクションは空要素を表示
                section.update(listOfNotNull(createEmptyItem()))
            }
        }
    }

    /**
     * Override this to give empty groups a row; the default null adds nothing, because
     * listOfNotNull drops it.
     */
    open fun createEmptyItem(): Item<*>? {
        return null
    }

    /**
     * Header row for one group in the sheet. The binding is cast, so getLayout must inflate the
     * section header layout.
     */
    inner class BottomSheetSectionHeader(
        private val sectionName: String,
        private val appearance: BottomSheetAppearance,
        private val showDivider: Boolean
    ) : BindableItem<ViewDataBinding>() {
        override fun getLayout(): Int {
            return R.layout.item_form2_selector_component_bottom_sheet_section_header
        }

        override fun bind(viewBinding: ViewDataBinding, position: Int) {
            (viewBinding as ItemForm2SelectorComponentBottomSheetSectionHeaderBinding).apply {
                text = sectionName
                appearance = this@BottomSheetSectionHeader.appearance
                setShowDivider(this@BottomSheetSectionHeader.showDivider)
            }
        }
    }

    /**
     * One selectable row. isSelected is fixed when the row is created, so rows reflect a new
     * selection only after rebuildSections creates them again.
     */
    inner class BottomSheetItem(
        val item: SelectComponentInfo.Item,
        val isSelected: Boolean,
        private val appearance: BottomSheetAppearance,
        private val showDivider: Boolean,
    ) : BindableItem<ViewDataBinding>() {
        override fun getLayout(): Int {
            return R.layout.item_form2_selector_component_bottom_sheet
        }

        override fun bind(viewBinding: ViewDataBinding, position: Int) {
            (viewBinding as ItemForm2SelectorComponentBottomSheetBinding).apply {
                this.item = this@BottomSheetItem.item
                this.appearance = this@BottomSheetItem.appearance
                this.isSelected = this@BottomSheetItem.isSelected
                this.setShowDivider(this@BottomSheetItem.showDivider)
                // The click goes to the outer component, which selects the row or, when it is
                // already selected, deselects it; the sheet rows and the chips share one state.
                root.setOnClickListener(ClickDispatcher(this@BottomSheetItem, this@InputSelectComponentItem))
            }
        }
    }
}
