/*
 * Turns a list of feed links into an ordered sequence of welcome screens and steps through them,
 * publishing the current one through LiveData. setup chooses the links: either the ones passed in,
 * or the tab bar feed's links fetched from the application when none are given. It hands them to
 * buildScreens, which filters them through the use case, groups them into screens and publishes
 * the first. Each moveNextScreen call records a native screen's link as loaded through the use
 * case, then advances the index until EndOfScreen is published.
 */
package li.yapp.sdk.features.introduction.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.features.introduction.domain.usecase.WelcomeUseCase
import li.yapp.sdk.model.gson.YLLink

internal class WelcomeActivityViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    private val useCase = WelcomeUseCase()
    /**
     * Null until buildScreens runs, and still null afterwards if filtering leaves no screens,
     * because firstOrNull returns null.
     */
    private val screenLiveData = MutableLiveData<Screen?>(null)
    private val screens = arrayListOf<Screen>()
    /**
     * -1 means no screens have been built yet; buildScreens sets it to 0 to match the first screen
     * it publishes.
     */
    private var currentIndex = -1

    val screen: LiveData<Screen?>
        get() = screenLiveData

    /**
     * Converts screen links to instances of [Screen].
     * Consecutive html links are grouped into one web screen.
     */
    internal fun buildScreens(links: List<YLLink>, skipLoadedLinks: Boolean) {
        val filteredLinks = useCase.filterUnloadedLinks(getApplication(), links, skipLoadedLinks)
        val tmpScreens = arrayListOf<Screen>()
        var pageLinks = arrayListOf<YLLink>()
        // Example: links html1, html2, json, html3 become Web([html1, html2]), Native(json href),
        // Web([html3]); links of any other type are skipped and do not close the current html
        // group.
        filteredLinks.forEach { link ->
            when (link._type) {
                "text/html" -> pageLinks.add(link)
                "application/json" -> {
                    if (pageLinks.isNotEmpty()) {
                        tmpScreens.add(Screen.Web(pageLinks.toList()))
                        // The group is copied with toList before a new list replaces it, so html
                        // links that come later start a fresh web screen.
                        pageLinks = arrayListOf()
                    }
                    tmpScreens.add(Screen.Native(link._href))
                }
            }
        }
        // Without this, html links after the last json link would be dropped.
        if (pageLinks.isNotEmpty()) {
            tmpScreens.add(Screen.Web(pageLinks.toList()))
        }
        // New screens are appended to any already held rather than replacing them.
        screens.addAll(tmpScreens)
        screenLiveData.value = tmpScreens.firstOrNull()
        currentIndex = 0
    }

    fun moveNextScreen() {
        val currentScreen = screen.value
        // Only a native screen's link is recorded as loaded before leaving it; web screens are
        // never passed to addLoadedLink.
        if (currentScreen is Screen.Native) {
            useCase.addLoadedLink(getApplication(), currentScreen.linkUrl)
        }
        // With 2 screens, the index goes from 0 to 1 and shows the second screen, then from 1 to 2
        // and publishes EndOfScreen; later calls keep publishing EndOfScreen.
        currentIndex ++
        if (currentIndex < screens.size) {
            screenLiveData.value = screens[currentIndex]
        } else {
            // no more screens
            screenLiveData.value = Screen.EndOfScreen
        }
    }

    fun setup(screenLinks: List<YLLink>? = null, skipLoadedLinks: Boolean = true) {
        // An empty list is handled the same as null.
        if(screenLinks == null || screenLinks.isEmpty()) {
            val app = getApplication() as YLApplication
            // The welcome pages are then the tab bar feed's links.
            app.getAndSetupTabbarJSON { tabbarJson -> buildScreens(tabbarJson.feed.link, skipLoadedLinks) }
        } else {
            buildScreens(screenLinks, skipLoadedLinks)
        }
    }


    /**
     * Web holds a run of consecutive html links, Native holds one json link's URL, and EndOfScreen
     * marks that the sequence is exhausted.
     */
    sealed class Screen {
        data class Web(val pageLinks: List<YLLink>) : Screen()
        data class Native(val linkUrl:String) : Screen()
        object EndOfScreen: Screen()
    }

}
