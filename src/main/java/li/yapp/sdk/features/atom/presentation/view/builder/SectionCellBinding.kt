/*
 * Collects the blueprint's section lists on the default dispatcher and turns each list into a flat
 * list of cells for the adapter. Empty sections are dropped, and the blueprint's top and bottom
 * padding are folded into the edge sections' margins. Each section's items, padded by the
 * builder's fillInBlankItem, become cells tagged with their position in the section. On the main
 * thread, the current list is captured as a bitmap in the overlay, and that bitmap fades out after
 * the next layout, so old content stays visible until the new list is laid out.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import li.yapp.sdk.core.domain.util.dp
import li.yapp.sdk.features.atom.presentation.entity.SectionRecyclerViewBlueprint

internal suspend fun observeSections(
    blueprint: SectionRecyclerViewBlueprint,
    builder: SectionRecyclerViewBuilder,
    recyclerView: RecyclerView,
    container: RecyclerView,
    adapter: SectionRecyclerViewBuilder.Adapter
) {
    withContext(Dispatchers.Default) {
        blueprint.sections
            .collect { sections ->
                val collectedSections = sections
                    .filter { it.items.isNotEmpty() }
                    .mapIndexed { sectionIndex, section ->
                        val resolvedMargin = section.margin.copy(
                            top = section.margin.top + if (sectionIndex == 0) blueprint.padding.top else 0.dp,
                            bottom = section.margin.bottom + if (sectionIndex == sections.size - 1) blueprint.padding.bottom else 0.dp
                        )
                        // For example, with blueprint top padding 16dp, the first section's top
                        // margin of 8dp becomes 24dp. A middle section's margin is unchanged, so
                        // the same section object is reused rather than copied.
                        if (section.margin != resolvedMargin) {
                            section.copy(margin = resolvedMargin)
                        } else {
                            section
                        }
                    }
                // indexOfSection is the item's position within its own section after blank items
                // are filled in, not its position in the whole list.
                val cells: List<SectionRecyclerViewBuilder.Cell> = mutableListOf<SectionRecyclerViewBuilder.Cell>().also { collectedCells ->
                    collectedSections.forEach { section ->
                        collectedCells += builder.fillInBlankItem(section).mapIndexed { index, item ->
                            SectionRecyclerViewBuilder.Cell(
                                section = section,
                                item = item,
                                indexOfSection = index
                            )
                        }
                    }
                }
                // show old content until new layout is ready
                withContext(Dispatchers.Main) {
                    // A view that is not laid out, or has zero height, has nothing to capture;
                    // drawToBitmap requires a laid-out view.
                    if (recyclerView.isLaidOut && recyclerView.height > 0) {
                        val previousRecyclerViewBitmap: BitmapDrawable? = try {
                            BitmapDrawable(container.resources, recyclerView.drawToBitmap())
                        } catch (ex: Exception) {
                            // Only argument and state errors from drawing are swallowed. In that
                            // case the fade is skipped, but the new list is still submitted.
                            if (ex is IllegalArgumentException || ex is IllegalStateException) {
                                null
                            } else {
                                throw ex
                            }
                        }
                        // The snapshot sits in the overlay above the children, covering the list
                        // while the new cells are bound and laid out.
                        previousRecyclerViewBitmap?.let { drawable ->
                            recyclerView.overlay.add(drawable)
                            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    view: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // Removed at once, so the fade runs only on the first layout
                                    // after this update.
                                    view.removeOnLayoutChangeListener(this)
                                    // Alpha goes from fully opaque to transparent over 300 ms. The
                                    // drawable leaves the overlay only when the animation ends.
                                    val fadeOut = ObjectAnimator.ofInt(drawable, "alpha", 255, 0).apply {
                                        addListener(object : Animator.AnimatorListener {
                                            override fun onAnimationStart(animator: Animator) {}
                                            override fun onAnimationCancel(animator: Animator) {}
                                            override fun onAnimationRepeat(animator: Animator) {}
                                            override fun onAnimationEnd(animator: Animator) {
                                                recyclerView.overlay.remove(drawable)
                                            }
                                        })
                                        duration = 300L
                                    }
                                    fadeOut.start()
                                }
                            })
                        }
                    }
                    // The listener is attached before this submit, so the layout that the new list
                    // triggers starts the fade.
                    adapter.submitList(cells)
                }
            }
    }
}
