package li.yapp.sdk.features.introduction.domain.usecase

import android.content.Context
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.model.gson.YLLink

/**
 * The welcome pages (the tabbar feed's links) and which of them were already shown, kept in the
 * preferences (LoadedWelcomeURLs).
 */
class WelcomeUseCase {

    /** True when a welcome page is still to be shown. */
    fun hasWelcome(context: Context, links: List<YLLink>): Boolean =
        filterUnloadedLinks(context, links, true).isNotEmpty()

    /** The links to show: all of them, or with skipLoadedLinks only those not shown yet. */
    fun filterUnloadedLinks(context: Context, links: List<YLLink>, skipLoadedLinks: Boolean): List<YLLink> {
        if (!skipLoadedLinks) return links
        val loadedUrls = YLDefaultManager.getInstance(context).getLoadedWelcomeUrl()
        return links.filter { it._href !in loadedUrls }
    }

    fun addLoadedLink(context: Context, url: String) {
        YLDefaultManager.getInstance(context).addLoadedWelcomeUrl(url)
    }
}
