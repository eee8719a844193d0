/*
 * Rebuilds part of the coupon detail screen whenever an observed value arrives, reading that value
 * according to the mode fixed at construction. In mode 0 the value is cast to a single detail
 * cell, and the web-link button container is cleared and refilled with one styled, clickable
 * button for each link that has a matching design entry. Any other mode reads the value as a
 * nullable list of information cells and copies it into the fragment's information adapter. Both
 * paths reach into the fragment's binding or adapter at the moment a value is delivered.
 */
package app.coupon.transition

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.extension.ClickDispatcher
import li.yapp.sdk.features.coupon.domain.YLCouponDetailCell
import li.yapp.sdk.features.coupon.domain.YLCouponDetailInformationCell
import li.yapp.sdk.features.coupon.presentation.view.YLCouponDetailFragment

/**
 * The mode decides the cast in onChanged; in mode 0 the cast to YLCouponDetailCell throws on null
 * or on a value of any other type.
 */
class CouponDetailObserver(
    private val fragment: YLCouponDetailFragment,
    private val mode: Int
) :
    Observer<Any?> {
    override fun onChanged(cells: Any?) {
        when (mode) {
            0 -> {
                with(fragment.binding.webLinkButtonsContainer) {
                    // Clearing first makes each emission replace the buttons instead of appending
                    // to the ones from the previous emission.
                    removeAllViews()
                }
                val viewContainer = fragment.binding.webLinkButtonsContainer
                // Flushes pending data-binding updates before the buttons are built, so the
                // visibility values read below match what the binding shows.
                fragment.binding.executePendingBindings()

                val cell = cells as YLCouponDetailCell
                // True when any of the countdown, barcode or coupon code is visible; the first
                // button then also gets a top margin to separate it from them.
                val isHeadGroup =
                    (cell.countdownRemainVisibility == View.VISIBLE ||
                            cell.barcodeVisibility == View.VISIBLE ||
                            cell.couponCodeVisibility == View.VISIBLE)

                for ((index, webLink) in cell.webLinks.withIndex()) {
                    // Links are paired with design entries by position, and a link past the end of
                    // webLinkButton gets null and is skipped, so three links with two design
                    // entries draw two buttons.
                    val btnIndex = cell.designConfig.webLinkButton.getOrNull(index)
                    btnIndex?.let {
                        // リンクボタン描画
                        val tmpView = Button(
                            fragment.context,
                            null,
                            R.attr.borderlessButtonStyle
                        )

                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // For example, with nothing visible above, the button at index 0 gets no
                        // top margin, while the button at index 1 always gets one.
                        if (index > 0 || isHeadGroup) {
                            layoutParams.topMargin = tmpView.resources
                                .getDimensionPixelSize(R.dimen.coupon_detail_web_link_button_margin)
                        }
                        tmpView.layoutParams = layoutParams
                        tmpView.minHeight =
                            tmpView.resources.getDimensionPixelSize(R.dimen.coupon_detail_button_height)
                        tmpView.text = webLink.label

                        tmpView.setTextColor(btnIndex.textColor)
                        tmpView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            tmpView.resources.getDimensionPixelSize(R.dimen.coupon_detail_button_text_size)
                                .toFloat()
                        )

                        val drawable = GradientDrawable().apply {
                            setColor(btnIndex.backgroundColor)
                            cornerRadius =
                                tmpView.resources.getDimensionPixelSize(R.dimen.coupon_detail_button_container_corner_radius)
                                    .toFloat()
                        }
                        tmpView.background = drawable

                        // The theme's selectableItemBackground is set as the foreground, so press
                        // feedback draws over the solid rounded background instead of replacing
                        // it.
                        val outValue = TypedValue()
                        tmpView.context.theme.resolveAttribute(
                            android.R.attr.selectableItemBackground,
                            outValue,
                            true
                        )
                        tmpView.foreground =
                            tmpView.context.theme.getDrawable(outValue.resourceId)

                        // Clips drawing to the rounded background's outline, so the foreground
                        // feedback stays inside the corners.
                        tmpView.clipToOutline = true

                        tmpView.isAllCaps = false
                        // Each button gets its own dispatcher that carries the fragment and the
                        // link it was built from.
                        tmpView.setOnClickListener(ClickDispatcher(fragment, webLink))

                        viewContainer.addView(tmpView)
                    }
                }
            }
            else -> {
                // A null list leaves the adapter as it was; otherwise its cells are replaced
                // wholesale, and every row is redrawn.
                val details = cells as List<YLCouponDetailInformationCell>?
                if (details != null) {
                    fragment.informationAdapter.let {
                        it.cells.clear()
                        it.cells.addAll(details)
                        it.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
