/*
 * Domain logic behind the shop list and shop detail screens. It builds a color scheme once at
 * construction from the app design map, loads list and detail data through the repository, and
 * converts the responses with ShopResponseMapper, passing itself in along with 1 for list data or
 * 0 for detail data. It also parses coordinate strings and reads and writes favorite state through
 * the favorite repository. isFavorite blocks its caller until the repository answers.
 */
package li.yapp.sdk.features.shop.domain.usecase

import android.graphics.Color

import com.google.android.gms.maps.model.LatLng

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import li.yapp.sdk.features.favorite.data.YLFavoriteRepository
import li.yapp.sdk.features.shop.data.YLShopRepository
import li.yapp.sdk.features.shop.domain.entity.YLShopData
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.model.gson.YLLink

import shop.mapping.ShopResponseMapper

class YLShopUseCase(
    val repository: YLShopRepository,
    private val favoriteRepository: YLFavoriteRepository,
    private val applicationDesignConfig: Map<String, String>
) {

    companion object {
        private const val KEY_TABLE_VIEW_BACKGROUND_COLOR = "tableview-background-color"
        private const val KEY_TABLE_VIEW_CELL_BACKGROUND_COLOR = "tableviewcell-background-color"
        private const val KEY_TABLE_VIEW_CELL_BORDER_COLOR = "tableviewcell-border-color"
        private const val KEY_TABLE_VIEW_CELL_TEXT_COLOR = "tableviewcell-text-color"
        private const val KEY_TABLE_VIEW_CELL_DETAIL_TEXT_COLOR = "tableviewcell-detailtext-color"
    }

    /**
     * Computed once when the use case is constructed, so later changes to the design map are not
     * picked up. Both header colors come from the cell text color, at 10% alpha for the text and
     * 40% alpha for the background. detailTextColor fills three of the eight slots.
     */
    internal val designConfig: YLShopData.DesignConfig = run {
        val headerTextColor = resolveColor(KEY_TABLE_VIEW_CELL_TEXT_COLOR, 0.1f)
        val headerBackgroundColor = resolveColor(KEY_TABLE_VIEW_CELL_TEXT_COLOR, 0.4f)
        val detailTextColor = resolveColor(KEY_TABLE_VIEW_CELL_DETAIL_TEXT_COLOR, 1.0f)
        val cellBackgroundColor = resolveColor(KEY_TABLE_VIEW_CELL_BACKGROUND_COLOR, 1.0f)
        val cellBorderColor = resolveColor(KEY_TABLE_VIEW_CELL_BORDER_COLOR, 1.0f)
        val backgroundColor = resolveColor(KEY_TABLE_VIEW_BACKGROUND_COLOR, 1.0f)
        YLShopData.DesignConfig(
            backgroundColor,
            cellBackgroundColor,
            detailTextColor,
            headerBackgroundColor,
            headerTextColor,
            detailTextColor,
            cellBorderColor,
            detailTextColor
        )
    }

    /**
     * A missing key yields 0. Any other alpha rewrites the leading alpha digits, so the value must
     * look like #AARRGGBB. For example, "#FF112233" at alpha 0.4 gives 102, which is hex "66",
     * producing "#66112233".
     */
    internal fun resolveColor(key: String, alpha: Float): Int {
        return applicationDesignConfig[key]?.let {
            return@let if (alpha == 1.0f) {
                Color.parseColor(it)
            } else {
                // Replaces the two hex digits after '#' with the given alpha
                Color.parseColor("#%s%s".format((255 * alpha).toInt().toString(16), it.substring(3, it.length)))
            }
        } ?: 0
    }

    fun reloadListData(requestUrl: String): Maybe<YLShopData> {
        return repository.reloadListData(requestUrl, emptyMap()).map({
            ShopResponseMapper(this, 1).apply(it) as YLShopData
        })
    }

    /**
     * Expects "prefix:lat,lng"; for example, "geo:35.6,139.7" gives LatLng(35.6, 139.7). It
     * returns null when the colon or comma is missing or either number fails to parse. Any parts
     * beyond the second are ignored.
     */
    fun parseLatLng(latLngString: String): LatLng? {
        val split1 = latLngString.split(":")
        if (split1.size < 2) return null
        val split2 = split1[1].split(",")
        if (split2.size < 2) return null
        return LatLng(split2[0].toDoubleOrNull() ?: return null, split2[1].toDoubleOrNull() ?: return null)
    }

    /**
     * A null or empty id returns false without querying the repository.
     */
    fun isFavorite(id: String?): Boolean = if (id.isNullOrEmpty()) false
    else favoriteRepository.isFavorite(id)
        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet()

    fun setFavorite(favoriteId: String, isFavorite: Boolean): Completable =
        if (isFavorite) favoriteRepository.addFavorite(favoriteId)
        else favoriteRepository.deleteFavorite(favoriteId)

    /**
     * Both the repository subscription and the mapping step run on the io scheduler.
     */
    fun reloadDetailData(url: String): Single<YLShopDetailData> =
        repository.reloadDetailData(url, emptyMap())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                ShopResponseMapper(this, 0).apply(it) as YLShopDetailData
            }

    /**
     * Falls back to a default-constructed YLLink, so callers never receive null.
     */
    fun firstLinkOrEmpty(links: List<YLLink>): YLLink = if (links.isNotEmpty()) links[0] else YLLink()

}
