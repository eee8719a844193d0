/*
 * Adjusts views just before they draw, in one of two modes picked by constructor. With a bio view
 * holder it stretches the cell's border view to fill the item height. With a rounded image view it
 * turns a stored corner-radius fraction into dp radii. Both modes return true, so the draw pass is
 * never cancelled.
 */
package app.bio

import android.view.View
import android.view.ViewTreeObserver
import com.joooonho.SelectableRoundedImageView
import li.yapp.sdk.R
import li.yapp.sdk.features.telretor.data.YLBioNormalCell
import li.yapp.sdk.features.telretor.view.YLBioViewHolder

internal class BioPreDrawListener : ViewTreeObserver.OnPreDrawListener {
    private val kind: Int
    private val target: Any

    /**
     * Kind 0 handles a bio view holder's border, and kind 1 handles a rounded image view's
     * corners.
     */
    constructor(viewHolder: YLBioViewHolder) : this(0, viewHolder)

    constructor(listener: SelectableRoundedImageView) : this(1, listener)

    private constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    override fun onPreDraw(): Boolean {
        when (kind) {
            0 -> {
                val viewHolder = target as YLBioViewHolder
                viewHolder.cell?.let {
                    viewHolder.binding.root.findViewById<View?>(R.id.border)?.also { border ->
                        when {
                            // A full-width cell or a normal cell with an image is skipped, while a
                            // non-normal cell or a normal cell without an image gets its border
                            // stretched.
                            1.0f == it.widthFraction -> false
                            it !is YLBioNormalCell -> true
                            it.imageUrl.isNotEmpty() -> false
                            else -> true
                        }.also { ok ->
                            if (ok) {
                                // For an item 300 px tall with margins of 10 and 20, the target is
                                // 270; if the border already measures 280, the minimum drops to 0.
                                val minimumHeight = viewHolder.itemView.height - it.cellAppearance.margin.top - it.cellAppearance.margin.bottom
                                val height = if (minimumHeight < border.measuredHeight) 0 else minimumHeight
                                // Setting the minimum height only when it changes avoids
                                // triggering another layout on every pre-draw.
                                if (border.minimumHeight != height) {
                                    border.minimumHeight = height
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val imageView = target as SelectableRoundedImageView
                (imageView.getTag(R.id.selectableRoundedImageViewCornerRadiusPercent) as? Float ?: 0f).also {
                    (Math.min(imageView.width, imageView.height) * it / imageView.context.resources.displayMetrics.density).also {
                        // The last applied radius is cached in a view tag, so corners are reset
                        // and redrawn only when the size or fraction changes.
                        if ((imageView.getTag(R.id.selectableRoundedImageViewCornerRadius) as? Float ?: 0f) != it) {
                            imageView.setCornerRadiiDP(it, it, it, it)
                            imageView.setTag(R.id.selectableRoundedImageViewCornerRadius, it)
                            imageView.invalidate()
                        }
                    }
                }
            }
        }
        return true
    }
}
