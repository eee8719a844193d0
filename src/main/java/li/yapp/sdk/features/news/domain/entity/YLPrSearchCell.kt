/*
 * A search cell holding an image URL, title, optional link and colours and sizes. Clicking it
 * passes those values to a callback, which is attached after construction.
 */
package li.yapp.sdk.features.news.domain.entity

import li.yapp.sdk.model.gson.YLLink

class YLPrSearchCell(
    val imageUrl: String,
    val title: String,
    val link: YLLink?,
    val designConfig: DesignConfig
) {

    fun onClick() {
        this.callback?.redirect(imageUrl, title, link)
    }

    /**
     * Stays null until set, and onClick then does nothing.
     */
    var callback: Callback? = null

    interface Callback {
        fun redirect(imageUrl: String, title: String?, link: YLLink?)
    }

    data class DesignConfig(
        val height: Int = 0,
        val imageCornerRadius: Float = 0f,
        val backgroundColor: Int = 0,
        val titleColor: Int = 0,
        val labelColor: Int = 0,
        val borderColor: Int = 0
    )

    companion object
}
