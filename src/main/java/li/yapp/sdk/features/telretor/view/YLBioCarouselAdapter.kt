/*
 * Adapts the bio adapter for a carousel whose cells are sized against the RecyclerView's measured
 * width, and can optionally repeat without end. While the view is missing or has a zero width or
 * height, the adapter reports no items. Once a layout pass gives the view a size, a global layout
 * listener calls notifyDataSetChanged so that binding starts. When isLoop is set, the count
 * becomes Int.MAX_VALUE and getItem wraps positions onto the real list.
 */
package li.yapp.sdk.features.telretor.view

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.CallSuper
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import li.yapp.sdk.features.telretor.data.YLBioCell

class YLBioCarouselAdapter(
    context: Context,
    val isLoop: Boolean,
    var alignment: Int
) : YLBioAdapter(context) {
    /**
     * Number of distinct cells, unaffected by looping or by the view's size.
     */
    fun getRealItemCount(): Int {
        return super.getItemCount()
    }
    
    override fun getItemCount(): Int {
        // RecyclerViewの幅が0である場合は0を返す
        weakRecyclerView.get()?.let {
            if (it.width == 0 || it.height == 0) return 0
        } ?: return 0
        // An empty list reports 0 even when looping, so getItem never takes a modulo by zero.
        return if (isLoop && super.getItemCount() > 0) {
            Int.MAX_VALUE
        } else {
            super.getItemCount()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // getItemCount returns 0 until the view has a size, so this listener supplies the rebind
        // once it does.
        if (recyclerView.width == 0 || recyclerView.height == 0) {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (recyclerView.width > 0 && recyclerView.height > 0) {
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        notifyDataSetChanged()
                    }
                }
            })
        }
    }

    public override fun getItem(position: Int): YLBioCell {
        // Wraps the position onto the real list; for example, with 3 cells, position 7 maps to 1.
        // Inherited preloading and binding also go through this wrapping.
        return super.getItem(position % super.getItemCount())
    }

    @CallSuper
    override fun onBindViewHolder(holder: YLBioViewHolder, position: Int) {
        if (DEBUG) Log.d(TAG, "[onBindViewHolder] holder=${holder}, position=${position}")
        val item = getItem(position)
        // Sets each cell's width to its fraction of the view's width at full height; for example,
        // 0.8 of 1000px gives 800px. If the view has no size yet, the resize waits for a layout
        // pass that gives it one.
        weakRecyclerView.get()?.let { recyclerView ->
            val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (recyclerView.width > 0 && recyclerView.height > 0) {
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val layoutParams = holder.itemView.layoutParams
                        if (layoutParams != null) {
                            holder.itemView.updateLayoutParams<ViewGroup.LayoutParams> {
                                width = (item.widthFraction * recyclerView.width).toInt()
                                height = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                        } else {
                            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                                (recyclerView.width * item.widthFraction).toInt(),
                                RecyclerView.LayoutParams.MATCH_PARENT,
                            )
                        }
                    }
                }
            }
            if (recyclerView.width > 0 && recyclerView.height > 0) {
                globalLayoutListener.onGlobalLayout()
            } else {
                recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            }
        }
        // Passes the carousel's own alignment instead of the base adapter's top gravity.
        holder.setData(item, alignment)
    }

    companion object {
        private val TAG = YLBioCarouselAdapter::class.java.simpleName
        private const val DEBUG = false
    }
}
