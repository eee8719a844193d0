/*
 * Holds the app's design settings in a single state flow, built from a flat string map of style
 * keys. setApplicationDesignSettings turns the map into navigation bar, background, list and tab
 * bar groups and publishes them as one value. Readers either suspend until a first value exists
 * with get, peek at the current one with getOrNull, or collect every published value with observe.
 */
package li.yapp.sdk.core.data

import android.graphics.Color
import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import li.yapp.sdk.core.domain.entity.ApplicationDesignSettings
import li.yapp.sdk.core.domain.util.getDp

class ApplicationDesignSettingsRepository {

    /**
     * Null means no settings have been published yet; filterNotNull in the readers hides that
     * initial state from suspending callers and collectors.
     */
    private val designSettings: MutableStateFlow<ApplicationDesignSettings?> = MutableStateFlow(null)

    /**
     * A missing key, a null value or a parse exception all end in Uri.EMPTY, because the catch
     * yields null and falls through to the elvis.
     */
    private fun getUri(
        settings: HashMap<String, String?>,
        key: String
    ) = settings[key]?.let {
        try {
            Uri.parse(it)
        } catch (e: Exception) {
            null
        }
    } ?: Uri.EMPTY

    /**
     * A missing key or null value gives Color.TRANSPARENT; a present value is passed straight to
     * Color.parseColor.
     */
    private fun getColor(
        settings: HashMap<String, String?>,
        key: String
    ) = settings[key]?.let {
        Color.parseColor(it)
    } ?: Color.TRANSPARENT

    fun setApplicationDesignSettings(
        settings: HashMap<String, String?>
    ) {
        // NavigationBar
        val navigationBar = ApplicationDesignSettings.NavigationBar(
            backgroundImageUri = getUri(settings, "navigationbar-background"),
            titleImageUri = getUri(settings, "navigationbar-title"),
            backgroundColor = getColor(settings, "navigationbar-background-color"),
            titleColor = getColor(settings, "navigationbar-title-color"),
            backButtonColor = getColor(settings, "navigationbar-back-item-title-color")
        )
        // Background
        val background = ApplicationDesignSettings.Background(
            backgroundImageUri = getUri(settings, "tableview-background"),
            backgroundColor = getColor(settings, "tableview-background-color")
        )
        // List
        val list = ApplicationDesignSettings.List(
            titleColor = getColor(settings, "tableviewcell-text-color"),
            accessoryColor = getColor(settings, "tableviewcell-accessorytext-color"),
            bodyTextColor = getColor(settings, "tableviewcell-detailtext-color"),
            backgroundColor = getColor(settings, "tableviewcell-background-color"),
            dividerColor = getColor(settings, "tableviewcell-border-color"),
            dividerHeight = getDp(settings["tableviewcell-margin"]?.toFloatOrNull() ?: 0f),
        )
        // TabBar
        val tabBar = ApplicationDesignSettings.TabBar(
            backgroundColor = getColor(settings, "tabbar-tint-color"),
            iconColor = getColor(settings, "tabbar-title-color"),
            selectedIconColor = getColor(settings, "tabbar-selected-item-title-color")
        )

        // Each call replaces the whole value at once, so collectors never see a mix of groups from
        // two different maps.
        designSettings.value = ApplicationDesignSettings(
            navigationBar = navigationBar,
            background = background,
            list = list,
            tabBar = tabBar
        )
    }

    /**
     * Suspends until setApplicationDesignSettings has run at least once, then returns the current
     * value.
     */
    suspend fun get() = designSettings.filterNotNull().first()

    /**
     * Returns null before the first setApplicationDesignSettings call.
     */
    fun getOrNull() = designSettings.value

    /**
     * Emits the current non-null value to a new collector, then each later published value.
     */
    fun observe() = designSettings.filterNotNull()
}
