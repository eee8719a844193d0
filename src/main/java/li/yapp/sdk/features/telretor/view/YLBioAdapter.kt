/*
 * Feeds bio cells into a RecyclerView laid out by a flexbox manager, and supplies image URLs and
 * sizes for list preloading. The diff treats cells with equal titles as the same item and uses
 * data-class equality to compare their contents. Each cell's itemViewType picks its layout. On
 * bind, each holder gets flexbox params sized by the cell's width fraction, plus the attached
 * RecyclerView. The adapter keeps that view only weakly, and the holder's reference is cleared
 * again on recycle.
 */
package li.yapp.sdk.features.telretor.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import java.lang.ref.WeakReference
import li.yapp.sdk.features.telretor.data.YLBioCell
import li.yapp.sdk.features.telretor.data.YLBioNormalCell
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLImageUtil

open class YLBioAdapter(val context: Context) : ListAdapter<YLBioCell, YLBioViewHolder>(DiffCallback), ListPreloader.PreloadModelProvider<String>, ListPreloader.PreloadSizeProvider<String> {
    object DiffCallback : DiffUtil.ItemCallback<YLBioCell>() {
        override fun areItemsTheSame(oldItem: YLBioCell, newItem: YLBioCell): Boolean {
            // Identity is the title alone, so cells with equal titles, including all cells with a
            // null title, are updated in place rather than moved.
            return oldItem.title == newItem.title
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: YLBioCell, newItem: YLBioCell): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Holds nothing until onAttachedToRecyclerView runs. The reference is weak so the adapter does
     * not keep the view alive.
     */
    var weakRecyclerView: WeakReference<RecyclerView?> = WeakReference<RecyclerView?>(null)

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType
    }

    @CallSuper
    override fun getPreloadItems(position: Int): List<String> {
        val item = getItem(position)
        // Uses the cell's imageUrl. If that is empty and the cell is a normal cell, the background
        // image is used instead. An empty result means nothing is preloaded for this position.
        var imageUrl: String? = item.imageUrl.ifEmpty { null }
        if (imageUrl == null && item is YLBioNormalCell) {
            imageUrl = item.backgroundImageUrl
        }
        if (imageUrl?.isEmpty() == true) {
            imageUrl = null
        }
        return imageUrl?.run { listOf(this) } ?: emptyList()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        weakRecyclerView = WeakReference(recyclerView)
    }

    final override fun getPreloadRequestBuilder(imageUrl: String): RequestBuilder<*>? {
        if (DEBUG) Log.d(TAG, "[getPreloadRequestBuilder] imageUrl=${imageUrl}")
        return YLGlideSupport.with(context).getRequest(imageUrl, null, false, false, Int.MIN_VALUE)
    }

    /**
     * When no size can be parsed from the URL, this returns null and the preloader gets no size
     * for that image.
     */
    final override fun getPreloadSize(imageUrl: String, adapterPosition: Int, perItemPosition: Int): IntArray? {
        val size = YLImageUtil.parseImageUrlToSize(context, imageUrl)
        size ?: return null
        return intArrayOf(size.width, size.height)
    }

    @SuppressLint("SwitchIntDef")
    @CallSuper
    override fun onBindViewHolder(holder: YLBioViewHolder, position: Int) {
        if (DEBUG) Log.d(TAG, holder.toString())
        val item = getItem(position)
        holder.recyclerView = weakRecyclerView.get()
        // MATCH_PARENT is only the base width. flexBasisPercent sets the actual share of the line;
        // for example, a fraction of 0.5 fits two cells side by side.
        holder.itemView.layoutParams = FlexboxLayoutManager.LayoutParams(
            FlexboxLayoutManager.LayoutParams.MATCH_PARENT,
            FlexboxLayoutManager.LayoutParams.WRAP_CONTENT
        ).apply {
            flexBasisPercent = item.widthFraction
            alignSelf = AlignItems.STRETCH
        }
        holder.setData(item, Gravity.TOP, true)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YLBioViewHolder {
        if (DEBUG) Log.d(TAG, "[onCreateViewHolder] parent=${parent}, viewType=${viewType}")
        // viewType is the layout resource id that getItemViewType took from the cell.
        return YLBioViewHolder(context, viewType)
    }

    @CallSuper
    override fun onViewAttachedToWindow(holder: YLBioViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    @CallSuper
    final override fun onViewRecycled(holder: YLBioViewHolder) {
        super.onViewRecycled(holder)
        if (DEBUG) Log.d(TAG, "[onViewRecycled] holder=${holder}")
        holder.onRecycled()
        // Clears the view reference that onBindViewHolder handed to the holder.
        holder.recyclerView = null
    }

    companion object {
        private val TAG = YLBioAdapter::class.java.simpleName
        private const val DEBUG = false
    }
}
