/*
 * Runs as an animation end action in the reader. Modes 0 and 1 hide the header or the footer. Mode
 * 2 follows the seek-mode shrink, and any other mode undoes it.
 */
package app.ebook.reader

import android.view.View
import android.view.ViewGroup
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity

class BookReaderRunnable(
    private val activity: YLBookReaderActivity,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                    activity.binding.header.visibility = View.INVISIBLE
            }
            1 -> {
                    activity.binding.footer.visibility = View.INVISIBLE
            }
            2 -> {
                    // Keeps two pages on each side of the current one, so neighbours stay laid out
                    // while the pager is shrunk.
                    activity.binding.viewPager.offscreenPageLimit = 2
            }
            else -> {
                (activity.binding.root as ViewGroup).clipChildren = true
                // After the pager returns to full size, clipping is restored and only one
                // neighbour page is kept.
                activity.binding.viewPager.clipChildren = true
                activity.binding.viewPager.offscreenPageLimit = 1
            }
        }
    }
}
