/*
 * Describes a vertical container with spacing and a background colour and image, whose children
 * are fixed up front as a plain list, not a Flow.
 */
package li.yapp.sdk.features.atom.presentation.entity

import android.net.Uri
import androidx.annotation.ColorInt
import li.yapp.sdk.core.domain.util.RectDp

data class ScrollableVerticalLinearLayoutBlueprint(
    val margin: RectDp,
    val padding: RectDp,
    @ColorInt val backgroundColor: Int,
    val backgroundImageUri: Uri,
    val children: List<ViewBlueprint>
) : ViewBlueprint
