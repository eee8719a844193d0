/*
 * Draws a barcode LiveData value into an ImageView by encoding its pin code with ZXing. The view
 * is left with no image when the value is null, the type has no format, or encoding fails.
 */
package li.yapp.sdk.features.point2.presentation.view

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.journeyapps.barcodescanner.BarcodeEncoder
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout

internal class BarcodeImageObserver(private val view: ImageView): Observer<PointCardLayout.Barcode?> {
    override fun onChanged(data: PointCardLayout.Barcode?) {

        data?.type?.format?.let { format ->
            try {
                // The view's measured size sets the bitmap size, so this observer is attached only
                // after the view has been laid out.
                val bitmap = BarcodeEncoder().encodeBitmap(data.pinCode, format, view.measuredWidth, view.measuredHeight)
                view.setImageBitmap(bitmap)
            } catch (e: Exception) {
                view.setImageDrawable(null)
            }
        }

        if (data?.type?.format == null) {
            view.setImageDrawable(null)
        }
    }
}
