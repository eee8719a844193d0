/*
 * Binds one bio cell model to a RecyclerView row whose item view is a LinearLayout holding a
 * data-binding layout, with the layout resource id given as the view type. setData rebuilds the
 * row on each bind: it applies margins as padding and wraps the content in a CardView when the
 * cell needs a background, corner radius or elevation. It then fills the binding for the concrete
 * cell subtype, loading images through Glide and videos through a ViewStub. For carousels, setData
 * also runs an off-screen measuring pass over the carousel items, reusing holders of this class
 * with onlyMeasure set, so the invisible carousel can take the tallest item's height. onRecycled
 * undoes a bind, and setData must run again before the holder is shown.
 */
package li.yapp.sdk.features.telretor.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ui.PlayerView

import app.bio.BioPreDrawListener
import app.callbacks2.ActionConsumer
import app.click.SwitchClickListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

import java.util.concurrent.TimeUnit

import li.yapp.sdk.BR
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.extension.getActivity
import li.yapp.sdk.databinding.CellBioCarouselBinding
import li.yapp.sdk.databinding.CellBioDividedBinding
import li.yapp.sdk.databinding.CellBioNormalBinding
import li.yapp.sdk.databinding.CellBioPrDividedBinding
import li.yapp.sdk.databinding.CellBioSearchBarBinding
import li.yapp.sdk.features.telretor.data.YLBioCarouselCell
import li.yapp.sdk.features.telretor.data.YLBioCell
import li.yapp.sdk.features.telretor.data.YLBioDividedCell
import li.yapp.sdk.features.telretor.data.YLBioNormalCell
import li.yapp.sdk.features.telretor.data.YLBioPrDividedCell
import li.yapp.sdk.features.telretor.data.YLBioSearchBarCell
import li.yapp.sdk.support.YLExoPlayer
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLImageUtil
import li.yapp.sdk.view.binding.setCardCornerRadiusPercent

class YLBioViewHolder(context: Context, viewType: Int) : RecyclerView.ViewHolder(LinearLayout(context)) {
    /**
     * Host list read only by the carousel branch of setData, for its width and view tree observer.
     * If it is null, the measuring pass never runs, because the width reads as 0 and no listener
     * can be registered.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Inflated once from the layout whose resource id is viewType, without a parent. setData
     * attaches its root to the item view or to a card on every bind.
     */
    val binding: ViewDataBinding = DataBindingUtil.inflate(
        LayoutInflater.from(
            itemView.context
        )
        , viewType,
        null,
        false
    )
    /**
     * Last model passed to setData, cleared by onRecycled. Only this class can change it.
     */
    var cell: YLBioCell? = null
        private set

    init { itemView.viewTreeObserver.addOnPreDrawListener(BioPreDrawListener(this)) }

    /**
     * Releases what one bind set up: pending image loads, binding variables, the carousel cell's
     * subscription and the carousel adapter, so the holder can go back to a pool.
     */
    fun onRecycled() {
        YLImageUtil.cleanupImage(itemView)
        // Glide cannot take requests for a destroyed Activity, so the clear is skipped then. A
        // context that is not an Activity gives null here and still clears.
        if (itemView.context.let { it as? Activity }?.isDestroyed != true) {
            Glide.with(itemView).clear(imageTarget)
            imageTarget = null
        }

        binding.setVariable(BR.cell, null)
        (cell as? YLBioCarouselCell)?.dispose()
        cell = null
        (binding.root.parent as? ViewGroup)?.removeAllViews()
        (binding as? CellBioCarouselBinding)?.carousel?.adapter = null
    }


    /**
     * Rebinds the carousel items once the row is on screen again.
     */
    fun onViewAttachedToWindow() {
        (binding as? CellBioCarouselBinding)?.carousel?.adapter?.notifyDataSetChanged()
    }

    /**
     * Glide target of the latest image request, kept so onRecycled can cancel it.
     */
    private var imageTarget: Target<Bitmap>? = null
    /**
     * Set by the carousel measuring pass. While true, images whose size can be read from the URL
     * are not fetched and only a sized placeholder is shown.
     */
    var onlyMeasure: Boolean = false

    /**
     * The placeholder matters because the ImageView measures to the final image size before the
     * bitmap arrives. Without it, rows would jump in height when loading finishes.
     */
    fun loadImage(image: ImageView, url: String) {
        image.setImageDrawable(null)
        if (url.isNotEmpty()) {
            // A null size means the URL carries no dimensions, and then only the real bitmap can
            // give the height.
            val size = YLImageUtil.parseImageUrlToSize(image.context, url)
            if (size != null) {
                val gd = GradientDrawable()
                gd.setColor(0)
                gd.setSize(size.width, size.height)
                image.setImageDrawable(gd)
            }

            // Fetching still happens in measure-only mode when the size is unknown. For example,
            // onlyMeasure true with a URL that has no size goes on to load, while a sized URL
            // stops at the placeholder.
            if (!onlyMeasure || size == null) {
                imageTarget = YLGlideSupport.with(image.context).load(url, object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        image.setImageDrawable(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        image.setImageDrawable(errorDrawable)
                    }

                    // The new bitmap fades in from transparent over 100 ms.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        image.setImageBitmap(resource)
                        image.alpha = 0.0f
                        image.animate().alpha(1.0f).setDuration(100).start()
                    }
                })
            }
        }
    }

    /**
     * Shows a player only when both URL and type are non-empty. Otherwise it tears down a player
     * that an earlier bind inflated, so a recycled row does not keep playing another cell's video.
     */
    fun loadVideo(stubProxy: ViewStubProxy, videoUrl: String, videoType: String, isVideoLoop: Boolean) {
        if (videoUrl.isNotEmpty() && videoType.isNotEmpty()) {
            // Making the stub visible inflates it the first time. After that, viewStub is null and
            // the call does nothing.
            stubProxy.viewStub?.run { visibility = View.VISIBLE }
            val playerView = stubProxy.root?.findViewById<PlayerView>(R.id.player_view)
            val playerOverlay = stubProxy.root?.findViewById<View>(R.id.player_overlay)
            val playerButton = stubProxy.root?.findViewById<ImageView>(R.id.play_button)
            if (playerView != null) {
                playerView.visibility = View.VISIBLE
                // The first callback hides the overlay and play button. The second shows them
                // again, but only for non-looping videos.
                YLExoPlayer.loadVideo(playerView, videoUrl, videoType, isVideoLoop, {
                    playerOverlay?.visibility = View.GONE
                    playerButton?.visibility = View.GONE
                }) {
                    if (!isVideoLoop) {
                        playerOverlay?.visibility = View.VISIBLE
                        playerButton?.visibility = View.VISIBLE
                    }
                }
                playerButton?.setOnClickListener(SwitchClickListener(playerView))
            }
        } else if (stubProxy.root != null) {
            val playerView = stubProxy.root?.findViewById<PlayerView>(R.id.player_view)
            playerView?.player?.stop()
            playerView?.player?.release()

            playerView?.visibility = View.GONE
            stubProxy.root?.findViewById<View>(R.id.player_overlay)?.visibility = View.GONE
            stubProxy.root?.findViewById<ImageView>(R.id.play_button)?.setOnClickListener(null)
            stubProxy.viewStub?.run { visibility = View.GONE }
        }
    }

    /**
     * alignment becomes the gravity of the row. dispatchBindingImmediately applies binding
     * expressions before returning, which the measuring pass needs because it measures the view
     * right away.
     */
    fun setData(cell: YLBioCell, alignment: Int, dispatchBindingImmediately: Boolean = false) {
        this.cell = cell
        val context = itemView.context ?: return
        val rootContainer = itemView as LinearLayout
        var containerView: ViewGroup = rootContainer

        // The root is rebuilt on every bind, because the card wrapper may or may not be needed for
        // this cell; the cell's view leaves the card of the bind before.
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        rootContainer.removeAllViews()
        rootContainer.gravity = alignment
        // Cell margins are applied as padding of the outer LinearLayout, so the card shadow can
        // draw inside them.
        rootContainer.setPadding(
            cell.cellAppearance.margin.left,
            cell.cellAppearance.margin.top,
            cell.cellAppearance.margin.right,
            cell.cellAppearance.margin.bottom
        )

        // A card is added only when the background is visible, the corners are rounded or
        // elevation is set. With alpha 0, radius 0 and elevation 0, the content sits directly in
        // the LinearLayout.
        if (Color.alpha(cell.cellAppearance.backgroundColor) != 0 || cell.cellAppearance.cornerRadius != 0.0f || cell.cellAppearance.elevation != 0) {
            // Unclipped children and padding let the card's shadow draw into the margin area.
            rootContainer.clipChildren = false
            rootContainer.clipToPadding = false
            val cardView = CardView(context).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
                setCardBackgroundColor(cell.cellAppearance.backgroundColor)
                setCardCornerRadiusPercent(cell.cellAppearance.cornerRadius)
            }
            // Example: background alpha 128 with no image gives elevation 0, while alpha 255 uses
            // the cell's elevation whether or not there are images.
            cardView.elevation = if (Color.alpha(cell.cellAppearance.backgroundColor) != 255) {
                // 背景が不透明でない場合、画像があるときだけ影を付ける
                @Suppress("LiftReturnOrAssignment")
                if ((cell as? YLBioNormalCell)?.imageUrl?.isNotEmpty() == true ||
                    (cell as? YLBioNormalCell)?.backgroundImageUrl?.isNotEmpty() == true) {
                    cell.cellAppearance.elevation.toFloat()
                } else {
                    0.0f
                } } else {
                cell.cellAppearance.elevation.toFloat()
            }
            rootContainer.addView(cardView)
            containerView = cardView
        } else {
            rootContainer.clipChildren = true
            rootContainer.clipToPadding = true
        }

        // In measure-only mode a normal cell is bound through a copy that shows the background
        // image as the main image. For example, imageUrl "" with a background URL that is not
        // fit-to-content takes that URL; with fit-to-content set, it becomes "". The background
        // image is dropped in both cases.
        when (cell) {
            is YLBioNormalCell -> {
                (binding as CellBioNormalBinding).also { binding ->
                    binding.cell =
                        if (!onlyMeasure) cell
                        else cell.copy(
                            imageUrl = cell.imageUrl.takeIf { it.isNotEmpty() }
                                ?: cell.backgroundImageUrl.takeIf { !cell.backgroundImageHeightFitContent }
                                ?: "",
                            backgroundImageUrl = ""
                        )
                    loadImage(binding.backgroundImageOnce, cell.imageUrl)
                    loadVideo(
                        binding.video,
                        cell.videoUrl,
                        cell.videoType,
                        cell.isVideoLoop
                    )
                }
            }
            is YLBioDividedCell -> {
                (binding as CellBioDividedBinding).also { binding ->
                    binding.cell = cell
                    loadImage(binding.backgroundImageOnce, cell.imageUrl)
                    loadVideo(
                        binding.video,
                        cell.videoUrl,
                        cell.videoType,
                        cell.isVideoLoop
                    )
                }
            }
            is YLBioSearchBarCell -> {
                (binding as CellBioSearchBarBinding).also { binding ->
                    binding.root.isFocusable = true
                    binding.root.isFocusableInTouchMode = true
                    binding.cell = cell
                    // The history adapter is rebuilt on each bind from the cell's list, and the
                    // drop-down height is sized to fit it.
                    binding.root.context?.let { context ->
                        val adapter = ArrayAdapter<String>(
                            context, R.layout.cell_bio_search_bar_history,
                            R.id.keyword, cell.histories
                        )
                        // The drop-down shows at most three rows before it scrolls.
                        val historiesCount = adapter.count.let { hc ->
                            if (hc < 3) {
                                hc.toFloat()
                            } else {
                                3f
                            }
                        }
                        // Example: five histories with a cell height of 48 px give 3 × 48 = 144
                        // px, and one history gives 48 px.
                        val dropdownHeight = (historiesCount * binding.search.cellHeight).toInt()
                        binding.search.setAdapter(adapter)
                        binding.search.defaultDropDownHeight = dropdownHeight
                        binding.search.dropDownHeight = dropdownHeight
                        binding.search.scrollBarStyle
                    }
                }
            }
            is YLBioCarouselCell -> {
                (binding as CellBioCarouselBinding).also { binding ->
                    binding.cell = cell
                    // The adapter lives on the cell, so rebinding the same cell keeps its adapter
                    // and list state.
                    cell.adapter ?: run { cell.adapter = YLBioCarouselAdapter(binding.root.context, cell.isLoop, cell.verticalAlignment) }
                    binding.carousel.also { rv ->
                        rv.setRecycledViewPool(RecycledViewSingleton.getSharedRecyclerViewPool(itemView.context))
                        // Drops scroll and fling listeners left by a previous bind of this
                        // recycled view.
                        rv.clearOnScrollListeners()
                        rv.onFlingListener = null
                        rv.setHasFixedSize(true)
                        (rv.layoutManager as LinearLayoutManager)
                            .setRecycleChildrenOnDetach(true)
                        // Reassigning the same adapter would reset the list, so it is set only
                        // when it changed.
                        if (rv.adapter != cell.adapter) {
                            rv.adapter = cell.adapter
                        }
                        (rv.adapter as? YLBioCarouselAdapter)?.let {
                            it.submitList(cell.cells)
                        }
                        if (cell.isAutoScroll) {
                            // Any earlier timer is disposed before a new one starts, so rebinding
                            // does not stack timers. Each tick is delivered on the main thread.
                            cell.autoScrollDisposable?.dispose()
                            cell.autoScrollDisposable = Observable.interval(cell.autoScrollTimeInterval.toLong(), TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    ActionConsumer(rv),
                                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
                                )
                        }
                    }

                    // Measures every carousel item off-screen at its share of the list width and
                    // gives the invisible carousel the tallest height as its minimum. The listener
                    // removes itself first, so it runs once per registration.
                    val listener = object: ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            binding.invisibleCarousel.let { vg ->
                                YLImageUtil.cleanupImage(vg)
                                vg.removeAllViews()
                                vg.minimumHeight = 0
                                val pool = RecycledViewSingleton.getSharedRecyclerViewPool(vg.context)
                                (vg.getTag(R.id.carouselCellsViewHolders) as? List<YLBioViewHolder>)
                                    ?.let { it.forEach {
                                        it.onRecycled()
                                        it.onlyMeasure = false
                                        pool.putRecycledView(it)
                                    } }
                                vg.setTag(R.id.carouselCellsViewHolders, null)
                                if (cell.cells.isNotEmpty()) {
                                    // Returns from the listener when the host list is gone. The
                                    // invisible carousel is then left empty with minimum height 0.
                                    val maxWidth = recyclerView?.width ?: return
                                    vg.context.let { context ->
                                        var maxHeight = 0
                                        val viewHolders: MutableList<YLBioViewHolder> = ArrayList()
                                        val dummyAdapter = YLBioAdapter(context)
                                        var lastViewHolder: YLBioViewHolder? = null

                                        // Applies the same image substitution as the normal-cell
                                        // branch, so each item measures with the image it shows
                                        // first.
                                        cell.cells.map { vm ->
                                            if (vm is YLBioNormalCell) {
                                                vm.copy(
                                                    imageUrl = vm.imageUrl.takeIf { it.isNotEmpty() }
                                                        ?: vm.backgroundImageUrl.takeIf { !vm.backgroundImageHeightFitContent }
                                                        ?: "",
                                                    backgroundImageUrl = ""
                                                )
                                            }
                                            else vm
                                        }. forEachIndexed { _, vm ->
                                            val viewType = vm.itemViewType
                                            // Consecutive items of the same view type reuse one
                                            // holder. When the type changes, the previous holder
                                            // goes back to the pool out of measure-only mode, and
                                            // a holder of the new type is taken from the pool or
                                            // created.
                                            if (lastViewHolder?.itemViewType != viewType) {
                                                lastViewHolder?.also { lvh ->
                                                    lastViewHolder?.onlyMeasure = false
                                                    pool.putRecycledView(lvh)
                                                }
                                                lastViewHolder = (pool.getRecycledView(viewType) as? YLBioViewHolder) ?: dummyAdapter.createViewHolder(vg, viewType)
                                            }
                                            lastViewHolder?.onlyMeasure = true
                                            lastViewHolder?.setData(vm, Gravity.TOP, true)
                                            // Example: a list width of 1080 px and a width
                                            // fraction of 0.5 give an item width of 540 px.
                                            val vmWidth = (maxWidth.toFloat() * vm.widthFraction).toInt()
                                            // An item whose image size cannot be read from the URL
                                            // is really added to the invisible carousel, so its
                                            // loaded bitmap can set the height. That holder is
                                            // kept and is not reused for the next item.
                                            if (vm.imageUrl.isNotEmpty() &&
                                                YLImageUtil.parseImageUrlToSize(vg.context, vm.imageUrl) == null) {
                                                lastViewHolder?.also { lvh -> vg.addView(lvh.itemView, FrameLayout.LayoutParams(vmWidth, FrameLayout.LayoutParams.WRAP_CONTENT)) }
                                                lastViewHolder?.also { lvh -> viewHolders.add(lvh) }
                                                // 配置したViewHolderは次のセルに再利用しない
                                                lastViewHolder = null
                                            } else {
                                                // Other items are measured at exactly their width
                                                // with unbounded height, and the holder is cleaned
                                                // so it can be reused for the next item.
                                                lastViewHolder?.also { lvh ->
                                                    lastViewHolder?.itemView?.measure(View.MeasureSpec.makeMeasureSpec(vmWidth, View.MeasureSpec.EXACTLY),
                                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                                                    maxHeight = maxHeight.coerceAtLeast(lvh.itemView.measuredHeight)
                                                    lvh.onRecycled()
                                                }
                                            }
                                        }

                                        // The holder still in use after the last item goes back to
                                        // the pool.
                                        lastViewHolder?.also { lvh ->
                                            lastViewHolder?.onlyMeasure = false
                                            pool.putRecycledView(lvh)
                                        }
                                        vg.minimumHeight = maxHeight
                                        // The holders added to the view are remembered here, so
                                        // the next pass can clean and release them.
                                        vg.setTag(R.id.carouselCellsViewHolders, viewHolders)
                                    }
                                }
                            }
                        }
                    }

                    //幅が0ならきちんとlayoutされるまで待機する
                    if ((recyclerView?.width ?: 0) > 0) {
                        listener.onGlobalLayout()
                    } else {
                        recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
                    }

                }
            }
            is YLBioPrDividedCell -> {
                (binding as CellBioPrDividedBinding).also { binding ->
                    binding.cell = cell
                    loadImage(binding.backgroundImageOnce, cell.imageUrl)
                    loadVideo(
                        binding.video,
                        cell.videoUrl,
                        cell.videoType,
                        cell.isVideoLoop
                    )
                }
            }
        }

        // Resets any minimum height left on the border view by an earlier bind of this recycled
        // view.
        binding.root.findViewById<View>(R.id.border)?.minimumHeight = 0
        // Gives the binding the Activity as its lifecycle owner, or null when the Activity is not
        // a LifecycleOwner.
        binding.lifecycleOwner = context.getActivity() as? LifecycleOwner

        // The root is added last, after the branches above have filled the binding. It goes into
        // the card when one was created, or into the LinearLayout otherwise.
        containerView.addView(binding.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        if (dispatchBindingImmediately) binding.executePendingBindings()
    }

    companion object {
    }
}
