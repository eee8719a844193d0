/*
 * Holds a background color value and a background image URI.
 */
package li.yapp.sdk.features.atom.domain.entity.appearance

import android.net.Uri

data class Background(
    /**
     * 背景色
     */
    val color: Int,

    /**
     * 背景画像のURI
     */
    val imageUri: Uri,
)
