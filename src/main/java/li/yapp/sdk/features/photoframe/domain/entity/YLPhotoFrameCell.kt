/*
 * A holder the adapter binds to one row: onClick forwards the tapped view's left and right edges
 * through callback, and the selected look follows the isSelected LiveData the row observes.
 */
package li.yapp.sdk.features.photoframe.domain.entity

import android.view.View
import androidx.lifecycle.MutableLiveData
import li.yapp.sdk.model.gson.YLAnalyticsEvent

/**
 * One frame of the photo frame list: its title, image URL, the message shared with a photo taken
 * in it and its analytics. isSelected drives the cell's selected look.
 */
class YLPhotoFrameCell(
    val title: String,
    val url: String,
    private val message: String?,
    val analytics: YLAnalyticsEvent
) {
    /**
     * Null until set; a tap then does nothing.
     */
    var callback: CallBack? = null
    val isSelected = MutableLiveData(false)

    interface CallBack {
        fun onSelectFrame(cell: YLPhotoFrameCell, left: Int, right: Int)
    }

    /** A tap on the cell's view selects this frame; the view's bounds let the list scroll to it. */
    fun onClick(view: View) {
        callback?.onSelectFrame(this, view.left, view.right)
    }

    /**
     * A missing message is shared as empty text.
     */
    fun getShareMessage(): String = message ?: ""
}
