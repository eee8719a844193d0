/*
 * Shows a shared adapter in a vertical list and, once the list has first been laid out, reports
 * through needExpandable whether its content reaches past the sheet's peek height. The animator
 * and adapter come from the caller, so several binds reuse the same adapter. The check runs once
 * per bind, on the next pre-draw pass.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.xwray.groupie.databinding.BindableItem
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2BottomSheetGroupBinding
import li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance

class BottomSheetGroupItem(
    private val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    appearance: BottomSheetAppearance,
    private val itemAnimator: RecyclerView.ItemAnimator?
) : BindableItem<ItemForm2BottomSheetGroupBinding>() {

    /**
     * Written only inside the pre-draw callback; readers observe it through needExpandable.
     */
    private val needExpandableData = MutableLiveData<Boolean>()

    val needExpandable: LiveData<Boolean>
        get() = needExpandableData

    override fun bind(viewBinding: ItemForm2BottomSheetGroupBinding, position: Int) {
        val context = viewBinding.root.context
        val recyclerView = viewBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = itemAnimator

        // Waits for the pre-draw pass so childCount and child bottoms reflect the real layout
        // rather than an empty list.
        OneShotPreDrawListener.add(recyclerView, Runnable {
            val collapsedHeight = context.resources.getDimensionPixelSize(R.dimen.form2_bottom_sheet_collapsed_height)
            // Requires the list's grandparent to be a ViewPager2, or the cast throws; collapsed
            // height 600 with the pager's top at 100 gives a peek height of 500.
            val bottomSheetPeekHeight = collapsedHeight - (recyclerView.parent.parent as ViewPager2).top
            // Expandable when some items are not laid out or the last child ends below the peek
            // height. With no children it is not expandable.
            needExpandableData.value = adapter.itemCount > recyclerView.childCount || (recyclerView.getChildAt(recyclerView.childCount - 1)?.let { it.bottom > bottomSheetPeekHeight } ?: false)
        })
    }

    override fun getLayout(): Int {
        return R.layout.item_form2_bottom_sheet_group
    }
}
