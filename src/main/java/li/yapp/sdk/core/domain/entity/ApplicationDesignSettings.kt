/*
 * Holds the colors, image URIs and divider size that style the navigation bar, background, lists
 * and tab bar, with one nested data class per area.
 */
package li.yapp.sdk.core.domain.entity

import android.net.Uri
import androidx.annotation.ColorInt
import li.yapp.sdk.core.domain.util.Dp

data class ApplicationDesignSettings(
    val navigationBar: NavigationBar,
    val background: Background,
    val list: List,
    val tabBar: TabBar
) {

    data class Background(
        val backgroundImageUri: Uri,
        @ColorInt val backgroundColor: Int,
    )

    /**
     * Inside this class the name List means this nested type, so the list property above is this
     * style group and not a Kotlin collection.
     */
    data class List(
        @ColorInt val titleColor: Int,
        @ColorInt val accessoryColor: Int,
        @ColorInt val bodyTextColor: Int,
        @ColorInt val backgroundColor: Int,
        @ColorInt val dividerColor: Int,
        val dividerHeight: Dp
    )

    data class NavigationBar(
        val backgroundImageUri: Uri,
        val titleImageUri: Uri,
        @ColorInt val backgroundColor: Int,
        @ColorInt val titleColor: Int,
        @ColorInt val backButtonColor: Int,
    )

    data class TabBar(
        @ColorInt val backgroundColor: Int,
        @ColorInt val iconColor: Int,
        @ColorInt val selectedIconColor: Int,
    )
}
