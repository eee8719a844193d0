/*
 * Describes a text view's look as data: the string, its text appearance, and the box styling
 * around it.
 */
package li.yapp.sdk.features.atom.presentation.entity

import android.net.Uri
import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.features.atom.domain.entity.appearance.Text

/**
 * Holds the same box styling fields as the section list blueprint.
 */
data class TextViewBlueprint(
    val text: String,
    val textAppearance: Text,
    val margin: RectDp,
    val padding: RectDp,
    val elevation: Dp,
    val backgroundColor: Int,
    val backgroundImageUri: Uri,
    val borderColor: Int,
    val borderWidth: RectDp,
    val cornerRadius: Dp
) : ViewBlueprint
