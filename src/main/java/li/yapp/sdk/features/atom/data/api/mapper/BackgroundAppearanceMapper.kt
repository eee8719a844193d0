/*
 * Turns backgroundColor and backgroundImage.image into a Background, defaulting to white and an
 * empty Uri.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import android.graphics.Color
import android.net.Uri
import li.yapp.sdk.features.atom.domain.entity.appearance.Background

class BackgroundAppearanceMapper : AppearanceMapper {

    fun mapToBackground(appearanceMap: Map<String, String>): Background = Background(
        color = appearanceMap["backgroundColor"]?.run {
            // Color.parseColor throws on an unrecognised string, so a malformed color fails the
            // whole mapping.
            Color.parseColor(this)
        } ?: Color.WHITE,
        imageUri = Uri.parse(appearanceMap["backgroundImage.image"] ?: "")
    )

}
