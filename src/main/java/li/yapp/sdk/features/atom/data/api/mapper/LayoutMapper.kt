/*
 * Converts the decoded layout and property JSON of an atom page into domain entities: a page with
 * one main space, its groups, their blocks and, for list-style blocks, a stream of items.
 * mapToEntity walks page, space, group and block in turn, looks up each node's appearance in the
 * property map by that node's id, and hands it to LayoutAppearanceMapper with the target
 * appearance class. For horizontal-scroll and grid blocks it calls mapToItems, whose cold flow may
 * first emit placeholder items and then fetches the block's rows from AtomDataRemoteDataSource.
 * That flow is shared with stateIn on externalScope, so the collectors of one block share a single
 * upstream while any of them is active. Item actions come from ActionMapper, and type strings the
 * code does not recognise map to EmptyPage, EmptyGroup, EmptyBlock or an empty item list.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import li.yapp.sdk.features.atom.data.AtomDataRemoteDataSource
import li.yapp.sdk.features.atom.data.api.AtomDataJSON
import li.yapp.sdk.features.atom.data.api.AtomLayoutJSON
import li.yapp.sdk.features.atom.data.api.AtomPropertyJSON
import li.yapp.sdk.features.atom.domain.entity.analytics.EventAnalytics
import li.yapp.sdk.features.atom.domain.entity.appearance.BasicPageAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.GridBlockAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.HorizontalAItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.HorizontalBItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.HorizontalCItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.HorizontalScrollBlockAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.MainSpaceAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.TitleBlockAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalAItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalBItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalCItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalDItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalEItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.WrapGroupAppearance
import li.yapp.sdk.features.atom.domain.entity.block.Block
import li.yapp.sdk.features.atom.domain.entity.block.GridBlock
import li.yapp.sdk.features.atom.domain.entity.block.HorizontalScrollBlock
import li.yapp.sdk.features.atom.domain.entity.block.TitleBlock
import li.yapp.sdk.features.atom.domain.entity.group.Group
import li.yapp.sdk.features.atom.domain.entity.group.WrapGroup
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalAItem
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalBItem
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalCItem
import li.yapp.sdk.features.atom.domain.entity.item.Item
import li.yapp.sdk.features.atom.domain.entity.item.VerticalAItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalBItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalCItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalDItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalEItem
import li.yapp.sdk.features.atom.domain.entity.page.BasicPage
import li.yapp.sdk.features.atom.domain.entity.page.Page
import li.yapp.sdk.features.atom.domain.entity.space.MainSpace
import li.yapp.sdk.features.atom.domain.entity.space.Space

/**
 * Holds the three collaborators plus the scope that owns the sharing coroutines that stateIn
 * launches for each block's item flow. Cancelling externalScope stops every shared item stream
 * this mapper has created, and collectors then see no further lists.
 */
class LayoutMapper(
    private val appearanceMapper: LayoutAppearanceMapper,
    private val actionMapper: ActionMapper,
    private val dataRemoteDataSource: AtomDataRemoteDataSource,
    private val externalScope: CoroutineScope,
) {
    /**
     * Shares item flows in GlobalScope, which is never cancelled. The sharing coroutines therefore
     * outlive any caller, although WhileSubscribed still starts and stops the upstream fetch as
     * collectors come and go.
     */
    constructor(
        appearanceMapper: LayoutAppearanceMapper,
        actionMapper: ActionMapper,
        dataRemoteDataSource: AtomDataRemoteDataSource,
    ) : this(appearanceMapper, actionMapper, dataRemoteDataSource, GlobalScope)

    companion object

    /**
     * レイアウトを取得します。
     * @param needSkeletonItems プレースホルダ付きの状態から返すか否か
     *
     * // TODO エラーの処理
     */
    fun mapToEntity(
        layoutJson: AtomLayoutJSON,
        propertyJson: AtomPropertyJSON,
        needSkeletonItems: Boolean,
    ): Page {
        // Only the page type "basic" builds a real page; any other string returns EmptyPage()
        // without reading spaces or properties. Every requireNotNull below throws
        // IllegalArgumentException when the property map has no appearance for that id, so a
        // single missing entry fails the whole call instead of yielding a partial page.
        return when (layoutJson.layout.page.type) {
            "basic" -> {
                // The page receives exactly one space. spaces[0] becomes the MainSpace, further
                // spaces are never read, and an empty spaces list throws
                // IndexOutOfBoundsException. The page and the space each get their appearance from
                // their own id's entry, and the space's screen analytics copy the screen name and
                // screen name id from the space JSON.
                BasicPage(
                    id = layoutJson.layout.page.id,
                    appearance = appearanceMapper.mapToAppearance(
                        properties = arrayOf(
                            requireNotNull(propertyJson.properties[layoutJson.layout.page.id]?.appearance)
                        ),
                        ktClass = BasicPageAppearance::class
                    ),
                    layoutJson.layout.page.spaces[0]
                        .let { spaceJSON ->
                            MainSpace(
                                id = spaceJSON.id,
                                appearance = appearanceMapper.mapToAppearance(
                                    properties = arrayOf(
                                        requireNotNull(propertyJson.properties[spaceJSON.id]?.appearance)
                                    ),
                                    ktClass = MainSpaceAppearance::class
                                ),
                                groups = spaceJSON.groups
                                    .map { groupJson ->
                                        when (groupJson.type) {
                                            "wrap" -> {
                                                // A wrap group carries one block. Every block in the
                                                // JSON is still mapped, so each block's appearance
                                                // is checked and each block's item flow is built,
                                                // though not started. Then the element at index 0 is
                                                // passed on. An empty blocks list throws
                                                // IndexOutOfBoundsException, and an unrecognised
                                                // type at index 0 yields EmptyBlock().
                                                WrapGroup(
                                                    id = groupJson.id,
                                                    appearance = appearanceMapper.mapToAppearance(
                                                        properties = arrayOf(
                                                            requireNotNull(propertyJson.properties[groupJson.id]?.appearance)
                                                        ),
                                                        ktClass = WrapGroupAppearance::class
                                                    ),
                                                    groupJson.blocks
                                                        .map { blockJson ->
                                                            when (blockJson.type) {
                                                                "horizontal_scroll" -> {
                                                                    // The appearance merges two property entries, the
                                                                    // block's first and then its item template's, and
                                                                    // both must exist. stateIn turns the items flow into
                                                                    // a StateFlow seeded with null, and filterNotNull
                                                                    // hides that seed, so collectors receive nothing
                                                                    // until the first list arrives. WhileSubscribed with
                                                                    // its default stop timeout stops the fetch when the
                                                                    // last collector leaves. replayExpirationMillis =
                                                                    // Long.MAX_VALUE keeps the last list instead of
                                                                    // resetting it to null, so a returning collector
                                                                    // gets that list at once while the upstream runs
                                                                    // again and repeats the request.
                                                                    HorizontalScrollBlock(
                                                                        id = blockJson.id,
                                                                        appearance = appearanceMapper.mapToAppearance(
                                                                            properties = arrayOf(
                                                                                requireNotNull(propertyJson.properties[blockJson.id]?.appearance),
                                                                                requireNotNull(propertyJson.properties[blockJson.item.id]?.appearance),
                                                                            ),
                                                                            ktClass = HorizontalScrollBlockAppearance::class
                                                                        ),
                                                                        items = mapToItems<Item>(
                                                                            pageId = layoutJson.layout.page.id,
                                                                            blockId = blockJson.id,
                                                                            blockJson.item,
                                                                            propertyJSON = propertyJson.properties,
                                                                            needSkeletonItems = needSkeletonItems,
                                                                        )
                                                                            .stateIn(
                                                                                scope = externalScope,
                                                                                started = SharingStarted.WhileSubscribed(
                                                                                    replayExpirationMillis = Long.MAX_VALUE
                                                                                ),
                                                                                null,
                                                                            )
                                                                            .filterNotNull()
                                                                    )
                                                                }
                                                                "title" -> {
                                                                    // A title block has no item stream, yet it still
                                                                    // requires its item template's property entry,
                                                                    // because the appearance merges the block's entry
                                                                    // and the template's. Its text is read once,
                                                                    // synchronously, from the embedded datasource map
                                                                    // under "mainText". A missing or non-String value
                                                                    // becomes the empty string.
                                                                    TitleBlock(
                                                                        id = blockJson.id,
                                                                        appearance = appearanceMapper.mapToAppearance(
                                                                            properties = arrayOf(
                                                                                requireNotNull(propertyJson.properties[blockJson.id]?.appearance),
                                                                                requireNotNull(propertyJson.properties[blockJson.item.id]?.appearance),
                                                                            ),
                                                                            ktClass = TitleBlockAppearance::class
                                                                        ),
                                                                        text = (blockJson.datasource.embedded["mainText"] as? String).orEmpty()
                                                                    )
                                                                }
                                                                "grid" -> {
                                                                    // A grid block's appearance comes only from its own
                                                                    // entry. Its item template's appearance is still
                                                                    // required later, when mapToItems's flow is
                                                                    // collected. Sharing works as for the horizontal
                                                                    // scroll block. A StateFlow keeps only the latest
                                                                    // value and does not re-deliver a list equal to the
                                                                    // current one, so a slow collector may skip the
                                                                    // placeholder list and receive only the fetched
                                                                    // items.
                                                                    GridBlock(
                                                                        id = blockJson.id,
                                                                        appearance = appearanceMapper.mapToAppearance(
                                                                            properties = arrayOf(
                                                                                requireNotNull(propertyJson.properties[blockJson.id]?.appearance),
                                                                            ),
                                                                            ktClass = GridBlockAppearance::class
                                                                        ),
                                                                        items = mapToItems<Item>(
                                                                            pageId = layoutJson.layout.page.id,
                                                                            blockId = blockJson.id,
                                                                            blockJson.item,
                                                                            propertyJSON = propertyJson.properties,
                                                                            needSkeletonItems = needSkeletonItems,
                                                                        )
                                                                            .stateIn(
                                                                                scope = externalScope,
                                                                                started = SharingStarted.WhileSubscribed(
                                                                                    replayExpirationMillis = Long.MAX_VALUE
                                                                                ),
                                                                                null,
                                                                            )
                                                                            .filterNotNull()
                                                                    )
                                                                }
                                                                else -> EmptyBlock()
                                                            }
                                                        }[0],
                                                )
                                            }
                                            else -> EmptyGroup()
                                        }
                                    },
                                screenAnalytics = Space.ScreenAnalytics(
                                    screenName = spaceJSON.analytics.screenName,
                                    screenNameId = spaceJSON.analytics.screenNameId
                                )
                            )
                        }
                )
            }
            else -> EmptyPage()
        }
    }

    /**
     * Chooses the item stream from the item template's type string. Each branch emits lists of one
     * concrete item class, cast to List<T>. Erasure leaves that cast unchecked, so a T other than
     * Item or that class would fail only later, when an element is read as T. Every branch returns
     * a cold flow. Nothing runs until it is collected, neither the appearance mapping nor the
     * request, and each new collection repeats the whole sequence.
     */
    private fun <T : Item> mapToItems(
        pageId: String,
        blockId: String,
        itemJSON: AtomLayoutJSON.Layout.Page.Space.Group.Block.Item,
        propertyJSON: Map<String, AtomPropertyJSON.Property>,
        needSkeletonItems: Boolean,
    ): Flow<List<T>> {
        // The block's "dataMaxLength" appearance value caps the number of items. A missing block
        // entry, a missing key or a non-integer string all become 0. For example "10" gives 10,
        // "abc" gives 0 and "-2" gives -2.
        val maxLength = propertyJSON[blockId]?.appearance?.get("dataMaxLength").orEmpty().toIntOrNull() ?: 0
        // Item types not handled below yield a flow of one empty list, with no placeholders and no
        // request, even when needSkeletonItems is true.
        return when (itemJSON.type) {
            "vertical_a" -> {
                // A cap that is not positive falls back to 6, so "0", "-2" or a missing value all
                // give 6 while "10" gives 10. The same count sizes the placeholder list and limits
                // the fetched list.
                val length = if (maxLength > 0) maxLength else 6

                // Emits at most two lists, in this order: the placeholders if requested, then
                // either the fetched items or an empty list after a failure. The flow then
                // completes.
                flow {
                    // The item appearance is resolved inside the flow but outside the try. A
                    // missing property entry for the item template therefore throws during
                    // collection, inside the externalScope sharing coroutine, and is not turned
                    // into an empty list.
                    val verticalAItemAppearance = appearanceMapper.mapToAppearance(
                        properties = arrayOf(
                            requireNotNull(propertyJSON[itemJSON.id]?.appearance)
                        ),
                        ktClass = VerticalAItemAppearance::class
                    )

                    // Placeholders let the screen lay out `length` rows before the request
                    // returns. With a cap of 6, the first emission is six items with Uri.EMPTY,
                    // empty text, an action mapped from an empty map and empty tracking fields.
                    if (needSkeletonItems) {
                        val items = buildList {
                            repeat(length) {
                                // Every placeholder, and every fetched item below, carries the
                                // template's id, so ids never tell rows of one block apart.
                                add(
                                    VerticalAItem(
                                        id = itemJSON.id,
                                        appearance = verticalAItemAppearance,
                                        imageUri = Uri.EMPTY,
                                        text = "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = emptyMap()
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "",
                                            label = "",
                                        ),
                                    )
                                )
                            }
                        }
                        // The placeholders are emitted before the request starts, so they are the
                        // shared value while dataRemoteDataSource.request suspends.
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    }

                    // An exception from the request or from building the list, including one
                    // thrown by ActionMapper for a content row, produces a single empty list. That
                    // list replaces the placeholders as the shared value, and the flow completes
                    // normally.
                    try {
                        // One request per collection, keyed by page id and block id. Because the
                        // shared StateFlow restarts its upstream when collectors return after all
                        // have left, each such return triggers another request.
                        val contentJSON = dataRemoteDataSource.request(pageId, blockId)
                        val items = buildList {
                            // Missing or non-String fields become empty strings, and a missing
                            // image becomes Uri.parse(""). The tracking category is built as
                            // "Atom:pageId:blockId", so page "p1" and block "b2" give
                            // "Atom:p1:b2". The tracking label is looked up under the literal key
                            // "action.url".
                            for (i in 0 until minOf(length, contentJSON.items.size)) {
                                // The loop bound drops rows past the cap, and a short response
                                // yields fewer items. With length 6, a response of 4 rows gives 4
                                // items and one of 10 rows gives the first 6.
                                add(
                                    VerticalAItem(
                                        id = itemJSON.id,
                                        appearance = verticalAItemAppearance,
                                        imageUri = Uri.parse(
                                            contentJSON.items[i].item["mainImage"] as? String ?: ""
                                        ),
                                        text = contentJSON.items[i].item["mainText"] as? String ?: "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = contentJSON.items[i].item
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "Atom:$pageId:$blockId",
                                            label = contentJSON.items[i].item["action.url"] as? String ?: ""
                                        )
                                    )
                                )
                            }
                        }
                        // The list is emitted only after every row is built, so a failure on any
                        // row discards all rows rather than emitting part of the list.
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    } catch (e: Exception) {
                        // 取得に失敗した場合は空のリストを流す
                        emit(emptyList())
                    }
                }
            }
            "vertical_b" -> {
                // Same cap rule as vertical_a: a positive "dataMaxLength" is used as given,
                // anything else gives 6.
                val length = if (maxLength > 0) maxLength else 6

                // vertical_b follows the vertical_a sequence, but its items carry an image and two
                // texts filled from "mainImage", "mainText" and "subText", and it uses
                // VerticalBItemAppearance.
                flow {
                    // As in vertical_a, this lookup runs at collection time and outside the try,
                    // so a missing template entry is not turned into an empty list.
                    val verticalBItemAppearance = appearanceMapper.mapToAppearance(
                        properties = arrayOf(
                            requireNotNull(propertyJSON[itemJSON.id]?.appearance)
                        ),
                        ktClass = VerticalBItemAppearance::class
                    )

                    // Placeholders clear the image to Uri.EMPTY and both texts to empty strings.
                    if (needSkeletonItems) {
                        val items = buildList {
                            repeat(length) {
                                add(
                                    VerticalBItem(
                                        id = itemJSON.id,
                                        appearance = verticalBItemAppearance,
                                        imageUri = Uri.EMPTY,
                                        text1 = "",
                                        text2 = "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = emptyMap()
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "",
                                            label = "",
                                        ),
                                    )
                                )
                            }
                        }
                        // The placeholders go out before the request, so they remain the shared
                        // value while the fetch suspends.
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    }

                    // A failure anywhere in this block, including an exception from ActionMapper,
                    // leaves the stream with one empty list.
                    try {
                        val contentJSON = dataRemoteDataSource.request(pageId, blockId)
                        val items = buildList {
                            // Rows beyond the response size are never read, so an empty items
                            // array gives an empty list, not placeholders.
                            for (i in 0 until minOf(length, contentJSON.items.size)) {
                                add(
                                    VerticalBItem(
                                        id = itemJSON.id,
                                        appearance = verticalBItemAppearance,
                                        imageUri = Uri.parse(
                                            contentJSON.items[i].item["mainImage"] as? String ?: ""
                                        ),
                                        text1 = contentJSON.items[i].item["mainText"] as? String ?: "",
                                        text2 = contentJSON.items[i].item["subText"] as? String ?: "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = contentJSON.items[i].item
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "Atom:$pageId:$blockId",
                                            label = contentJSON.items[i].item["action.url"] as? String ?: ""
                                        )
                                    )
                                )
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    } catch (e: Exception) {
                        // 取得に失敗した場合は空のリストを流す
                        emit(emptyList())
                    }
                }
            }
            "vertical_c" -> {
                // Same cap rule as the other branches, for example "3" gives 3 rows and "0" gives
                // 6.
                val length = if (maxLength > 0) maxLength else 6

                // vertical_c adds a third text from "optionText" to the vertical_b fields and uses
                // VerticalCItemAppearance. Placeholder and failure handling match the other
                // branches.
                flow {
                    val verticalCItemAppearance = appearanceMapper.mapToAppearance(
                        properties = arrayOf(
                            requireNotNull(propertyJSON[itemJSON.id]?.appearance)
                        ),
                        ktClass = VerticalCItemAppearance::class
                    )

                    // The placeholders have all three texts empty and the image set to Uri.EMPTY.
                    if (needSkeletonItems) {
                        val items = buildList {
                            repeat(length) {
                                add(
                                    VerticalCItem(
                                        id = itemJSON.id,
                                        appearance = verticalCItemAppearance,
                                        imageUri = Uri.EMPTY,
                                        text1 = "",
                                        text2 = "",
                                        text3 = "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = emptyMap()
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "",
                                            label = "",
                                        ),
                                    )
                                )
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    }

                    try {
                        // A failed request here also emits an empty list, so a block whose fetch
                        // fails ends with no rows, whether or not placeholders came first.
                        val contentJSON = dataRemoteDataSource.request(pageId, blockId)
                        val items = buildList {
                            // Each row's whole map goes to ActionMapper, while placeholders get an
                            // action mapped from an empty map, so every item has some action
                            // value.
                            for (i in 0 until minOf(length, contentJSON.items.size)) {
                                add(
                                    VerticalCItem(
                                        id = itemJSON.id,
                                        appearance = verticalCItemAppearance,
                                        imageUri = Uri.parse(
                                            contentJSON.items[i].item["mainImage"] as? String ?: ""
                                        ),
                                        text1 = contentJSON.items[i].item["mainText"] as? String ?: "",
                                        text2 = contentJSON.items[i].item["subText"] as? String ?: "",
                                        text3 = contentJSON.items[i].item["optionText"] as? String ?: "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = contentJSON.items[i].item
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "Atom:$pageId:$blockId",
                                            label = contentJSON.items[i].item["action.url"] as? String ?: ""
                                        )
                                    )
                                )
                            }
                        }
                        // The full list is emitted in one step, after all rows are built.
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    } catch (e: Exception) {
                        // 取得に失敗した場合は空のリストを流す
                        emit(emptyList())
                    }
                }
            }
            "vertical_d" -> {
                // Same cap rule; the cap limits both the placeholder count and the fetched count.
                val length = if (maxLength > 0) maxLength else 6

                // vertical_d items have no image: only "mainText" and "subText" are read, and any
                // "mainImage" in a row is ignored.
                flow {
                    val verticalDItemAppearance = appearanceMapper.mapToAppearance(
                        properties = arrayOf(
                            requireNotNull(propertyJSON[itemJSON.id]?.appearance)
                        ),
                        ktClass = VerticalDItemAppearance::class
                    )

                    // These placeholders have no image field, only two empty texts.
                    if (needSkeletonItems) {
                        val items = buildList {
                            repeat(length) {
                                add(
                                    VerticalDItem(
                                        id = itemJSON.id,
                                        appearance = verticalDItemAppearance,
                                        text1 = "",
                                        text2 = "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = emptyMap()
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "",
                                            label = "",
                                        ),
                                    )
                                )
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    }

                    // The request and list building share one try, so any failure gives a single
                    // empty list.
                    try {
                        val contentJSON = dataRemoteDataSource.request(pageId, blockId)
                        val items = buildList {
                            for (i in 0 until minOf(length, contentJSON.items.size)) {
                                // Here a row needs only text values, and absent ones become empty
                                // strings as in the other branches.
                                add(
                                    VerticalDItem(
                                        id = itemJSON.id,
                                        appearance = verticalDItemAppearance,
                                        text1 = contentJSON.items[i].item["mainText"] as? String ?: "",
                                        text2 = contentJSON.items[i].item["subText"] as? String ?: "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = contentJSON.items[i].item
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "Atom:$pageId:$blockId",
                                            label = contentJSON.items[i].item["action.url"] as? String ?: ""
                                        )
                                    )
                                )
                            }
                        }
                        // The full list is emitted only after every row is built.
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    } catch (e: Exception) {
                        // 取得に失敗した場合は空のリストを流す
                        emit(emptyList())
                    }
                }
            }
            "vertical_e" -> {
                // Same cap rule as the other branches.
                val length = if (maxLength > 0) maxLength else 6

                // vertical_e is vertical_d plus a third text from "optionText". No image is read,
                // and it uses VerticalEItemAppearance.
                flow {
                    val verticalEItemAppearance = appearanceMapper.mapToAppearance(
                        properties = arrayOf(
                            requireNotNull(propertyJSON[itemJSON.id]?.appearance)
                        ),
                        ktClass = VerticalEItemAppearance::class
                    )

                    // The placeholders have three empty texts and no image.
                    if (needSkeletonItems) {
                        val items = buildList {
                            repeat(length) {
                                add(
                                    VerticalEItem(
                                        id = itemJSON.id,
                                        appearance = verticalEItemAppearance,
                                        text1 = "",
                                        text2 = "",
                                        text3 = "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = emptyMap()
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "",
                                            label = "",
                                        ),
                                    )
                                )
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    }

                    // A failure in this try emits one empty list, which replaces any placeholders.
                    try {
                        val contentJSON = dataRemoteDataSource.request(pageId, blockId)
                        val items = buildList {
                            for (i in 0 until minOf(length, contentJSON.items.size)) {
                                add(
                                    VerticalEItem(
                                        id = itemJSON.id,
                                        appearance = verticalEItemAppearance,
                                        text1 = contentJSON.items[i].item["mainText"] as? String ?: "",
                                        text2 = contentJSON.items[i].item["subText"] as? String ?: "",
                                        text3 = contentJSON.items[i].item["optionText"] as? String ?: "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = contentJSON.items[i].item
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "Atom:$pageId:$blockId",
                                            label = contentJSON.items[i].item["action.url"] as? String ?: ""
                                        )
                                    )
                                )
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    } catch (e: Exception) {
                        // 取得に失敗した場合は空のリストを流す
                        emit(emptyList())
                    }
                }
            }
            "horizontal_a" -> {
                // Same cap rule; for example "8" gives 8 rows, and a missing key gives 6.
                val length = if (maxLength > 0) maxLength else 6

                // horizontal_a reads the same fields as vertical_a, an image from "mainImage" and
                // one text from "mainText", but builds HorizontalAItem with
                // HorizontalAItemAppearance.
                flow {
                    val horizontalAItemAppearance = appearanceMapper.mapToAppearance(
                        properties = arrayOf(
                            requireNotNull(propertyJSON[itemJSON.id]?.appearance)
                        ),
                        ktClass = HorizontalAItemAppearance::class
                    )

                    // The placeholders carry Uri.EMPTY and an empty text.
                    if (needSkeletonItems) {
                        val items = buildList {
                            repeat(length) {
                                add(
                                    HorizontalAItem(
                                        id = itemJSON.id,
                                        appearance = horizontalAItemAppearance,
                                        imageUri = Uri.EMPTY,
                                        text = "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = emptyMap()
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "",
                                            label = "",
                                        ),
                                    )
                                )
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    }

                    // One request per collection, keyed by page id and block id; any exception
                    // yields an empty list.
                    try {
                        val contentJSON = dataRemoteDataSource.request(pageId, blockId)
                        val items = buildList {
                            for (i in 0 until minOf(length, contentJSON.items.size)) {
                                // The loop stops at the smaller of the cap and the response size.
                                add(
                                    HorizontalAItem(
                                        id = itemJSON.id,
                                        appearance = horizontalAItemAppearance,
                                        imageUri = Uri.parse(
                                            contentJSON.items[i].item["mainImage"] as? String ?: ""
                                        ),
                                        text = contentJSON.items[i].item["mainText"] as? String ?: "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = contentJSON.items[i].item
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "Atom:$pageId:$blockId",
                                            label = contentJSON.items[i].item["action.url"] as? String ?: ""
                                        )
                                    )
                                )
                            }
                        }
                        // The list is emitted once, after all rows are built.
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    } catch (e: Exception) {
                        // 取得に失敗した場合は空のリストを流す
                        emit(emptyList())
                    }
                }
            }
            "horizontal_b" -> {
                // Same cap rule as the other branches.
                val length = if (maxLength > 0) maxLength else 6

                // horizontal_b mirrors vertical_b: an image plus two texts from "mainImage",
                // "mainText" and "subText", built as HorizontalBItem.
                flow {
                    val horizontalBItemAppearance = appearanceMapper.mapToAppearance(
                        properties = arrayOf(
                            requireNotNull(propertyJSON[itemJSON.id]?.appearance)
                        ),
                        ktClass = HorizontalBItemAppearance::class
                    )

                    // The placeholders carry Uri.EMPTY and two empty texts.
                    if (needSkeletonItems) {
                        val items = buildList {
                            repeat(length) {
                                add(
                                    HorizontalBItem(
                                        id = itemJSON.id,
                                        appearance = horizontalBItemAppearance,
                                        imageUri = Uri.EMPTY,
                                        text1 = "",
                                        text2 = "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = emptyMap()
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "",
                                            label = "",
                                        ),
                                    )
                                )
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    }

                    // Failure handling matches the other branches: one empty list and normal
                    // completion.
                    try {
                        val contentJSON = dataRemoteDataSource.request(pageId, blockId)
                        val items = buildList {
                            for (i in 0 until minOf(length, contentJSON.items.size)) {
                                add(
                                    HorizontalBItem(
                                        id = itemJSON.id,
                                        appearance = horizontalBItemAppearance,
                                        imageUri = Uri.parse(
                                            contentJSON.items[i].item["mainImage"] as? String ?: ""
                                        ),
                                        text1 = contentJSON.items[i].item["mainText"] as? String ?: "",
                                        text2 = contentJSON.items[i].item["subText"] as? String ?: "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = contentJSON.items[i].item
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "Atom:$pageId:$blockId",
                                            label = contentJSON.items[i].item["action.url"] as? String ?: ""
                                        )
                                    )
                                )
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    } catch (e: Exception) {
                        // 取得に失敗した場合は空のリストを流す
                        emit(emptyList())
                    }
                }
            }
            "horizontal_c" -> {
                // Same cap rule as the other branches.
                val length = if (maxLength > 0) maxLength else 6

                // horizontal_c mirrors vertical_c: an image plus three texts from "mainText",
                // "subText" and "optionText", built as HorizontalCItem.
                flow {
                    val horizontalCItemAppearance = appearanceMapper.mapToAppearance(
                        properties = arrayOf(
                            requireNotNull(propertyJSON[itemJSON.id]?.appearance)
                        ),
                        ktClass = HorizontalCItemAppearance::class
                    )

                    // The placeholders carry Uri.EMPTY and three empty texts.
                    if (needSkeletonItems) {
                        val items = buildList {
                            repeat(length) {
                                add(
                                    HorizontalCItem(
                                        id = itemJSON.id,
                                        appearance = horizontalCItemAppearance,
                                        imageUri = Uri.EMPTY,
                                        text1 = "",
                                        text2 = "",
                                        text3 = "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = emptyMap()
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "",
                                            label = "",
                                        ),
                                    )
                                )
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    }

                    // The request runs again on each collection of this flow, so each restart of
                    // the shared StateFlow refetches.
                    try {
                        val contentJSON = dataRemoteDataSource.request(pageId, blockId)
                        val items = buildList {
                            for (i in 0 until minOf(length, contentJSON.items.size)) {
                                // Each row is mapped independently, so an error in one row aborts
                                // the whole list through the catch below.
                                add(
                                    HorizontalCItem(
                                        id = itemJSON.id,
                                        appearance = horizontalCItemAppearance,
                                        imageUri = Uri.parse(
                                            contentJSON.items[i].item["mainImage"] as? String ?: ""
                                        ),
                                        text1 = contentJSON.items[i].item["mainText"] as? String ?: "",
                                        text2 = contentJSON.items[i].item["subText"] as? String ?: "",
                                        text3 = contentJSON.items[i].item["optionText"] as? String ?: "",
                                        action = actionMapper.mapToAction(
                                            actionJSON = contentJSON.items[i].item
                                        ),
                                        eventTracking = EventAnalytics(
                                            category = "Atom:$pageId:$blockId",
                                            label = contentJSON.items[i].item["action.url"] as? String ?: ""
                                        )
                                    )
                                )
                            }
                        }
                        // The complete list replaces the placeholders as the shared value.
                        @Suppress("UNCHECKED_CAST")
                        emit(items as List<T>)
                    } catch (e: Exception) {
                        // 取得に失敗した場合は空のリストを流す
                        emit(emptyList())
                    }
                }
            }
            else -> flowOf(emptyList())
        }
    }
}
