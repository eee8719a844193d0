/*
 * Holds a cell's frame layout as the recycler view's item view.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import androidx.recyclerview.widget.RecyclerView

internal class SectionCellViewHolder(layout: SectionRecyclerViewBuilder.DisableRequestLayoutFrameLayout) : RecyclerView.ViewHolder(layout)
