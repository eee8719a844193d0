/*
 * Handles clicks in the book reader. Mode 0 closes the activity. Any other mode reloads the book
 * through the view model; this is the retry action of the error snackbar.
 */
package app.ebook.reader

import android.view.View
import li.yapp.sdk.features.ebook.domain.entity.YLBookData
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity

class BookReaderClickListener(
    private val activity: YLBookReaderActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                    activity.finish()
            }
            else -> {
                // The lazy book data is cast to YLBookData, so a value of any other type throws
                // here.
                activity.viewModel.loadData(
                    activity,
                    activity.bookDataLazy.value as YLBookData
                )
            }
        }
    }
}
