/*
 * Shows an image in an ImageView through Coil, with a placeholder made of a colored rectangle with
 * the no-image icon centered on it. The placeholder is sized to the view, so loadImage waits for a
 * layout pass when the view has no settled size yet. Once the size is known, it either enqueues a
 * crossfading Coil request that uses the placeholder, or sets the placeholder directly when the
 * Uri is empty.
 */
package li.yapp.sdk.features.atom.presentation.view.builder.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import dagger.hilt.android.qualifiers.ApplicationContext
import li.yapp.sdk.R
import javax.inject.Inject

class ImageLoader @Inject constructor(
    @ApplicationContext private val context: Context,
    private val coilImageLoader: coil.ImageLoader
) {
    /**
     * Layer 0 is the colored fill sized to the view, which gives the LayerDrawable its intrinsic
     * size. Layer 1 is the icon, which keeps its own size because of the gravity set below.
     */
    private fun createNoImageDrawable(@Px width: Int, @Px height: Int, @ColorInt color: Int): Drawable =
        LayerDrawable(
            arrayOf(
                GradientDrawable().apply {
                    setColor(color)
                    setSize(width, height)
                },
                ContextCompat.getDrawable(context, R.drawable.ic_atom_no_image)
            )
        ).apply {
            setLayerGravity(1 /* drawable of atom_no_image */, Gravity.CENTER)
        }

    fun loadImage(target: ImageView, uri: Uri, @ColorInt color: Int) {
        // Before the first layout, or while a new pass is pending, width and height may be 0 or
        // stale. In that case the work is deferred to the next layout change.
        if (!target.isLaidOut || target.isLayoutRequested) {
            target.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The listener removes itself first, so later layout changes do not build
                        // the placeholder or enqueue the request again.
                        v.removeOnLayoutChangeListener(this)
                        val noImageDrawable = createNoImageDrawable(
                            width = v.width,
                            height = v.height,
                            color = color
                        )
                        // An empty Uri means there is no image, so no request is made and the
                        // placeholder becomes the final content.
                        if (uri != Uri.EMPTY) {
                            coilImageLoader.enqueue(
                                ImageRequest.Builder(context)
                                    .data(uri)
                                    .crossfade(true)
                                    .placeholder(noImageDrawable)
                                    .target(target)
                                    .build()
                            )
                        } else {
                            target.setImageDrawable(noImageDrawable)
                        }
                    }
                }
            )
        } else {
            // 最初からレイアウトされており, リクエストも終了している場合
            val noImageDrawable = createNoImageDrawable(
                width = target.width,
                height = target.height,
                color = color
            )
            if (uri != Uri.EMPTY) {
                coilImageLoader.enqueue(
                    ImageRequest.Builder(context)
                        .data(uri)
                        .crossfade(true)
                        .placeholder(noImageDrawable)
                        .target(target)
                        .build()
                )
            } else {
                target.setImageDrawable(noImageDrawable)
            }
        }
    }
}
