/*
 * Unit-tests the shop list and map view models directly. The list view model builds favourite,
 * nearest and per-prefecture sections from three shop lists and filters them by a search word. The
 * map view model keeps shops without a location.
 */
package li.yapp.sdk.features.shop

import li.yapp.sdk.features.shop.domain.entity.YLShopCell
import li.yapp.sdk.features.shop.domain.entity.YLShopListCell
import li.yapp.sdk.features.shop.domain.entity.YLShopSectionCell
import li.yapp.sdk.features.shop.domain.usecase.YLShopListUseCase
import li.yapp.sdk.features.shop.domain.usecase.YLShopMapUseCase
import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListViewModel
import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopMapViewModel
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShopSearchListTest {

    /**
     * Section cells become their titles and shop cells their ids; any other cell type fails the
     * cast.
     */
    private fun YLShopListViewModel.rows() =
        cells.value!!.map { if (it is YLShopSectionCell) it.title else (it as YLShopListCell).id }

    @Test
    fun favoritesNearestAndPrefecturesGetHeadersAndTheSearchFiltersThem() {
        val app = RuntimeEnvironment.getApplication()
        val central = YLShopCell(id = "s1", name = "Central shop", summary = "Cafe", prefecture = "東京都", address = "東京都Chiyoda 1-1")
        val station = YLShopCell(id = "s3", name = "Station shop", summary = "Bakery", prefecture = "東京都", address = "東京都Minato 3-3", isFavorite = true)
        val harbor = YLShopCell(id = "s2", name = "Harbor shop", summary = "Cafe", prefecture = "神奈川県", address = "神奈川県Naka 2-2")
        val viewModel = YLShopListViewModel(YLShopListUseCase(app))
        var tapped: YLShopListCell? = null
        viewModel.callback = object : YLShopListViewModel.CallBack {
            override fun onShopCellClick(cell: YLShopListCell) { tapped = cell }
            override fun onCancelClick() {}
        }

        // The arguments are favourites, nearest and all shops; a shop can appear in several
        // sections, as s3 does under favourites and 東京都.
        viewModel.setCells(listOf(station), listOf(harbor), listOf(central, station, harbor))
        assertEquals(
            listOf("お気に入り店舗", "s3", "近くの店舗", "s2", "東京都", "s1", "s3", "神奈川県", "s2"),
            viewModel.rows()
        )
        // A prefecture's shop counts within its prefecture, the page the map shows it at.
        val stationInTokyo = viewModel.cells.value!![6] as YLShopListCell
        assertEquals(YLShopListCell.SectionType.Pref, stationInTokyo.sectionType)
        assertEquals(1, stationInTokyo.sectionIndex)
        // onClick reports the cell through the callback set above.
        stationInTokyo.onClick()
        assertEquals(stationInTokyo, tapped)

        // The search matches name, summary or address, ignoring case; empty sections lose their header.
        viewModel.filter("BAKERY")
        assertEquals(listOf("お気に入り店舗", "s3", "東京都", "s3"), viewModel.rows())
        // naka matches only s2's address, so the favourites and 東京都 sections drop out.
        viewModel.filter("naka")
        assertEquals(listOf("近くの店舗", "s2", "神奈川県", "s2"), viewModel.rows())
    }

    @Test
    fun theMapTakesShopsWithoutALocationNextToTheCurrentLocation() {
        // the first cell is the current location; the one shop has no location, so there are no bounds to fit
        val viewModel = YLShopMapViewModel(YLShopMapUseCase())
        viewModel.setCells(listOf(YLShopCell(id = "here", latLng = LatLng(35.68, 139.76)), YLShopCell(id = "s1", name = "Central shop")))
        assertNull(viewModel.initialBounds)
        // Both cells stay, including the shop without a location.
        assertEquals(2, viewModel.cells.value!!.size)
    }
}
