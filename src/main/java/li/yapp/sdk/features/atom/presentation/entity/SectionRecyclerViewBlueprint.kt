/*
 * Describes a scrollable list's look as plain data: an outer box styled by margin, padding,
 * elevation, background, border and corner radius, holding a Flow of Section lists so content can
 * change over time. Each Section arranges its Items in a grid of columnCount columns with its own
 * styling and dividers.
 */
package li.yapp.sdk.features.atom.presentation.entity

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp

data class SectionRecyclerViewBlueprint(
    val sections: Flow<List<Section>>,
    val margin: RectDp,
    val padding: RectDp,
    val elevation: Dp,
    val backgroundColor: Int,
    val backgroundImageUri: Uri,
    val borderColor: Int,
    val borderWidth: RectDp,
    val cornerRadius: Dp
) : ViewBlueprint {

    /**
     * lineCount rounds up, so 7 items in 3 columns gives (7 + 2) / 3 = 3 rows, and no items gives
     * 0 rows.
     */
    data class Section(
        val items: List<Item>,
        val columnCount: Int,
        val margin: RectDp,
        val padding: RectDp,
        val elevation: Dp,
        val horizontalDividerWidth: Dp,
        val verticalDividerHeight: Dp,
        val backgroundColor: Int,
        val backgroundImageUri: Uri,
        val borderColor: Int,
        val borderWidth: RectDp,
        val cornerRadius: Dp,
        val fitHeightOfAllCellsInRow: Boolean
    ) {
        // Number of rows needed to hold all items (rounded up)
        val lineCount = (items.size + columnCount - 1) / columnCount
    }

    /**
     * Wraps a nested ViewBlueprint as a grid cell; its margin defaults to RectDp.EMPTY.
     */
    data class Item(val margin: RectDp = RectDp.EMPTY, val blueprint: ViewBlueprint)
}
