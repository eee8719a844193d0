/*
 * Builds a sectioned grid blueprint from a GridBlock: each group of cells in items becomes one
 * section, and each cell is mapped by looking up its class in the injected mappers. Cell margins
 * are set from each cell's row and column so the gap is split evenly between neighbours and left
 * out at the outer edges. All styling from the block's appearance (margin, padding, border,
 * background, corner radius, elevation, divider sizes) goes on the sections, while the outer
 * blueprint gets empty or zero values.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import android.net.Uri

import java.security.InvalidParameterException

import javax.inject.Provider

import kotlinx.coroutines.flow.map

import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.core.domain.util.dp
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.block.GridBlock
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalAItem
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalBItem
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalCItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalAItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalBItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalCItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalDItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalEItem
import li.yapp.sdk.features.atom.presentation.entity.SectionRecyclerViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

class GridBlockMapper(
	private val mappers: @JvmSuppressWildcards Map<Class<out AtomObject>, Provider<ViewBlueprintMapper>>
) : ViewBlueprintMapper {
	override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {
		if (atomObject !is GridBlock) throw InvalidParameterException("GridBlockMapper only supports GridBlock.")

		return SectionRecyclerViewBlueprint(
			atomObject.items.map {
				// Ceiling division for the row count: 5 cells in 2 columns give (5 + 1) / 2 = 3
				// rows. columnCount must be above zero, since it is divided by here and below.
				val rowCount = (it.size + atomObject.appearance.columnCount - 1) / atomObject.appearance.columnCount

				// Each group yields a list of exactly one section. Equal-height rows depend on the
				// group's first item alone: true only when every text line count of that item type
				// is above zero, and false for an empty group or any other type.
				listOf(
					SectionRecyclerViewBlueprint.Section(
						it.mapIndexedNotNull { index, item ->
							val itemBlueprint = mappers[item.javaClass]?.get()?.mapToBlueprint(item)

							// index counts positions in the group before unmapped items are
							// dropped, so a skipped item still takes its grid slot in the row and
							// column maths.
							itemBlueprint?.let {
								// 縦横の区切り線を偶数列、または偶数列の最後に入れるのではなく、奇数列と偶数列の間に入れたいので、行、列に応じてマージンを設定する

								// row, columnは半開区間になる
								val row = index / atomObject.appearance.columnCount
								val column = index % atomObject.appearance.columnCount

								// With 3 columns and a gap width of 8, columns 0, 1 and 2 get
								// first and third values of 0/4, 4/4 and 4/0, so neighbours add up
								// to 8; the fourth value is the full gap height in every row but
								// the last, and the second is always zero.
								SectionRecyclerViewBlueprint.Item(
									RectDp(
										if (column > 0) atomObject.appearance.gap.width / 2 else 0.dp,
										0.dp,
										if (column < atomObject.appearance.columnCount - 1) atomObject.appearance.gap.width / 2 else 0.dp,
										if (row < rowCount - 1) atomObject.appearance.gap.height else 0.dp
									),
									itemBlueprint
								)
							}
						},
						columnCount = atomObject.appearance.columnCount,
						margin = atomObject.appearance.margin,
						padding = atomObject.appearance.padding,
						elevation = atomObject.appearance.elevation,
						horizontalDividerWidth = atomObject.appearance.gap.width,
						verticalDividerHeight = atomObject.appearance.gap.height,
						backgroundColor = atomObject.appearance.background.color,
						backgroundImageUri = atomObject.appearance.background.imageUri,
						borderColor = atomObject.appearance.border.color,
						borderWidth = atomObject.appearance.border.width,
						cornerRadius = atomObject.appearance.cornerRadius,
						fitHeightOfAllCellsInRow = when (val item = it.getOrNull(0)) {
							is HorizontalAItem -> item.appearance.text.lineCount > 0
							is HorizontalBItem -> item.appearance.text1.lineCount > 0 && item.appearance.text2.lineCount > 0
							is HorizontalCItem -> item.appearance.text1.lineCount > 0 && item.appearance.text2.lineCount > 0 && item.appearance.text3.lineCount > 0
							is VerticalAItem -> item.appearance.text.lineCount > 0
							is VerticalBItem -> item.appearance.text1.lineCount > 0 && item.appearance.text2.lineCount > 0
							is VerticalCItem -> item.appearance.text1.lineCount > 0 && item.appearance.text2.lineCount > 0 && item.appearance.text3.lineCount > 0
							is VerticalDItem -> item.appearance.text1.lineCount > 0 && item.appearance.text2.lineCount > 0
							is VerticalEItem -> item.appearance.text1.lineCount > 0 && item.appearance.text2.lineCount > 0 && item.appearance.text3.lineCount > 0
							else -> false
						}
					)
				)
			},
			padding = RectDp.EMPTY,
			margin = RectDp.EMPTY,
			elevation = 0.dp,
			backgroundColor = 0,
			backgroundImageUri = Uri.EMPTY,
			borderColor = 0,
			borderWidth = RectDp.EMPTY,
			cornerRadius = 0.dp
		)
	}
}
