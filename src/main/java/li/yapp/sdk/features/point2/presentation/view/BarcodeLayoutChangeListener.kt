/*
 * Holds off barcode rendering until the image view's first layout. On the first layout change it
 * unregisters itself and starts observing the barcode LiveData under the fragment's view
 * lifecycle.
 */
package li.yapp.sdk.features.point2.presentation.view

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout

internal class BarcodeLayoutChangeListener(
    private val data: LiveData<PointCardLayout.Barcode>,
    private val fragment: YLPointCardContentFragment,
    private val imageView: ImageView
): View.OnLayoutChangeListener {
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
        //一度取得できたら消す
        view.removeOnLayoutChangeListener(this)

        // Observing only now lets BarcodeImageObserver read a measured size. LiveData delivers the
        // current value right away once the owner is at least started.
        data.observe(fragment.viewLifecycleOwner, BarcodeImageObserver(imageView))
    }

}
