/*
 * Shows blueprint sections as grids of cells in a RecyclerView laid out by a FlexboxLayoutManager,
 * with neighbouring cells drawn so that together they look like one boxed section. Each section's
 * items are padded to whole rows and wrapped in Cell objects, which work out from their position
 * which outer margin, padding, border, divider spacing and corner radius they carry. The Adapter
 * sizes each cell through flexBasisPercent, builds its content with the builder registered for the
 * item's blueprint class, and records measured row heights. It loads a section background image
 * once through Coil and crops the slice that lies behind each cell. The per-section maps and the
 * height cache are shared by these steps, and submitList resets them before each diff.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.android.flexbox.FlexboxLayoutManager
import java.security.InvalidParameterException
import javax.inject.Provider
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.core.domain.util.dp
import li.yapp.sdk.core.presentation.di.FragmentViewLifecycleScope
import li.yapp.sdk.core.presentation.extension.getPadding
import li.yapp.sdk.core.presentation.extension.setMargin
import li.yapp.sdk.core.presentation.extension.setPadding
import li.yapp.sdk.core.presentation.util.DataLoadingState
import li.yapp.sdk.features.atom.presentation.entity.SectionRecyclerViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface

/**
 * Builds the section list view; builders maps a blueprint class to a provider of the ViewBuilder
 * used for each cell's content, and coilImageLoader fetches section background images.
 */
class SectionRecyclerViewBuilder(
    internal val context: Context,
    @FragmentViewLifecycleScope internal val viewLifecycleScope: LifecycleCoroutineScope,
    private val builders: Map<Class<out ViewBlueprint>, @JvmSuppressWildcards Provider<ViewBuilder>>,
    private val backgroundLoader: BackgroundLoader,
    internal val coilImageLoader: ImageLoader
) : ViewBuilder {
    /**
     * Returns the RecyclerView itself, or a FrameLayout wrapping it when the blueprint has
     * padding; outer margin, elevation and background are applied to whichever of the two is
     * returned.
     */
    override fun build(
        blueprint: ViewBlueprint,
        layoutParamsHint: ViewGroup.LayoutParams,
        atom: AtomInterface
    ): View {
        if (blueprint !is SectionRecyclerViewBlueprint) throw InvalidParameterException("FlexBoxRecyclerViewBuilder only supports FlexBoxRecyclerViewBlueprint.")

        val recyclerView = RecyclerView(context).also {
            it.layoutParams = layoutParamsHint
            // Children may draw outside the list's bounds, so cell shadows and the inset cell
            // backgrounds are not cut off at the edges.
            it.clipChildren = false
            it.clipToPadding = false
            it.layoutManager = FlexboxLayoutManager(it.context)
            // With no item animator, each submitted diff is applied without change animations.
            it.itemAnimator = null
            // The adapter is created only once the RecyclerView has a size, because
            // onBindViewHolder divides recyclerView.width among the columns.
            it.doOnLayout { _ ->
                val adapter = Adapter(it, atom)
                // Sections are collected only while the lifecycle is at least started, and the job
                // is cancelled when the view detaches. Each emission is flattened into cells, for
                // example a section with 5 items and 3 columns becomes 6 cells indexed 0 to 5.
                viewLifecycleScope.launchWhenStarted {
                    blueprint.sections.collect { sections ->
                        adapter.submitList(
                            sections.flatMap { section ->
                                fillInBlankItem(section).mapIndexed { index, item -> Cell(section, item, index) }
                            }
                        )
                    }
                }.also { job -> it.doOnDetach { job.cancel() } }
                it.adapter = adapter
            }
        }

        // The wrapper applies only horizontal padding; for example padding (8, 4, 8, 4) becomes
        // (8, 0, 8, 0) on the FrameLayout.
        val containerView = if (blueprint.padding.isSet) {
            FrameLayout(context).also {
                it.setPadding(blueprint.padding.copy(top = 0.dp, bottom = 0.dp))
                it.clipChildren = false
                it.clipToPadding = false
                it.addView(recyclerView)
            }
        } else {
            recyclerView
        }.also {
            // Clips the content to the outline set by the background, so rounded corners also clip
            // the cells.
            it.clipToOutline = true
            it.setMargin(blueprint.margin)
            it.elevation = blueprint.elevation.toPixel(it.resources).toFloat()
            backgroundLoader.loadBackground(
                it,
                viewLifecycleScope,
                blueprint.backgroundColor,
                blueprint.backgroundImageUri,
                blueprint.borderColor,
                blueprint.borderWidth,
                blueprint.cornerRadius
            )
        }
        return containerView
    }

    /**
     * Pads the last row with empty items so that every row has columnCount cells.
     */
    internal fun fillInBlankItem(section: SectionRecyclerViewBlueprint.Section): List<SectionRecyclerViewBlueprint.Item> =
        if (section.items.size % section.columnCount > 0) {
            // Example: 7 items in 3 columns leave 7 % 3 = 1 item in the last row, so 3 - 1 = 2
            // EMPTY items are added, giving 9. An empty section or a full last row is returned
            // unchanged.
            section.items + List(section.columnCount - section.items.size % section.columnCount) {
                SectionRecyclerViewBlueprint.Item(blueprint = ViewBlueprint.EMPTY)
            }
        } else {
            section.items
        }

    /**
     * ListAdapter over Cells with a single view type; every holder's itemView is a
     * DisableRequestLayoutFrameLayout. The maps below are keyed by Section, so sections that are
     * equal share their row heights and loading state.
     */
    inner class Adapter(
        private val recyclerView: RecyclerView,
        private val atom: AtomInterface,
    ) : ListAdapter<Cell, RecyclerView.ViewHolder>(
        DiffViewBlueprintCallback()
    ) {

        /**
         * Crops the part of the section background image that lies behind the given cell.
         */
        internal fun createSectionBitmap(cell: Cell, bitmap: Bitmap, view: View): Bitmap? {
            // The bitmap is scaled so that its width spans the section's width, which is the
            // RecyclerView width minus the section's left and right margins. Example: bitmap width
            // 1000, RecyclerView 1080 px with 40 px of margins gives 1040; a cell view 520 px wide
            // with 20 px of margin and border leaves expectSectionWidth 500, so cropWidth = 1000 *
            // 500 / 1040 = 480. cropHeight keeps the cell's aspect ratio.
            val totalPadding = cell.margin + cell.borderWidth
            val expectSectionWidth = view.width - (totalPadding.left + totalPadding.right).toPixel(view.resources)
            val expectSectionHeight = view.height - (totalPadding.top + totalPadding.bottom).toPixel(view.resources)
            val paddingInRecyclerViewCoordinate = (cell.section.margin.left + cell.section.margin.right).toPixel(view.resources)
            val sectionCountInRecyclerViewCoordinate = recyclerView.width - paddingInRecyclerViewCoordinate
            val cropWidth = max((bitmap.width * expectSectionWidth) / sectionCountInRecyclerViewCoordinate, 1)
            val cropHeight = max((expectSectionHeight * cropWidth) / expectSectionWidth, 1)
            // Vertical position of this row inside the section, as the sum of the recorded heights
            // of the rows above it. For example heights [200, 180, 0] and rowIndex 2 give 380; a
            // section with no entry gives 0.
            val verticalOffset = sectionLineHeights[cell.section]?.subList(0, cell.rowIndex)?.sum() ?: 0

            // Despite its name, this is the top edge of the crop in bitmap pixels: the row offset
            // plus the cell's inner top spacing, scaled by cropHeight / expectSectionHeight.
            val maxCropBottom =
                ((totalPadding.top - cell.section.margin.top).toPixel(view.resources) + verticalOffset) * cropHeight / expectSectionHeight

            // When the crop would start at or below the bitmap's bottom there is nothing to draw,
            // and null makes the cell background use no image.
            if (maxCropBottom < bitmap.height) {
                val x = ((view.left + (totalPadding.left - cell.section.margin.left).toPixel(view.resources)) * bitmap.width) / sectionCountInRecyclerViewCoordinate
                // The crop is clamped to the bitmap's bottom edge.
                val y = min(
                    maxCropBottom + cropHeight,
                    bitmap.height
                )
                // Scales the clamped source height back to cell pixels, so a crop cut short by the
                // bitmap bottom fills only the top part of the cell instead of being stretched.
                val height = (y - maxCropBottom) * expectSectionHeight / cropHeight
                // The result is always the full content size of the cell; the area below dstRect
                // stays transparent.
                val result = Bitmap.createBitmap(expectSectionWidth, expectSectionHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(result)
                val srcRect = Rect(
                    x,
                    maxCropBottom,
                    x + cropWidth,
                    y
                )
                val dstRect = Rect(
                    0,
                    0,
                    expectSectionWidth,
                    height
                )
                canvas.drawBitmap(
                    bitmap,
                    srcRect,
                    dstRect,
                    null
                )
                // Detaches the canvas from the result bitmap before it is returned.
                canvas.setBitmap(null)
                return result
            } else {
                return null
            }
        }

        /**
         * Re-crops the backgrounds of the currently visible cells of one section, once its bitmap
         * has loaded or more of its row heights are known. Positions outside 0 until itemCount are
         * dropped, which covers a -1 returned when nothing is visible.
         */
        private fun updateDividedSectionBackgrounds(section: SectionRecyclerViewBlueprint.Section, bitmap: Bitmap) {
            val layoutManager = (recyclerView.layoutManager as FlexboxLayoutManager)
            (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()).filter { it in 0 until itemCount }.mapNotNull { position ->
                val cell = getItem(position)
                cell.takeIf { it.section == section }?.let {
                    val view = layoutManager.findViewByPosition(position)
                    view?.let {
                        cell to (view as DisableRequestLayoutFrameLayout)
                    }
                }
            }.forEach { (cell, view) ->
                val isTop = (view.background as? InsetDrawable)?.drawable.let {
                    it as? LayerDrawable
                }?.run { numberOfLayers == 3 } == true
                // Only rows whose offset can be computed from known row heights are re-cropped.
                if ((sectionMaxLineCounts[cell.section] ?: 0) >= cell.rowIndex && !isTop) {
                    val croppedBitmap = createSectionBitmap(cell, bitmap, view)
                    val padding = view.getPadding()
                    // Swapping the background does not trigger a layout pass, so the list is not
                    // measured again.
                    view.runWithoutLayoutRequest {
                        view.background = createCellBackground(cell, croppedBitmap)
                        // Setting an InsetDrawable overwrites the view's padding
                        view.setPadding(padding)
                    }
                }
            }
        }

        /**
         * Builds a cell's background from the section's color and border color with the cell's own
         * border widths and corner radii. The result is inset by the cell's margin, so the margin
         * area stays outside the drawn box; a null bitmap gives a background without an image.
         */
        internal fun createCellBackground(cell: Cell, bitmap: Bitmap?): Drawable {
            val resources = context.resources
            val backgroundDrawable = backgroundLoader.createBackgroundDrawable(
                cell.section.backgroundColor,
                bitmap,
                cell.section.borderColor,
                cell.borderWidth,
                cell.cornerRadius.topLeft,
                cell.cornerRadius.topRight,
                cell.cornerRadius.bottomRight,
                cell.cornerRadius.bottomLeft
            )
            return InsetDrawable(
                backgroundDrawable,
                cell.margin.left.toPixel(resources),
                cell.margin.top.toPixel(resources),
                cell.margin.right.toPixel(resources),
                cell.margin.bottom.toPixel(resources),
            )
        }

        /**
         * Pixel height of each row of a section, with lineCount entries; 0 means the row has not
         * been measured yet. Only the first measured height of a row is stored.
         */
        private val sectionLineHeights =
            hashMapOf<SectionRecyclerViewBlueprint.Section, MutableList<Int>>()
        /**
         * Number of leading rows with known heights. For example [200, 0, 150] gives 1, and a list
         * with no zero gives lineCount.
         */
        private val sectionMaxLineCounts =
            hashMapOf<SectionRecyclerViewBlueprint.Section, Int>()
        /**
         * Download state of each section's background image; a missing entry means no load is
         * running and none has succeeded.
         */
        private val sectionLoadingStates =
            hashMapOf<SectionRecyclerViewBlueprint.Section, DataLoadingState<Bitmap>>()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val resources = holder.itemView.resources
            val cell = getItem(position)
            val section = cell.section
            (holder.itemView as DisableRequestLayoutFrameLayout).let { frame ->
                val frameLayoutParams = (frame.layoutParams as FlexboxLayoutManager.LayoutParams)
                // All horizontal space in a row that is not cell content: the section's margins,
                // padding and borders, plus one divider between each pair of columns. Example at 1
                // dp = 1 px: width 1080, margins 16 + 16, padding 8 + 8, borders 1 + 1 and three
                // columns with 10 px dividers give 70, so singleCellWidth = 1010 / 3 = 336.
                val sectionTotalMargin = section.run {
                    margin.left + margin.right + padding.left + padding.right + borderWidth.left + borderWidth.right + horizontalDividerWidth * (columnCount - 1)
                }
                val singleCellWidth = (recyclerView.width - sectionTotalMargin.toPixel(resources)) / section.columnCount
                val totalPadding = cell.margin + cell.padding + cell.borderWidth + cell.dividerSpacing
                // Each cell adds back its own edge spacing. With the numbers above, the first
                // column gets 16 + 8 + 1 + 5 = 30, giving 366, and a middle column gets 5 + 5,
                // giving 346.
                cell.itemWidth = totalPadding.let {
                    it.left + it.right
                }.toPixel(resources) + singleCellWidth

                val wholeWidth = recyclerView.width

                // The last column takes the width left over by the other cells of its row
                frameLayoutParams.flexBasisPercent = if (section.columnCount > 1 && cell.isLastColumn) {
                    val totalWidthOfPrevRow = (1 until section.columnCount).map {
                        getItem(position - it).itemWidth
                    }.reduce { a, b ->
                        a + b
                    }
                    (wholeWidth - totalWidthOfPrevRow).toFloat() / wholeWidth
                } else {
                    cell.itemWidth.toFloat() / wholeWidth
                }
                // Makes every first column start a new flex line.
                frameLayoutParams.isWrapBefore = cell.isFirstColumn
                frame.layoutParams = frameLayoutParams
                frame.elevation = section.elevation.toPixel(resources).toFloat()

                if (section.backgroundImageUri != Uri.EMPTY) {
                    // Loaded crops once the frame has been laid out. Loading sets a plain
                    // background, and visible cells are refreshed when the load finishes. Any
                    // other state starts a new download.
                    when (val loadingState = sectionLoadingStates[section]) {
                        is DataLoadingState.Loaded -> {
                            frame.addOnLayoutChangeListener(object :
                                View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // The listener removes itself, so the crop runs once for each
                                    // bind.
                                    v.removeOnLayoutChangeListener(this)
                                    if ((sectionMaxLineCounts[cell.section] ?: 0) >= cell.rowIndex) {
                                        val padding = frame.getPadding()
                                        viewLifecycleScope.launchWhenStarted {
                                            val croppedBitmap = createSectionBitmap(cell, loadingState.data, v)
                                            frame.runWithoutLayoutRequest {
                                                frame.background = createCellBackground(cell, croppedBitmap)
                                                // Setting an InsetDrawable overwrites the view's padding
                                                frame.setPadding(padding)
                                            }
                                        }
                                    }
                                }
                            })
                        }
                        is DataLoadingState.Loading -> {
                            frame.runWithoutLayoutRequest {
                                frame.background = createCellBackground(cell, null)
                            }
                        }
                        null, is DataLoadingState.Error, DataLoadingState.Initial -> {
                            frame.runWithoutLayoutRequest { frame.background = createCellBackground(cell, null) }
                            // Marked Loading before the download starts, so the other cells of the
                            // same section that are bound meanwhile do not start a second
                            // download.
                            sectionLoadingStates[section] = DataLoadingState.Loading()

                            viewLifecycleScope.launchWhenStarted {
                                // Images that do not decode to a BitmapDrawable count as failures.
                                val bitmap = withContext(Dispatchers.Default) {
                                    val request = ImageRequest.Builder(context)
                                        .data(cell.section.backgroundImageUri)
                                        // a software bitmap is needed to crop it on a Canvas
                                        .allowHardware(false)
                                        .build()
                                    (coilImageLoader.execute(request).drawable as? BitmapDrawable)?.bitmap
                                }
                                if (bitmap != null) {
                                    sectionLoadingStates[section] = DataLoadingState.Loaded(bitmap)
                                    updateDividedSectionBackgrounds(cell.section, bitmap)
                                } else {
                                    // Removing the state lets the next bind of a cell in this
                                    // section try again.
                                    sectionLoadingStates.remove(section)
                                }
                            }.also { job -> recyclerView.doOnDetach { job.cancel() } }
                        }
                    }
                } else {
                    frame.runWithoutLayoutRequest { frame.background = createCellBackground(cell, null) }
                }

                // The content view comes from the builder registered for the blueprint's exact
                // class; with no builder, nothing is added and only the background is set.
                builders[cell.item.blueprint::class.java]?.get()?.build(
                    blueprint = cell.item.blueprint,
                    layoutParamsHint = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                    atom = atom
                )?.also { view ->
                    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                        cellHeightCache[cell] = frame.height
                        sectionLineHeights[section]?.let {
                            // Only the first measured height of a row is kept. When this raises
                            // the count of known leading rows, visible cells of the section are
                            // re-cropped with the new offsets.
                            if (it[cell.rowIndex] == 0) {
                                it[cell.rowIndex] = frame.height
                                val calculatedLineCount = it.indexOf(0).let { index ->
                                        if (index == -1) {
                                            section.lineCount
                                        } else {
                                            index
                                        }
                                    }
                                if ((sectionMaxLineCounts[section] ?: 0) < calculatedLineCount) {
                                    sectionMaxLineCounts[section] = calculatedLineCount
                                    (sectionLoadingStates[section] as? DataLoadingState.Loaded)?.let { loaded ->
                                        loaded.data.let { it1 -> updateDividedSectionBackgrounds(section, it1) }
                                    }
                                }
                            }
                        }
                    } else {
                        // Same bookkeeping as above, run once after the content view's first
                        // layout.
                        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                v.removeOnLayoutChangeListener(this)
                                cellHeightCache[cell] = frame.height
                                sectionLineHeights[section]?.let {
                                    if (it[cell.rowIndex] == 0) {
                                        it[cell.rowIndex] = frame.height
                                        val calculatedLineCount = it.indexOf(0).let { index ->
                                            if (index == -1) {
                                                section.lineCount
                                            } else {
                                                index
                                            }
                                        }
                                        if ((sectionMaxLineCounts[section] ?: 0) < calculatedLineCount) {
                                            sectionMaxLineCounts[section] = calculatedLineCount
                                            (sectionLoadingStates[section] as? DataLoadingState.Loaded)?.let { loaded ->
                                                loaded.data.let { it1 -> updateDividedSectionBackgrounds(section, it1) }
                                            }
                                        }
                                    }
                                }
                            }
                        })
                    }

                }?.also { view ->
                    if (section.cornerRadius > 0.dp && cell.isCornerCell) {
                        frame.addView(
                            FrameLayout(frame.context).also { layout ->
                                layout.outlineProvider = object : ViewOutlineProvider() {
                                    override fun getOutline(view: View, outline: Outline) {
                                        // Example with a 12 px radius for a top-right cell that is
                                        // not in the last row: the outline is (-12, 0, width,
                                        // height + 12), so only the top-right corner is visibly
                                        // rounded.
                                        val radius = section.cornerRadius.toPixel(resources)
                                        // Sides away from the section's edge are pushed out so only the outer corners are rounded
                                        outline.setRoundRect(
                                            if (cell.isFirstColumn) 0 else -radius,
                                            if (cell.isFirstRow) 0 else -radius,
                                            if (cell.isLastColumn) view.width else view.width + radius,
                                            if (cell.isLastRow) view.height else view.height + radius,
                                            radius.toFloat()
                                        )
                                    }
                                }
                                layout.clipToOutline = true
                                layout.clipToPadding = false
                                // The inner padding moves to the clipping layout, so the frame
                                // keeps only the margin and border around it.
                                layout.setPadding(cell.padding + cell.item.margin)
                                layout.addView(
                                    view
                                )
                            }
                        )
                        frame.setPadding(cell.margin + cell.borderWidth)
                    } else {
                        frame.addView(
                            view
                        )
                        frame.setPadding(cell.margin + cell.padding + cell.borderWidth + cell.item.margin)
                    }

                    // When this option is on, the content's minimum height is set from the frame's
                    // laid-out height. Example: frame 300 px with 40 px of vertical padding gives
                    // a minimum of 260.
                    if (section.columnCount > 1 && section.fitHeightOfAllCellsInRow) {
                        if (ViewCompat.isLaidOut(frame) && !frame.isLayoutRequested) {
                            val totalPaddingForMaximumHeight = cell.margin + cell.padding + cell.borderWidth + cell.item.margin
                            val padding =
                                totalPaddingForMaximumHeight.top.toPixel(resources) + totalPaddingForMaximumHeight.bottom.toPixel(resources)

                            if (view.height < padding + frame.height) {
                                view.minimumHeight = frame.height - padding
                            }
                        } else {
                            // When the frame is not laid out yet, the same sizing waits for its
                            // next layout.
                            frame.doOnNextLayout {
                                val totalPaddingForMaximumHeight = cell.margin + cell.padding + cell.borderWidth + cell.item.margin
                                val padding =
                                    totalPaddingForMaximumHeight.top.toPixel(resources) + totalPaddingForMaximumHeight.bottom.toPixel(resources)

                                if (view.height < padding + frame.height) {
                                    view.minimumHeight = frame.height - padding
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val frameLayout = DisableRequestLayoutFrameLayout(context).also {
                // Width 0 is only a starting value; the real width comes from flexBasisPercent in
                // onBindViewHolder.
                it.layoutParams = FlexboxLayoutManager.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                it.clipChildren = false
                it.clipToPadding = false
            }
            return object : RecyclerView.ViewHolder(frameLayout) {

            }
        }

        /**
         * Each bind adds a new content view, so recycling removes the old children and background;
         * otherwise reused frames would stack content.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            holder.itemView.background = null
            (holder.itemView as? ViewGroup)?.removeAllViews()
        }

        /**
         * Measured frame heights by Cell, kept across submissions for cells that are still in the
         * list, so that the new list starts with known row heights.
         */
        private val cellHeightCache = hashMapOf<Cell, Int>()

        /**
         * Resets all per-section state, including loading states, so background images are fetched
         * again on the next bind.
         */
        override fun submitList(list: List<Cell>?) {
            sectionLineHeights.clear()
            sectionMaxLineCounts.clear()
            sectionLoadingStates.clear()
            if (list != null) {
                // Drops cached heights of cells that are not in the new list, compared with
                // data-class equality.
                cellHeightCache.keys.minus(list).forEach {
                    cellHeightCache.remove(it)
                }
                // Seeds each row with the tallest cached height for that section and row, or 0
                // when none is cached. This runs once per cell, so a repeated section recomputes
                // the same values.
                list.map { it.section }.forEach { section ->
                    sectionLineHeights[section] = MutableList(section.lineCount) { lineIndex ->
                        (cellHeightCache.filterKeys { it.section == section && it.rowIndex == lineIndex }.values.maxOrNull()
                            ?: 0)
                    }
                    sectionMaxLineCounts[section] = sectionLineHeights[section]!!.indexOf(0).let {
                        if (it == -1) {
                            section.lineCount
                        } else {
                            it
                        }
                    }
                }
            }
            super.submitList(list)
        }
    }

    /**
     * One grid position in a section. Example: index 4 in 3 columns is row 1, column 1. The edge
     * values below take the section's value only on the sides that lie on the section's outer
     * edge, so the cells together form one box.
     */
    data class Cell(
        val section: SectionRecyclerViewBlueprint.Section,
        val item: SectionRecyclerViewBlueprint.Item,
        val indexOfSection: Int,
    ) {
        val rowIndex = indexOfSection / section.columnCount
        private val columnIndex = indexOfSection % section.columnCount

        val isFirstRow = rowIndex == 0
        val isLastRow = rowIndex == section.lineCount - 1

        val isFirstColumn: Boolean = columnIndex == 0
        val isLastColumn: Boolean = columnIndex == section.columnCount - 1

        val isCornerCell = (isFirstRow || isLastRow) && (isFirstColumn || isLastColumn)


        val margin = RectDp(
            if (isFirstColumn) section.margin.left else 0.dp,
            if (isFirstRow) section.margin.top else 0.dp,
            if (isLastColumn) section.margin.right else 0.dp,
            if (isLastRow) section.margin.bottom else 0.dp
        )
        val padding = RectDp(
            if (isFirstColumn) section.padding.left else 0.dp,
            if (isFirstRow) section.padding.top else 0.dp,
            if (isLastColumn) section.padding.right else 0.dp,
            if (isLastRow) section.padding.bottom else 0.dp
        )

        val borderWidth = RectDp(
            if (isFirstColumn) section.borderWidth.left else 0.dp,
            if (isFirstRow) section.borderWidth.top else 0.dp,
            if (isLastColumn) section.borderWidth.right else 0.dp,
            if (isLastRow) section.borderWidth.bottom else 0.dp
        )

        /**
         * Inner edges get half a divider each, so two neighbours add up to the full width; for
         * example a 10 dp divider gives 5 dp on each side.
         */
        val dividerSpacing = RectDp(
            if (isFirstColumn) 0.dp else section.horizontalDividerWidth / 2,
            if (isFirstRow) 0.dp else section.verticalDividerHeight / 2,
            if (isLastColumn) 0.dp else section.horizontalDividerWidth / 2,
            if (isLastRow) 0.dp else section.verticalDividerHeight / 2
        )

        val cornerRadius = CornerRadius(
            topLeft = if (isFirstRow && isFirstColumn) section.cornerRadius else 0.dp,
            topRight = if (isFirstRow && isLastColumn) section.cornerRadius else 0.dp,
            bottomRight = if (isLastRow && isLastColumn) section.cornerRadius else 0.dp,
            bottomLeft = if (isLastRow && isFirstColumn) section.cornerRadius else 0.dp
        )


        /**
         * Pixel width set in onBindViewHolder, -1 until then. It is declared outside the
         * constructor, so it takes no part in equality or hashing.
         */
        var itemWidth: Int = -1

        data class CornerRadius(
            val topLeft: Dp,
            val topRight: Dp,
            val bottomRight: Dp,
            val bottomLeft: Dp
        )
    }

    class DiffViewBlueprintCallback : DiffUtil.ItemCallback<Cell>() {
        /**
         * A cell keeps its identity by section and position, and its content counts as changed
         * only when its item differs.
         */
        override fun areItemsTheSame(oldItem: Cell, newItem: Cell): Boolean =
            oldItem.section == newItem.section && oldItem.indexOfSection == newItem.indexOfSection

        override fun areContentsTheSame(oldItem: Cell, newItem: Cell): Boolean =
            oldItem.item == newItem.item


    }

    /**
     * FrameLayout that can skip requestLayout while the given function runs, e.g. when only its background changes.
     */
    class DisableRequestLayoutFrameLayout(context: Context) : FrameLayout(context) {
        /**
         * While set, layout requests made by this view are dropped.
         */
        private var doesNotRequestLayout = false

        /**
         * Runs the function synchronously, so only layout requests made during the call are
         * skipped.
         */
        fun runWithoutLayoutRequest(function: () -> Unit) {
            doesNotRequestLayout = true
            function()
            doesNotRequestLayout = false
        }

        override fun requestLayout() {
            if (!doesNotRequestLayout) super.requestLayout()
        }

    }
}
