/*
 * Turns a BackgroundShapeAppearance into a background Drawable and installs it on views.
 * createBackgroundDrawable builds a GradientDrawable with fill, optional border and corners, then
 * wraps it in a LayerDrawable when an underline is configured. Percent corners depend on the
 * view's size, so they are applied at once if layout is settled, or on the next layout change
 * otherwise. The setBackgroundShape extension either clears the background or hands both
 * appearances to a layout listener kept in a view tag and runs it once immediately.
 */
package li.yapp.sdk.features.form2.presentation.view.binding

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import form.binding.listeners.BackgroundShapeLayoutListener
import java.util.EnumSet
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance

/**
 * [BackgroundShapeAppearance] から背景用 Drawable を作成する。
 * @param appearance 背景の見た目
 * @param view Drawable を生成する対象となる View
 */
internal fun createBackgroundDrawable(
    appearance: BackgroundShapeAppearance,
    view: View
): Drawable {

    var result: Drawable = GradientDrawable().apply {
        color = ColorStateList.valueOf(appearance.color)

        // A border is drawn only when it is both positive in width and not transparent.
        if (appearance.border.width > 0 && appearance.border.color != Color.TRANSPARENT) {
            setStroke(appearance.border.width, appearance.border.color)
        }

        if (appearance.cornerRadius.isSet) {
            when (val cornerRadius = appearance.cornerRadius) {
                is BackgroundShapeAppearance.CornerRadius.Pixel -> applyCornerRadius(
                    drawable = this,
                    corners = appearance.corners,
                    radius = cornerRadius.value.toFloat()
                )
                is BackgroundShapeAppearance.CornerRadius.Percent -> {
                    fun applyPercentCorner() {
                        // For a 200x100 view with a border of 4 and a value of 0.5, the radius is
                        // (100 - 4) / 2 = 48 in integer division, then 48 * 0.5 = 24.
                        applyCornerRadius(
                            drawable = this,
                            corners = appearance.corners,
                            radius = (minOf(view.height, view.width) - appearance.border.width)
                                .div(2)
                                .times(cornerRadius.value)
                        )
                    }

                    // Before layout, or with a layout pending, width and height may be zero or
                    // stale.
                    if (view.isLaidOut && !view.isLayoutRequested) {
                        applyPercentCorner()
                    } else {
                        // The drawable is returned right away and gets its corners later by
                        // mutation when this listener fires.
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
                                // The listener removes itself, so the radius is computed from the
                                // first new size only.
                                v.removeOnLayoutChangeListener(this)

                                applyPercentCorner()
                            }
                        })
                    }
                }
            }
        }
    }

    if (appearance.underline.width > 0 && appearance.underline.color != Color.TRANSPARENT) {
        // Layer 0 is inset at the bottom by the underline width, so the fill ends where the
        // underline starts.
        result = LayerDrawable(
            arrayOf(
                result,
                GradientDrawable().apply {
                    setStroke(appearance.underline.width, appearance.underline.color)
                }
            )
        ).also { layerDrawable ->
            layerDrawable.setLayerInset(
                0,
                0,
                0,
                0,
                appearance.underline.width
            )

            // Negative left, top and right insets push those edges of the unfilled stroked
            // rectangle outside the bounds, so only its bottom edge shows as the underline.
            layerDrawable.setLayerInset(
                1,
                -appearance.underline.width,
                -appearance.underline.width,
                -appearance.underline.width,
                0
            )
        }
    }

    return result
}

private fun applyCornerRadius(
    drawable: GradientDrawable,
    corners: EnumSet<BackgroundShapeAppearance.Corner>,
    radius: Float
) {
    val allCorners = EnumSet.allOf(BackgroundShapeAppearance.Corner::class.java)

    // A single uniform radius is used when every corner is selected.
    if (corners.containsAll(allCorners)) {
        drawable.cornerRadius = radius
    } else {
        // Per-corner radii take eight floats, an x and y pair for each corner in the order
        // top-left, top-right, bottom-right, bottom-left; for {TopLeft, TopRight} and a radius of
        // 10 this gives 10,10,10,10,0,0,0,0, and an empty set gives all zeros.
        drawable.cornerRadii = floatArrayOf(
            radius.takeIf { corners.contains(BackgroundShapeAppearance.Corner.TopLeft) } ?: 0f,
            radius.takeIf { corners.contains(BackgroundShapeAppearance.Corner.TopLeft) } ?: 0f,

            radius.takeIf { corners.contains(BackgroundShapeAppearance.Corner.TopRight) } ?: 0f,
            radius.takeIf { corners.contains(BackgroundShapeAppearance.Corner.TopRight) } ?: 0f,

            radius.takeIf { corners.contains(BackgroundShapeAppearance.Corner.BottomRight) } ?: 0f,
            radius.takeIf { corners.contains(BackgroundShapeAppearance.Corner.BottomRight) } ?: 0f,

            radius.takeIf { corners.contains(BackgroundShapeAppearance.Corner.BottomLeft) } ?: 0f,
            radius.takeIf { corners.contains(BackgroundShapeAppearance.Corner.BottomLeft) } ?: 0f
        )
    }
}

/**
 * With both arguments null, which is the default, the background is removed.
 */
fun View.setBackgroundShape(
    backgroundShapeAppearance: BackgroundShapeAppearance? = null,
    backgroundTintShapeAppearance: BackgroundShapeAppearance? = null
) {
    // The stored listener tag is reset before either branch runs.
    setTag(R.id.viewSetBackgroundShapeOnGlobalLayoutListener, null)

    if (backgroundShapeAppearance == null && backgroundTintShapeAppearance == null) {
        background = null
    } else {
        // Rebuilds the background on every layout pass so size-dependent corners stay correct
        val listener = BackgroundShapeLayoutListener(
            this,
            backgroundTintShapeAppearance,
            backgroundShapeAppearance
        )
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        // The tag keeps a reference to the listener now in use.
        setTag(R.id.viewSetBackgroundShapeOnGlobalLayoutListener, listener)
        // Runs once at once so the background appears without waiting for the next layout pass.
        listener.onGlobalLayout()
    }
}
