/*
 * Works in one pass over the feed. A local helper reads each category by name, the button colour
 * is parsed with a fallback, and the values are grouped into AuthData's design, analytics and id
 * parts.
 */
package li.yapp.sdk.features_y4c.auth.data.api.mapper

import android.content.Context
import android.graphics.Color
import li.yapp.sdk.R
import li.yapp.sdk.features_y4c.auth.data.api.YLAuthJSON
import li.yapp.sdk.features_y4c.auth.domain.entity.AuthData

/**
 * Turns the auth feed (GET /api/auth) into the sign-in screen's settings. The design and the id
 * suffix are read from the feed's categories ("auth?..." schemes), the analytics from its
 * analytics object; the screen name id is the feed's id.
 */
class AuthJSONMapper(private val context: Context) {

    fun mapToEntity(json: YLAuthJSON): AuthData {
        val feed = json.feed
        val categories = feed.category
        // A category that is absent, or whose value is null, becomes an empty string, so every
        // text field read through this helper is non-null.
        fun value(name: String) = categories.getCategoryValue(context, name) ?: ""

        // An unparsable or missing colour (parseColor throws for an empty one too) falls back to
        // the app's own button colour.
        val buttonColor = try {
            // A value such as "#FF0000" parses to opaque red, 0xFFFF0000. A name that parseColor
            // does not know goes to the fallback.
            Color.parseColor(value("auth?button-color"))
        } catch (e: RuntimeException) {
            context.getColor(R.color.auth_login_button_enabled_background)
        }
        return AuthData(
            design = AuthData.Design(
                logoUrl = value("auth?logo-image"),
                logoText = value("auth?logo-text"),
                backgroundVideoUrl = value("auth?background-video"),
                backgroundImageUrl = value("auth?background-image"),
                buttonColor = buttonColor,
            ),
            analytics = AuthData.Analytics(
                screenNameId = feed.id ?: "",
                screenName = feed.analytics.screenName,
                category = feed.analytics.category,
            ),
            idAuth = AuthData.IdAuth(
                idSuffix = value("auth?id-suffix"),
            ),
        )
    }
}
