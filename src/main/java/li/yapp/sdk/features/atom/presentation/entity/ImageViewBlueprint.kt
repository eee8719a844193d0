/*
 * Holds an image that is delivered later as a Flow of Drawable values.
 */
package li.yapp.sdk.features.atom.presentation.entity

import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.Flow

data class ImageViewBlueprint(
    val image: Flow<Drawable>
)
