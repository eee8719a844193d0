/*
 * Builds the store's search form from fixed query params and a search view layout, and checks
 * which items appear. It also round-trips the resulting SearchInfo through a Parcel and maps child
 * query params for sizes and colours. The appearance comes from a hand-wired
 * SearchViewAppearanceMapper, and SearchItemMapper joins it with the query params to decide each
 * form item. A second test checks how a price field formats an entry under a German default
 * locale.
 */
package li.yapp.sdk.features.valvilia

import android.os.Parcel
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.Gson
import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.data.api.AppearanceResponse
import li.yapp.sdk.features.valvilia.data.api.ChildQueryParamsResponse
import li.yapp.sdk.features.valvilia.data.api.QueryParamsResponse
import li.yapp.sdk.features.valvilia.data.api.mapper.ChildQueryParamsMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.SearchItemMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ContainerAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ImageAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ListBorderAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.PriceTextBoxAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.RadioButtonAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.SearchViewAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.TextAppearanceMapper
import li.yapp.sdk.features.valvilia.domain.entity.SearchInfo
import li.yapp.sdk.features.valvilia.domain.entity.SearchParam
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchPriceInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo
import li.yapp.sdk.features.valvilia.domain.entity.constants.SearchDrillDownParameterType
import li.yapp.sdk.features.valvilia.presentation.view.item.SearchPriceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ValviLiaSearchFormTest {

    @Test
    fun buildsTheSearchFormFromTheQueryParamsAndChildQueryParams() {
        val gson = Gson()
        // queryparams holds the category tree, brands, sorts and toggles that the form is built
        // from.
        val queryParams = gson.fromJson(QUERY_PARAMS, QueryParamsResponse::class.java).queryparams
        // The lookup walks the category tree, where shirts sits two levels below all, under men.
        assertEquals("シャツ", queryParams.categories[0].getSingleSelectionParamFrom("shirts")?.label)
        // An id absent from the tree gives null.
        assertNull(queryParams.categories[0].getSingleSelectionParamFrom("bags"))

        val container = ContainerAppearanceMapper()
        val text = TextAppearanceMapper()
        // Only the third slot of the response, the search view, is filled; the other screens get
        // EMPTY.
        val searchView = SearchViewAppearanceMapper(
            container, ImageAppearanceMapper(), PriceTextBoxAppearanceMapper(container, text), RadioButtonAppearanceMapper(), text
        ).mapToEntity(
            AppearanceResponse(EMPTY, EMPTY, gson.fromJson(SEARCH_VIEW, AppearanceInfo::class.java), EMPTY, EMPTY, EMPTY, EMPTY, EMPTY)
        )
        val resources = RuntimeEnvironment.getApplication().resources
        val form = SearchItemMapper(
            resources, container, ImageAppearanceMapper(), PriceTextBoxAppearanceMapper(container, text),
            ListBorderAppearanceMapper(), RadioButtonAppearanceMapper(), text
        ).mapToEntity(queryParams, searchView)

        // Category has values; brand has none, so it is left out; size needs no values.
        assertEquals(SearchDrillDownInfo.Type.SINGLE_SELECTION, form.category?.type)
        assertNull(form.brand)
        // The size item exists but starts inactive.
        assertEquals(false, form.size?.isActive)
        // The layout has no colour component, and the colour item is null.
        assertNull(form.color)
        // The sort title does not appear anywhere in the JSON above.
        assertEquals("並び替え", form.sort?.title)
        // The toggle item is null with an empty toggles list, even though the layout has a flag
        // button.
        assertNull(form.toggle)

        // The search screen gets all of it through its arguments: a parcel gives back the same.
        val info = SearchInfo("https://example.test", "T1", queryParams, SearchParam(categoryId = "men"), searchView)
        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so reading must start again from 0.
        parcel.setDataPosition(0)
        // assertEquals compares with equals, so every field must come back equal.
        assertEquals(info, SearchInfo.CREATOR.createFromParcel(parcel))
        parcel.recycle()

        val childItems = ChildQueryParamsMapper().mapToEntity(gson.fromJson(CHILD_QUERY_PARAMS, ChildQueryParamsResponse::class.java))
        // The size has no image_url and maps with an empty one, and its description is not kept.
        assertEquals(listOf(SearchDrillDownInfo.ListItem("s1", "", "S")), childItems[SearchDrillDownParameterType.SIZE])
        assertEquals(listOf(SearchDrillDownInfo.ListItem("c1", "https://example.test/red.png", "赤")), childItems[SearchDrillDownParameterType.COLOR])
    }

    @Test
    fun aPriceLeftOnAGermanDeviceIsGroupedWithTheCommaThatTheFieldStripsAgain() {
        // The default locale is saved so that the finally block can restore it for later tests.
        val default = Locale.getDefault()
        // German formatting groups thousands with a dot, so a comma in the result shows that the
        // field does not take its grouping from the locale.
        Locale.setDefault(Locale.GERMANY)
        try {
            val price = SearchViewAppearance.SearchParameterComponent.Price(priceCornerRadius = 0f)
            // The three callbacks are no-ops, and the price component takes a zero corner radius.
            val item = SearchPriceItem(ProcessLifecycleOwner.get(), SearchPriceInfo(appearance = price), {}, {}, {})
            item.minPrice.value = "1234"
            var reported = ""
            // the field loses focus: its text is grouped for display and reported without grouping
            SearchPriceItem::class.java.getDeclaredMethod(
                "formatPriceField", EditText::class.java, MutableLiveData::class.java, Boolean::class.javaPrimitiveType, Function1::class.java
            ).apply { isAccessible = true }
                .invoke(item, EditText(RuntimeEnvironment.getApplication()), item.minPrice, false, { s: String -> reported = s })
            // The live value now holds the grouped text.
            assertEquals("1,234", item.minPrice.value)
            // The callback gets the digits without grouping.
            assertEquals("1234", reported)
        } finally {
            Locale.setDefault(default)
        }
    }

    private companion object {
        /**
         * A single root with no resources and a fixed header, used for every screen except search.
         */
        val EMPTY = AppearanceInfo(AppearanceInfo.Layout(AppearanceInfo.Node(1, emptyList())), emptyMap(), AppearanceInfo.Global(AppearanceInfo.Header("", "#FFFFFF", "#000000")))

        /**
         * The categories all, men and shirts nest three deep; brands and toggles are empty, and
         * the one sort is the default.
         */
        const val QUERY_PARAMS = """{"queryparams":{
            "categories":[{"label":"すべて","value":{"category_id":"all"},"id_bread_crumb":["all"],"icon":"","children":[
                {"label":"メンズ","value":{"category_id":"men"},"id_bread_crumb":["all","men"],"icon":"","children":[
                    {"label":"シャツ","value":{"category_id":"shirts"},"id_bread_crumb":["all","men","shirts"],"icon":"","children":[]}]}]}],
            "brands":[],
            "sorts":[{"label":"新着順","value":{"item":"new_arrival","order":"desc"},"default_flg":true}],
            "toggles":[]}}"""

        /**
         * A root with category, brand, size, sort and flag button children, each without
         * properties; there is no colour component.
         */
        const val SEARCH_VIEW = """{"layout":{"node":{"resource_id":1,"children":[
                {"resource_id":2,"children":[]},{"resource_id":3,"children":[]},
                {"resource_id":4,"children":[]},{"resource_id":5,"children":[]},{"resource_id":6,"children":[]}]}},
            "resource_map":{
                "1":{"id":1,"component_name":"SearchViewRoot","properties":[]},
                "2":{"id":2,"component_name":"SearchViewCategory","properties":[]},
                "3":{"id":3,"component_name":"SearchViewBrand","properties":[]},
                "4":{"id":4,"component_name":"SearchViewSize","properties":[]},
                "5":{"id":5,"component_name":"SearchViewSort","properties":[]},
                "6":{"id":6,"component_name":"SearchViewFlagButton","properties":[]}}}"""

        /**
         * One colour with an image and one size with a description.
         */
        const val CHILD_QUERY_PARAMS = """{"child_query_params":{
            "colors":[{"id":"c1","name":"赤","image_url":"https://example.test/red.png"}],
            "sizes":[{"id":"s1","name":"S","description":"small"}]}}"""
    }
}
