/*
 * Converts shop API JSON into domain objects as an RxJava Function: the kind fixed at construction
 * picks whether apply reads a YLShopDetailJSON into YLShopDetailData or a YLShopJSON into
 * YLShopData. Both paths turn null text into empty strings, take position from the first link
 * whose URI scheme is geo, and ask YLShopUseCase for favorites, lat/lng parsing, link choice and
 * colors. Favorite state is looked up only when the feed has a non-empty icon. Input of the wrong
 * JSON type for the kind fails at the cast.
 */
package shop.mapping

import android.graphics.Color
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import io.reactivex.functions.Function
import li.yapp.sdk.features.shop.data.api.YLShopDetailJSON
import li.yapp.sdk.features.shop.data.api.YLShopJSON
import li.yapp.sdk.features.shop.domain.entity.YLShopCell
import li.yapp.sdk.features.shop.domain.entity.YLShopData
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.features.shop.domain.usecase.YLShopUseCase
import java.util.regex.Pattern

// Maps shop JSON to domain data: kind 0 builds the shop detail, any other kind the shop list
class ShopResponseMapper(
    val useCase: YLShopUseCase,
    val kind: Int
) : Function<Any, Any> {

    /**
     * Returns Any, so callers cast to YLShopDetailData for kind 0 and YLShopData otherwise; only 0
     * selects the detail branch, so 1, 2 or -1 all build the list.
     */
    override fun apply(rawJson: Any): Any {
        return when (kind) {
            // YLShopDetailJSON -> YLShopDetailData
            0 -> {
                val json = rawJson as YLShopDetailJSON
                val feed = json.feed
                // Missing id, title, subtitle and description become empty strings, so these four
                // reach YLShopDetailData non-null.
                val id = feed.id ?: ""
                val title = feed.title ?: ""
                val subTitle = feed.subtitle ?: ""
                val description = feed.description ?: ""
                val icon = feed.icon
                // A null icon and an empty icon both count as absent; then isFavorite is not
                // called and favoriteToggle is false.
                val isExistIcon = icon != null && icon.isNotEmpty()
                // favorites only count when the feed has an icon
                val favoriteToggle = if (isExistIcon) useCase.isFavorite(feed.id) else false
                val analytics = feed.analytics
                // matches() needs the whole type to fit, so image/png passes and text/html does
                // not; a null link list gives an empty image list.
                val imagePattern = Pattern.compile("^image/.*")
                // images list: feed.link filtered by image type
                val imageLinks = feed.link?.filter {
                    imagePattern.matcher(it._type).matches()
                } ?: emptyList()
                // access link: first geo scheme link -> Pair(title, latLng), else Pair("", null)
                val geoLink = feed.link?.firstOrNull {
                    // Uri.parse of geo:35.6,139.7 yields scheme geo; only the first such link is
                    // used.
                    Uri.parse(it._href).scheme == "geo"
                }
                val (feedTitle, feedLatLng) = if (geoLink != null) {
                    val newTitle = geoLink._title
                    val param = geoLink._href
                    val latLng = useCase.parseLatLng(param)
                    Pair(newTitle, latLng)
                } else {
                    // The null is typed LatLng? so both branches give the same Pair type for the
                    // destructuring.
                    Pair("", null as LatLng?)
                }
                val listUrl = useCase.firstLinkOrEmpty(feed.link)
                val entry = feed.entry
                // Each color is resolved at alpha 1.0f; the five fill the ten DesignConfig slots
                // by position, cellDetail four times, cellText and cellBorder twice, tableBg and
                // cellBg once.
                val cellText   = useCase.resolveColor("tableviewcell-text-color",       1.0f)
                val cellDetail = useCase.resolveColor("tableviewcell-detailtext-color", 1.0f)
                val cellBg     = useCase.resolveColor("tableviewcell-background-color", 1.0f)
                val cellBorder = useCase.resolveColor("tableviewcell-border-color",     1.0f)
                val tableBg    = useCase.resolveColor("tableview-background-color",     1.0f)
                // Arguments are positional, so the order decides which field each value lands in;
                // the sixth is always an empty list and the tenth an empty string.
                YLShopDetailData(
                    id,
                    title,
                    subTitle,
                    description,
                    feedTitle,
                    emptyList(),
                    isExistIcon,
                    favoriteToggle,
                    feedLatLng,
                    "",
                    listUrl,
                    entry,
                    imageLinks,
                    analytics,
                    designConfig = YLShopDetailData.DesignConfig(
                        tableBg,
                        cellBg,
                        cellText,
                        cellDetail,
                        cellDetail,
                        cellText,
                        cellBorder,
                        cellDetail,
                        cellDetail,
                        cellBorder
                    )
                )
            }
            // YLShopJSON -> YLShopData
            else -> run {
                val json = rawJson as YLShopJSON
                val feed = json.feed
                // with "favorite-shops-only" set to "1" only favorite entries are listed
                val entry = if (feed.options?.get("favorite-shops-only").equals("1")) {
                    feed.entry.filter { e -> useCase.isFavorite(e.id) }
                } else {
                    feed.entry
                }
                val feedIcon = json.feed.icon
                val isExistIcon = feedIcon != null && feedIcon.isNotEmpty()
                // One cell per kept entry; an empty entry list gives YLShopData with no cells.
                val items = mutableListOf<YLShopCell>()
                // Five resolveColor results plus one literal fill the sixteen shared slots by
                // position: cfgCellBg six times, cfgListBg and cfgImageBg three each,
                // cfgImageBorder twice.
                val cfgListBg          = useCase.resolveColor("tableviewcell-text-color",       1.0f)
                val cfgCellBg          = useCase.resolveColor("tableviewcell-detailtext-color", 1.0f)
                val cfgImageBorder     = useCase.resolveColor("tableviewcell-background-color", 1.0f)
                val cfgImageBg         = useCase.resolveColor("tableviewcell-border-color",     1.0f)
                // The only slot value not taken from resolveColor; Color.parseColor reads this
                // #AARRGGBB literal.
                val cfgListTitle1      = Color.parseColor("#FFFF9999")
                val cfgListDetailColor = useCase.resolveColor("tableview-background-color",     1.0f)
                // one design config shared by all cells
                val config = YLShopCell.DesignConfig(
                    cfgListDetailColor,
                    cfgImageBorder,
                    cfgListBg,
                    cfgCellBg,
                    cfgCellBg,
                    cfgListTitle1,
                    cfgImageBg,
                    cfgImageBorder,
                    cfgListBg,
                    cfgCellBg,
                    cfgCellBg,
                    cfgListBg,
                    cfgImageBg,
                    cfgCellBg,
                    cfgCellBg,
                    cfgImageBg
                )
                for (entryItem in entry) {
                    val id    = entryItem.id ?: ""
                    val title = entryItem.title ?: ""
                    val summary = entryItem.summary ?: ""
                    val messageBadge = entryItem.info ?: ""
                    // badge = category?.firstOrNull()?._label ?: ""
                    val badgeLabel = entryItem.category?.firstOrNull()?._label ?: ""
                    // Label and summary are joined with no separator: label A and summary 12 give
                    // A12; with no category the value is just the summary.
                    val category = "${badgeLabel}${entryItem.summary ?: ""}"
                    val description = entryItem.description ?: ""
                    // favorites only count when the feed has an icon
                    val isLiked = if (isExistIcon) useCase.isFavorite(entryItem.id) else false
                    val analytics = entryItem.analytics
                    val linkes = entryItem.link
                    // position from the first geo scheme link
                    val geoLink = linkes?.firstOrNull {
                        Uri.parse(it._href).scheme == "geo"
                    }
                    // Without a geo link latLng stays null and parseLatLng is not called.
                    val latLng = geoLink?.let { useCase.parseLatLng(it._href) }
                    val url   = useCase.firstLinkOrEmpty(linkes)
                    items.add(
                        YLShopCell(
                            id            = id,
                            name          = title,
                            summary       = summary,
                            info          = messageBadge,
                            prefecture    = badgeLabel,
                            address       = category,
                            description   = description,
                            images        = emptyList(),
                            showFavorite  = isExistIcon,
                            isFavorite    = isLiked,
                            latLng        = latLng,
                            link          = url,
                            designConfig  = config,
                            event         = analytics
                        )
                    )
                }
                // The list's designConfig comes from useCase.designConfig, apart from the per-cell
                // config built above.
                YLShopData(
                    signature    = json.signature(),
                    id           = feed.id ?: "",
                    analytics    = feed.analytics,
                    cells        = items,
                    designConfig = useCase.designConfig
                )
            }
        }
    }
}
