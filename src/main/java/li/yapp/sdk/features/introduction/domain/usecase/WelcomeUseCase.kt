/*
 * Keeps the seen state in YLDefaultManager. addLoadedLink records a URL there, and
 * filterUnloadedLinks reads the whole recorded list back on each call. Recording a page therefore
 * makes later hasWelcome calls skip it.
 */
package li.yapp.sdk.features.introduction.domain.usecase

import android.content.Context
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.model.gson.YLLink

/**
 * Decides which welcome pages (the tab bar feed's links) are still to be shown. A page counts as
 * seen once its URL is recorded as loaded.
 */
class WelcomeUseCase {

    /**
     * True when at least one welcome page that can become a screen (an html page or a native
     * json screen) has not been loaded yet.
     */
    fun hasWelcome(context: Context, links: List<YLLink>): Boolean =
        filterUnloadedLinks(context, links, true).any {
            // Unloaded links of any other type never make this true.
            it._type == "text/html" || it._type == "application/json"
        }

    /**
     * The links in their order; with [skipLoadedLinks] the ones already loaded are left out.
     */
    fun filterUnloadedLinks(context: Context, links: List<YLLink>, skipLoadedLinks: Boolean): List<YLLink> {
        if (!skipLoadedLinks) {
            return links
        }
        val loadedUrls = YLDefaultManager.getInstance(context).getLoadedWelcomeUrl()
        // Links are matched by their exact _href text, so a URL recorded in any other form leaves
        // its link counted as unloaded.
        return links.filter { !loadedUrls.contains(it._href) }
    }

    fun addLoadedLink(context: Context, url: String) {
        YLDefaultManager.getInstance(context).addLoadedWelcomeUrl(url)
    }
}
