package li.yapp.sdk.features.catalog.domain.entity

import android.content.Context
import android.view.View
import li.yapp.sdk.R
import li.yapp.sdk.model.gson.YLLink

/**
 * @property entryTitle title of the entry, passed to the callback as label
 * @property link link opened on click; its title is either an icon file name or a label text
 * @property iconColor icon color
 * @property callback callback receiver
 */
data class YLProductDetailToolbarCell(
    val entryTitle: String,
    val link: YLLink,
    val iconColor: Int,
    val callback: Callback?
) {
    interface Callback {
        fun openTel(context: Context, link: YLLink, label: String)
        fun openWeb(link: YLLink, label: String)
        fun openMail(link: YLLink, label: String)
    }

    /**
     * A link title ending in ".png" means an icon; otherwise the title itself is shown as label
     * text.
     */
    val iconVisibility = if (link._title.endsWith(".png")) View.VISIBLE else View.GONE
    val labelVisibility = if (link._title.endsWith(".png")) View.GONE else View.VISIBLE
    val resId = if (link._title.endsWith(".png")) {
        // Only the listed file names map to a drawable; any other ".png" title yields 0 with the
        // icon still visible.
        when (link._title) {
            "ico_facebook.png" -> R.drawable.ico_facebook
            "ico_rss.png" -> R.drawable.ico_rss
            "ico_twitter.png" -> R.drawable.ico_twitter
            "18-envelope.png" -> R.drawable.ico_18_envelope
            "75-phone.png" -> R.drawable.ico_75_phone
            "80-shopping-cart.png" -> R.drawable.ico_80_shopping_cart
            "71-compass.png" -> R.drawable.ico_71_compass
            else -> 0
        }
    } else {
        0
    }
    /**
     * Icon links show no label text, matching labelVisibility being GONE.
     */
    val text = if (link._title.endsWith(".png")) "" else link._title

    fun onClickItem(view: View) {
        // Checked in order by href prefix: "tel:" first, then "mailto:", anything else opens as
        // web.
        when {
            link._href.startsWith("tel:") -> {
                // Only the phone path needs the view's Context.
                callback?.openTel(view.context, link, entryTitle)
            }

            link._href.startsWith("mailto:") -> {
                callback?.openMail(link, entryTitle)
            }

            else -> {
                callback?.openWeb(link, entryTitle)
            }
        }
    }
}
