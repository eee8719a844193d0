/*
 * Holds the authentication screen's settings, grouped into design, analytics and ID parts.
 */
package li.yapp.sdk.features_y4c.auth.domain.entity

import androidx.annotation.ColorInt

data class AuthData(
    val design: Design,
    val analytics: Analytics,
    val idAuth: IdAuth,
) {
    /**
     * 画面デザイン設定
     */
    data class Design(
        val logoUrl: String,
        val logoText: String,
        val backgroundVideoUrl: String,
        val backgroundImageUrl: String,
        @ColorInt val buttonColor: Int,
    )

    /**
     * Analytics設定
     */
    data class Analytics(
        val screenNameId: String,
        val screenName: String,
        val category: String,
    )

    data class IdAuth(
        val idSuffix: String,
    )
}
