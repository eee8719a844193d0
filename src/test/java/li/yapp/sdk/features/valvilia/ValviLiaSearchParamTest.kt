/*
 * Parses a product query from a tab URI and fills defaults from a query definition with
 * initFilter. It then checks the query string that getStringParam builds, including the case where
 * a free word replaces every other parameter.
 */
package li.yapp.sdk.features.valvilia

import android.net.Uri
import li.yapp.sdk.features.valvilia.domain.entity.SearchParam
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValviLiaSearchParamTest {

    @Test
    fun buildsTheProductQueryFromTheTabUriAndTheQueryDefinition() {
        val base = "https://example.test/api/v1.1/tab/valvilia/T1/products"
        val param = SearchParam.getSearchParamFromUri(
            Uri.parse("$base?category_id=c1&color_ids=1&color_ids=&color_ids=2&min_price=-5&max_price=3000&sort.item=price&is_sale=TRUE")
        )
        assertEquals("c1", param.categoryId)
        // The empty color_ids value is dropped, and the other two keep their order.
        assertEquals(listOf("1", "2"), param.colorIds)
        // A negative min_price is read as no minimum.
        assertNull(param.minPrice)
        assertEquals(3000L, param.maxPrice)
        // A sort needs both its item and its order.
        assertNull(param.sort)

        // initFilter takes the default sort and the toggle labels, keeping the toggle states read.
        param.initFilter(
            QueryParamInfo(
                categories = emptyList(),
                brands = emptyList(),
                sorts = listOf(
                    QueryParamInfo.Sort("安い順", QueryParamInfo.Sort.Value("price", "asc"), defaultFlg = false),
                    QueryParamInfo.Sort("新着順", QueryParamInfo.Sort.Value("new_arrival", "desc"), defaultFlg = true)
                ),
                toggles = listOf(QueryParamInfo.Toggle("セール", "is_sale"), QueryParamInfo.Toggle("在庫あり", "in_stock"))
            )
        )
        assertEquals(listOf("セール", "在庫あり"), param.toggles?.map { it.label })
        // The output runs category, colours, price, toggles, then sort. is_sale=TRUE comes out as
        // true, in_stock (absent from the URI) as false, and the sort is the default, new_arrival
        // desc.
        assertEquals(
            "category_id=c1&color_ids=1&color_ids=2&max_price=3000&is_sale=true&in_stock=false" +
                "&sort.item=new_arrival&sort.order=desc",
            param.getStringParam()
        )

        // A free word stands alone: the other parameters of the URI are ignored.
        val freeWord = SearchParam.getSearchParamFromUri(Uri.parse("$base?freeword=a%20b&category_id=c1"))
        // The encoded space in a%20b is written as a plus.
        assertEquals("freeword=a+b", freeWord.getStringParam())
    }
}
