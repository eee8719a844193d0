package li.yapp.sdk.features.photoframe.presentation.view.customview

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

class AutoFitTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {
    private var aspectWidth = 0
    private var aspectHeight = 0
    var displaySize = Point()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        val rotatedSize = displaySize.x
        // With no ratio set or displaySize.x still zero, falls back to a square the width of the
        // spec.
        if (aspectWidth == 0 || aspectHeight == 0 || rotatedSize == 0) {
            setMeasuredDimension(width, width)
        } else {
            var newWidth: Int
            var newHeight: Int

            // Picks the fit that stays inside the spec: if the aspect-correct width for the full
            // height would exceed the available width, width is the limit; e.g. 1080x1920 with 3:4
            // gives newWidth 1080, newHeight 1440.
            if (width < height * aspectWidth / aspectHeight) {
                newWidth = width
                newHeight = newWidth * aspectHeight / aspectWidth
            } else {
                newHeight = height
                newWidth = newHeight * aspectWidth / aspectHeight
            }

            // Rescales both sides by the same factor so the width always ends up equal to
            // displaySize.x, keeping the ratio; e.g. 1080x1440 with displaySize.x 720 becomes
            // 720x960. The height may then exceed the measure spec.
            if (newWidth != rotatedSize) {
                val scaledWidthFactor = rotatedSize / newWidth.toFloat()
                newWidth = (newWidth * scaledWidthFactor).toInt()
                newHeight = (newHeight * scaledWidthFactor).toInt()
            }
            setMeasuredDimension(newWidth, newHeight)
        }
    }
    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on
     * the ratio calculated from the parameters. Note that the actual sizes of parameters don't
     * matter, that is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the
     * same result.
     *
     * @param width Relative horizontal size
     * @param height Relative vertical size
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Zero is accepted and makes onMeasure use the square fallback, so zero never reaches the
        // division.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        aspectWidth = width
        aspectHeight = height
        requestLayout()
    }
}
