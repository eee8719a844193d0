/*
 * Each emitted value is cast to a Bitmap and placed in the page's zoomable view. The page's
 * progress bar is then hidden, and the bitmap's size is stored on the page adapter.
 */
package app.ebook.reader

import android.graphics.Bitmap
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity
import li.yapp.sdk.view.YLImageViewTouch

/**
 * Observer that shows a loaded page [Bitmap] and records its size in the adapter.
 */
class PageBitmapObserver(
    private val imageView: YLImageViewTouch,
    private val progressBar: ProgressBar,
    private val container: View,
    private val adapter: YLBookReaderActivity.BookPageAdapter
) : Observer<Any?> {
    override fun onChanged(get: Any?) {
        // A null or non-Bitmap value throws on this cast.
        val bitmap = get as Bitmap
        imageView.setImageBitmap(bitmap, imageView.displayMatrix, 1f, 7f)
        progressBar.visibility = View.INVISIBLE
        TransitionManager.beginDelayedTransition(container as ViewGroup, null)
        // Stores the pixel size of the image; a 1200 by 1800 bitmap gives Size(1200, 1800).
        adapter.pageSize = Size(bitmap.width, bitmap.height)
    }
}
