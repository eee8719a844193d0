/*
 * On tap, shows the like icon as the opposite of whether favoriteId is currently stored as a
 * favorite, then redirects from targetFragment with a fake entry built from link.
 */
package app.favorite

import android.view.View
import android.widget.ImageView

import li.yapp.sdk.features.favorite.data.YLFavorite
import li.yapp.sdk.features.favorite.presentation.YLFavoriteFragment
import li.yapp.sdk.model.YLRedirectConfig

class FavoriteToggleListener(
    private val fragment: YLFavoriteFragment,
    private val favoriteId:String,
    private val imageView:ImageView,
    private val targetFragment:YLFavoriteFragment,
    private val link:String?
):View.OnClickListener{
    override fun onClick(view: View) {
        val context=fragment.requireContext()
        val favorite=YLFavorite.getInstance(context, favoriteId)
        // The icon shows the inverse of the stored state; an id not yet stored shows as liked.
        fragment.setLikeIcon(imageView, !favorite.has())
        YLRedirectConfig.from(targetFragment)
                .fakeEntry(link)
                .redirect()
    }

}
