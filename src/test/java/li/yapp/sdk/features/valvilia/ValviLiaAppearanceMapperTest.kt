/*
 * Builds a whole appearance response from small JSON helpers and maps it with a hand-wired
 * AppearanceMapper. It then checks each screen: the list view's grid, toolbar, cell price and
 * thumbnail ratio; the detail tree; the search view's colours and components; and the free word
 * view's empty text. The helpers compose layout trees and resource maps as strings, so each case
 * states only the components and properties it needs.
 */
package li.yapp.sdk.features.valvilia

import android.graphics.Color
import com.google.gson.Gson
import li.yapp.sdk.features.valvilia.data.api.AppearanceResponse
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.AppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ContainerAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.DetailViewAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.EditTextAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.FreeWordSearchViewAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ImageAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ListBorderAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ListViewAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.PriceTextBoxAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.RadioButtonAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.SearchViewAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.TextAppearanceMapper
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ListAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance.SearchParameterComponent
import li.yapp.sdk.features.valvilia.domain.entity.constants.SearchDrillDownParameterType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValviLiaAppearanceMapperTest {

    @Test
    fun mapsEachScreenOfTheAppearanceResponse() {
        // Gson fills the response classes from the raw JSON, and the mapper then turns each
        // screen's layout tree and resources into entities.
        val appearance = appearanceMapper().mapToEntity(Gson().fromJson(RESPONSE, AppearanceResponse::class.java))

        val list = appearance.listView
        // GridColumn 3 on the GridLayout resource gives a three-column grid.
        assertEquals(ListAppearance.Layout.Grid(3), list.layout)
        // The header colour comes from the global header that info adds to every screen.
        assertEquals(Color.WHITE, list.headerAppearance?.foregroundColor)
        assertEquals(false, list.toolBarAppearance.hidden)
        assertEquals("絞り込み", list.toolBarAppearance.filterIconLabelText)
        assertEquals(Color.RED, list.toolBarAppearance.filterIconAppearance.color)
        // The thumbnail's AspectRatio of 3:4 comes back with an H, prefix.
        assertEquals("H,3:4", list.cellAppearance.thumbnailRatio)
        // The sale colour falls back to the normal price colour.
        assertEquals(Color.BLUE, list.cellAppearance.price.fontColor)
        assertEquals(Color.BLUE, list.cellAppearance.price.activeFontColor)

        // A child without a resource is dropped from the detail tree.
        assertEquals(listOf("ProductName"), appearance.detailView?.children?.map { it.resource.componentName })

        val search = appearance.searchView
        // The background comes from the root's BackgroundColor of #00FF00; no border is set in the
        // response, and it maps to black.
        assertEquals(Color.GREEN, search.backgroundColor)
        assertEquals(Color.BLACK, search.borderColor)
        // Components keep the layout order; an unknown component is dropped.
        val components = search.searchParameterComponents
        assertEquals(2, components.size)
        // SearchViewCategory maps to a drill-down of the CATEGORY type, not hidden since it sets
        // no Hidden property.
        assertEquals(SearchDrillDownParameterType.CATEGORY, (components[0] as SearchParameterComponent.DrillDown).type)
        assertEquals(false, (components[0] as SearchParameterComponent.DrillDown).isHidden)
        // SearchViewPrice carries Hidden set to true.
        assertEquals(true, (components[1] as SearchParameterComponent.Price).isHidden)

        // The free word view's root node 1 has no resource, yet its child's Text still maps.
        assertEquals("履歴はありません", appearance.freeWordSearchView.emptyText)
    }

    /**
     * The container, image, text and edit-text mappers are shared between the screen mappers, and
     * the edit-text mapper wraps the text mapper.
     */
    private fun appearanceMapper(): AppearanceMapper {
        val container = ContainerAppearanceMapper()
        val image = ImageAppearanceMapper()
        val text = TextAppearanceMapper()
        val editText = EditTextAppearanceMapper(text)
        return AppearanceMapper(
            ListViewAppearanceMapper(container, image, text, editText),
            DetailViewAppearanceMapper(),
            SearchViewAppearanceMapper(container, image, PriceTextBoxAppearanceMapper(container, text), RadioButtonAppearanceMapper(), text),
            FreeWordSearchViewAppearanceMapper(container, image, ListBorderAppearanceMapper(), text, editText)
        )
    }

    private companion object {
        /**
         * The children are already JSON strings, so nested calls build a whole tree.
         */
        fun node(id: Int, vararg children: String) =
            """{"resource_id":$id,"children":[${children.joinToString(",")}]}"""

        /**
         * Builds one resource_map entry keyed by the id as a string; every property value is
         * written as a JSON string.
         */
        fun resource(id: Int, name: String, vararg properties: Pair<String, String>) =
            """"$id":{"id":$id,"component_name":"$name","properties":[${
                properties.joinToString(",") { """{"name":"${it.first}","value":"${it.second}"}""" }
            }]}"""

        /**
         * Wraps a root node and its resources into one screen's info with the same global header.
         */
        fun info(root: String, vararg resources: String) =
            """{"layout":{"node":$root},"resource_map":{${resources.joinToString(",")}},
               "global":{"header":{"image":"","forground_color":"#FFFFFF","background_color":"#000000"}}}"""

        /**
         * A lone root without resources, used for the screens this test does not check.
         */
        val EMPTY = info(node(1))

        /**
         * List view tree: root 1 holds toolbar 2 with filter icon 3, and grid 4 with cell 5
         * holding price 6 and thumbnail 7. Search view: root 1 holds category, price and an
         * unknown component.
         */
        val RESPONSE = """{
            "list_view":${info(
                node(1, node(2, node(3)), node(4, node(5, node(6), node(7)))),
                resource(1, "ListViewRoot"),
                resource(2, "ListViewToolBar", "Hidden" to "false"),
                resource(3, "ListViewFilterIcon", "LabelText" to "絞り込み", "ImageColor" to "#FF0000"),
                resource(4, "GridLayout", "GridColumn" to "3"),
                resource(5, "GridCell"),
                resource(6, "ProductPrice", "FontColor" to "#0000FF"),
                resource(7, "Thumbnail", "AspectRatio" to "3:4"))},
            "detail_view":${info(node(1, node(2), node(99)), resource(1, "DetailViewRoot"), resource(2, "ProductName"))},
            "search_view":${info(
                node(1, node(2), node(3), node(4)),
                resource(1, "SearchViewRoot", "BackgroundColor" to "#00FF00"),
                resource(2, "SearchViewCategory"),
                resource(3, "SearchViewPrice", "Hidden" to "true"),
                resource(4, "SearchViewUnknown"))},
            "search_category_view":$EMPTY,
            "search_brand_view":$EMPTY,
            "search_size_view":$EMPTY,
            "search_color_view":$EMPTY,
            "search_freeword_view":${info(node(1, node(2)), resource(2, "SearchFreewordViewHistoryAlt", "Text" to "履歴はありません"))}
        }"""
    }
}
