package li.yapp.sdk.features.atom.presentation.entity

import android.content.Context
import android.net.Uri
import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.features.atom.domain.entity.appearance.Text

/**
 * Blueprint for a vertical item with two texts and no image; doAction is null when tapping does nothing.
 */
data class VerticalItemDViewBlueprint(
    val text1: String,
    val text1Appearance: Text,
    val text2: String,
    val text2Appearance: Text,
    val margin: RectDp,
    val padding: RectDp,
    val textView1Margin: RectDp,
    val textView2Margin: RectDp,
    val elevation: Dp,
    val backgroundColor: Int,
    val backgroundImageUri: Uri,
    val borderColor: Int,
    val borderWidth: RectDp,
    val cornerRadius: Dp,
    val doAction: ((Context) -> Unit)?,
) : ViewBlueprint
