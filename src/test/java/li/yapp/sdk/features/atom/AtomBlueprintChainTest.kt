/*
 * Builds a small atom page by hand and runs it through both mapping stages. First, the property
 * JSON becomes appearances, and blocks with their appearances form a page, space and group tree.
 * Then the blueprint mappers, fetched by class from one shared map, turn that tree into view
 * blueprints. Each test wraps one block in the same page and checks what comes out: a title block
 * becomes a scrolling column with styled text, and a grid block becomes a section whose item
 * margins split the gaps.
 */
package li.yapp.sdk.features.atom

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.google.gson.Gson
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.core.domain.util.Sp
import li.yapp.sdk.core.domain.util.dp
import li.yapp.sdk.features.atom.data.api.AtomPropertyJSON
import li.yapp.sdk.features.atom.data.api.mapper.BackgroundAppearanceMapper
import li.yapp.sdk.features.atom.data.api.mapper.BlockAppearanceMapper
import li.yapp.sdk.features.atom.data.api.mapper.BorderAppearanceMapper
import li.yapp.sdk.features.atom.data.api.mapper.GroupAppearanceMapper
import li.yapp.sdk.features.atom.data.api.mapper.ImageAppearanceMapper
import li.yapp.sdk.features.atom.data.api.mapper.ItemAppearanceMapper
import li.yapp.sdk.features.atom.data.api.mapper.LayoutAppearanceMapper
import li.yapp.sdk.features.atom.data.api.mapper.PageAppearanceMapper
import li.yapp.sdk.features.atom.data.api.mapper.SpaceAppearanceMapper
import li.yapp.sdk.features.atom.data.api.mapper.TextAppearanceMapper
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.action.Action
import li.yapp.sdk.features.atom.domain.entity.analytics.EventAnalytics
import li.yapp.sdk.features.atom.domain.entity.appearance.BasicPageAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.Font
import li.yapp.sdk.features.atom.domain.entity.appearance.GridBlockAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.MainSpaceAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.Text
import li.yapp.sdk.features.atom.domain.entity.appearance.TitleBlockAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalDItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.WrapGroupAppearance
import li.yapp.sdk.features.atom.domain.entity.block.Block
import li.yapp.sdk.features.atom.domain.entity.block.GridBlock
import li.yapp.sdk.features.atom.domain.entity.block.TitleBlock
import li.yapp.sdk.features.atom.domain.entity.group.WrapGroup
import li.yapp.sdk.features.atom.domain.entity.item.VerticalDItem
import li.yapp.sdk.features.atom.domain.entity.page.BasicPage
import li.yapp.sdk.features.atom.domain.entity.space.MainSpace
import li.yapp.sdk.features.atom.domain.entity.space.Space
import li.yapp.sdk.features.atom.presentation.entity.ScrollableVerticalLinearLayoutBlueprint
import li.yapp.sdk.features.atom.presentation.entity.SectionRecyclerViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.TextViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.BasicPageBlueprintMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.GridBlockMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.MainSpaceMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.TitleBlockMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.ViewBlueprintMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.WrapGroupMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Property JSON → appearances (LayoutAppearanceMapper) → page tree → view blueprints (the
 * blueprint mappers looked up by class, as the view model does).
 */
@RunWith(RobolectricTestRunner::class)
class AtomBlueprintChainTest {
    /**
     * Each key names an atom element and holds its appearance as flat dotted keys with string
     * values; the map keeps only each element's appearance. The empty grid-item entry leaves every
     * item setting at its default.
     */
    private val properties = Gson().fromJson(
        """{"properties":{
          "space":{"appearance":{"backgroundColor":"#336699","margin.top":"12"}},
          "title":{"appearance":{"padding.left":"8","padding.top":"8","border.color":"#000000",
            "border.width.left":"2","border.width.top":"2","border.width.right":"2","border.width.bottom":"2","radius":"6"}},
          "title-item":{"appearance":{"mainText.font.size":"18","mainText.font.weight":"true",
            "mainText.textAlign":"center","mainText.rowLength":"2"}},
          "grid":{"appearance":{"colLength":"2","gap.x":"16","gap.y":"10"}},
          "grid-item":{"appearance":{}}
        }}""",
        AtomPropertyJSON::class.java
    ).properties.mapValues { it.value.appearance }

    /**
     * One background mapper and one text mapper are shared by the levels that need them, while the
     * border mapper is built twice. mapToAppearance is told the target appearance class, so this
     * one LayoutAppearanceMapper serves every level of the tree.
     */
    private val appearanceMapper = BackgroundAppearanceMapper().let { background ->
        val text = TextAppearanceMapper()
        LayoutAppearanceMapper(
            SpaceAppearanceMapper(background),
            PageAppearanceMapper(),
            GroupAppearanceMapper(),
            BlockAppearanceMapper(background, BorderAppearanceMapper(), text),
            ItemAppearanceMapper(background, BorderAppearanceMapper(), ImageAppearanceMapper(), text)
        )
    }

    /**
     * The map is keyed by the atom object's class, and every mapper is given the map itself so
     * that a parent can look up the mapper for each child. Inside each Provider lambda, it still
     * refers to the map from also, because get() takes no argument; each get() builds a fresh
     * mapper.
     */
    private val mappers = HashMap<Class<out AtomObject>, Provider<ViewBlueprintMapper>>().also {
        it[BasicPage::class.java] = Provider { BasicPageBlueprintMapper(it) }
        it[MainSpace::class.java] = Provider { MainSpaceMapper(it) }
        it[WrapGroup::class.java] = Provider { WrapGroupMapper(it) }
        it[TitleBlock::class.java] = Provider { TitleBlockMapper(it) }
        it[GridBlock::class.java] = Provider { GridBlockMapper(it) }
        // Item mappers route taps through the app's router; any blueprint stands in for them here.
        it[VerticalDItem::class.java] = Provider {
            object : ViewBlueprintMapper {
                /**
                 * Every item maps to ViewBlueprint.EMPTY, and the grid test checks only the
                 * margins of the section's items, not their content.
                 */
                override fun mapToBlueprint(atomObject: AtomObject) = ViewBlueprint.EMPTY
            }
        }
    }

    /**
     * Wraps a block as page, then main space, then wrap group. The page and the group get
     * appearances from no properties, and the space gets the space entry, with background #336699
     * and top margin 12. The screen analytics pair is carried along but never asserted.
     */
    private fun page(block: Block) = BasicPage(
        "page",
        appearanceMapper.mapToAppearance(arrayOf(), BasicPageAppearance::class),
        MainSpace(
            "space",
            appearanceMapper.mapToAppearance(arrayOf(properties.getValue("space")), MainSpaceAppearance::class),
            listOf(WrapGroup("group", appearanceMapper.mapToAppearance(arrayOf(), WrapGroupAppearance::class), block)),
            Space.ScreenAnalytics("Atom", "1")
        )
    )

    /**
     * Starts at the BasicPage mapper, as the view model would, and lets it walk down the tree
     * through the map.
     */
    private fun blueprintOf(block: Block) = mappers.getValue(BasicPage::class.java).get().mapToBlueprint(page(block))

    @Test
    fun titlePageMapsToAScrollingColumnWithTheStyledText() {
        // The title gets two property sets: the block's box (padding, border, radius) first, then
        // the item's text style. Both go into one TitleBlockAppearance.
        val title = TitleBlock(
            "title",
            appearanceMapper.mapToAppearance(
                arrayOf(properties.getValue("title"), properties.getValue("title-item")),
                TitleBlockAppearance::class
            ),
            "Hello"
        )
        val column = blueprintOf(title) as ScrollableVerticalLinearLayoutBlueprint
        // RectDp runs left, top, right, bottom, so the only margin set, top 12, sits in the second
        // slot.
        assertEquals(RectDp(0.dp, 12.dp, 0.dp, 0.dp), column.margin)
        assertEquals(Color.parseColor("#336699"), column.backgroundColor)

        val text = column.children.single() as TextViewBlueprint
        assertEquals("Hello", text.text)
        // With no colour key the font comes out black. Weight "true" gives BOLD, rowLength "2"
        // becomes the 2 in Text, and "center" becomes TEXT_ALIGNMENT_CENTER.
        assertEquals(Text(Font(Color.BLACK, Sp(18f), Typeface.BOLD), 2, View.TEXT_ALIGNMENT_CENTER), text.textAppearance)
        // the border width is added to the padding so the text stays off the border
        assertEquals(RectDp(10.dp, 10.dp, 2.dp, 2.dp), text.padding)
        assertEquals(6.dp, text.cornerRadius)
    }

    @Test
    fun gridItemsShareTheGapsBetweenColumnsAndRows() = runBlocking {
        val itemAppearance = appearanceMapper.mapToAppearance(arrayOf(properties.getValue("grid-item")), VerticalDItemAppearance::class)
        // Three items in two columns make two rows, and the second row is half full.
        val items = List(3) {
            VerticalDItem("item", itemAppearance, "main", "sub", Action(android.net.Uri.EMPTY, ""), EventAnalytics("", ""))
        }
        val grid = GridBlock(
            "grid",
            appearanceMapper.mapToAppearance(arrayOf(properties.getValue("grid")), GridBlockAppearance::class),
            flowOf(items)
        )
        // sections is a flow: first() takes its first emitted list, and single() asserts that the
        // grid made exactly one section.
        val section = (blueprintOf(grid) as SectionRecyclerViewBlueprint).sections.first().single()
        assertEquals(2, section.columnCount)
        assertEquals(2, section.lineCount)
        // gap.x of 16 is split 8 and 8 between the columns: the left item gets 8 on its right, and
        // the right item gets 8 on its left. gap.y of 10 goes under the first row only, so the
        // lone item of the last row has no bottom margin.
        assertEquals(
            listOf(
                RectDp(0.dp, 0.dp, 8.dp, 10.dp),
                RectDp(8.dp, 0.dp, 0.dp, 10.dp),
                RectDp(0.dp, 0.dp, 8.dp, 0.dp)
            ),
            section.items.map { it.margin }
        )
    }
}
