/*
 * Describes a list of items supplied over time through a Flow, plus box styling with sizes in dp
 * and colours as ARGB ints.
 */
package li.yapp.sdk.features.atom.presentation.entity

import android.net.Uri
import androidx.annotation.ColorInt
import kotlinx.coroutines.flow.Flow
import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp

data class HorizontalLinearRecyclerViewBlueprint(
    val items: Flow<List<Item>>,
    val margin: RectDp,
    val padding: RectDp,
    val elevation: Dp,
    @ColorInt val backgroundColor: Int,
    val backgroundImageUri: Uri,
    @ColorInt val borderColor: Int,
    val borderWidth: RectDp,
    val cornerRadius: Dp,
    val itemWidth: Float,
    val dividerWidth: Dp
) : ViewBlueprint {
    /**
     * Wraps any ViewBlueprint, so each list entry can itself be another list or layout.
     */
    data class Item(val blueprint: ViewBlueprint)
}
