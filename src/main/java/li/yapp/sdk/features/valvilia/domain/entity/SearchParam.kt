/*
 * Holds the filter state of a product search and moves it between a deep-link URI, a query string
 * and a Parcel. getSearchParamFromUri builds an instance from URI query parameters. initFilter
 * then reconciles it with a QueryParamInfo definition, filling in the default sort and the toggle
 * labels. getQueryMap flattens the fields into an ordered map, and getStringParam renders that map
 * as key=value pairs. The parcel constructor and writeToParcel must read and write the fields in
 * the same order.
 */
package li.yapp.sdk.features.valvilia.domain.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.net.URLEncoder
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo

data class SearchParam(
    var name: String? = null,
    var categoryId: String? = null,
    var brandId: String? = null,
    var colorIds: List<String>? = null,
    var sizeIds: List<String>? = null,
    var minPrice: Long? = null,
    var maxPrice: Long? = null,
    var sort: QueryParamInfo.Sort.Value? = null,
    var toggles: List<QueryParamInfo.Toggle>? = null,
    var freeWord: String? = null
) : Parcelable {

    /**
     * freeWord is left as it is; every other field is cleared, then initFilter restores the
     * default sort and the full toggle list from queryParam.
     */
    fun clearFilter(queryParam: QueryParamInfo) {
        name = null
        categoryId = null
        brandId = null
        colorIds = null
        sizeIds = null
        minPrice = null
        maxPrice = null
        sort = null
        toggles = null
        initFilter(queryParam)
    }

    /**
     * Insertion order here fixes the order of getStringParam's output, so freeword comes first and
     * the sort keys come last. Null fields and empty lists are left out, but empty strings are
     * kept.
     */
    fun getQueryMap(): LinkedHashMap<String, Any?> {
        val queryMap = linkedMapOf<String, Any?>()
        freeWord?.let { queryMap["freeword"] = it }
        name?.let { queryMap["name"] = it }
        categoryId?.let { queryMap["category_id"] = it }
        brandId?.let { queryMap["brand_id"] = it }

        colorIds?.takeIf { it.isNotEmpty() }?.let {
            queryMap["color_ids"] = it
        }
        sizeIds?.takeIf { it.isNotEmpty() }?.let {
            queryMap["size_ids"] = it
        }

        minPrice?.let { queryMap["min_price"] = it }
        maxPrice?.let { queryMap["max_price"] = it }

        // Each toggle is keyed by its own field, so a toggle whose field equals an earlier key, or
        // another toggle's field, replaces that value and keeps the earlier key's position.
        toggles?.forEach {
            queryMap[it.field] = it.value
        }

        sort?.let {
            queryMap["sort.item"] = it.item
            queryMap["sort.order"] = it.order
        }

        return queryMap
    }

    /**
     * List values expand into repeated keys, so colorIds ["1","2"] gives
     * "color_ids=1&color_ids=2". With urlEncode, URLEncoder turns "red shirt" into "red+shirt". A
     * null value is rendered as the text null.
     */
    fun getStringParam(separator: String = "&", urlEncode: Boolean = true): String {
        return getQueryMap()
            .entries
            .flatMap { (k, v) ->
                if (v is List<*>) {
                    // Null list elements are dropped rather than rendered.
                    v.filterNotNull().map { k to it }
                } else {
                    listOf(k to v)
                }
            }
            .joinToString(separator) { (k, v) ->
                "$k=${
                    if (urlEncode) {
                        URLEncoder.encode(v.toString(), "UTF-8")
                    } else {
                        v
                    }
                }"
            }
    }

    /**
     * The sort is replaced when it is null or when either part, with null read as "", parses to an
     * INVALID constant. The replacement is the first definition with defaultFlg, or null if there
     * is none.
     */
    fun initFilter(queryParam: QueryParamInfo) {
        val sort = this.sort
        if (sort == null ||
            QueryParamInfo.Sort.Item.fromString(sort.item ?: "") ==
            QueryParamInfo.Sort.Item.QUERY_PARAM_SORT_ITEM_INVALID ||
            QueryParamInfo.Sort.Order.fromString(sort.order ?: "") ==
            QueryParamInfo.Sort.Order.QUERY_PARAM_SORT_ORDER_INVALID
        ) {
            this.sort = queryParam.sorts.firstOrNull { it.defaultFlg }?.value
        }

        // With no current toggles, the whole definition list is taken. Otherwise the result
        // follows the definition order and contains only defined fields. For example, current
        // [is_sale=true, label ""] and definitions [is_sale "Sale", in_stock "In stock"] give
        // [is_sale=true "Sale", in_stock as defined]. A current toggle whose field is not defined
        // is dropped.
        val toggles = this.toggles.let {
            if (it.isNullOrEmpty()) {
                queryParam.toggles
            } else {
                // Keep the current toggle state but take the label from the query definition
                queryParam.toggles.map { t ->
                    this@SearchParam.toggles?.firstOrNull { current -> current.field == t.field }
                        ?.copy(label = t.label) ?: t
                }
            }
        }

        this.toggles = toggles
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each nullable Long, the
     * sort and the toggles are preceded by an int flag, where 0 means null. The toggles also carry
     * a count, and a count of 0 yields an empty list.
     */
    @Suppress("MagicNumber")
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            QueryParamInfo.Sort.Value.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            (1..size).map { QueryParamInfo.Toggle.CREATOR.createFromParcel(parcel) }
        } else {
            null
        },
        parcel.readString()
    )

    /**
     * Any field added here must be read at the same position in the parcel constructor, or every
     * later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(categoryId)
        parcel.writeString(brandId)
        parcel.writeStringList(colorIds)
        parcel.writeStringList(sizeIds)
        // A presence flag is written because a Long has no null encoding of its own.
        minPrice.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        maxPrice.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        sort.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        toggles.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The count lets the reader know how many toggles to rebuild.
                parcel.writeInt(it.size)
                it.forEach { i ->
                    i.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(freeWord)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchParam> = object : Parcelable.Creator<SearchParam> {
            override fun createFromParcel(parcel: Parcel): SearchParam {
                return SearchParam(parcel)
            }

            override fun newArray(size: Int): Array<SearchParam?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A non-empty freeword returns at once from the whole function, through the non-local
         * return, with a SearchParam holding only freeWord; all other parameters are then ignored.
         * Any other parameter that is missing or empty leaves its field null.
         */
        fun getSearchParamFromUri(uri: Uri): SearchParam {
            return SearchParam().also { searchParam ->
                uri.getQueryParameter("freeword")?.takeIf { it.isNotEmpty() }?.let {
                    return SearchParam(
                        freeWord = it
                    )
                }
                uri.getQueryParameter("name")?.takeIf { it.isNotEmpty() }?.let {
                    searchParam.name = it
                }
                uri.getQueryParameter("category_id")?.takeIf { it.isNotEmpty() }?.let {
                    searchParam.categoryId = it
                }
                uri.getQueryParameter("brand_id")?.takeIf { it.isNotEmpty() }?.let {
                    searchParam.brandId = it
                }

                // The parameter may repeat. Empty entries are removed, and if none are left,
                // colorIds stays null.
                uri.getQueryParameters("color_ids")?.takeIf { it.isNotEmpty() }?.filter { it.isNotEmpty() }?.let { colors ->
                    if (colors.isNotEmpty())
                        searchParam.colorIds = colors
                }
                uri.getQueryParameters("size_ids")?.takeIf { it.isNotEmpty() }?.filter { it.isNotEmpty() }?.let { sizes ->
                    if (sizes.isNotEmpty())
                        searchParam.sizeIds = sizes
                }

                // isDigitsOnly rejects values such as "-5" or "1.5". The isNotEmpty check is
                // needed because isDigitsOnly accepts "".
                uri.getQueryParameter("min_price")?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.let {
                    searchParam.minPrice = it.toLong()
                }
                uri.getQueryParameter("max_price")?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.let {
                    searchParam.maxPrice = it.toLong()
                }

                val sortItem = uri.getQueryParameter("sort.item")
                val sortOrder = uri.getQueryParameter("sort.order")
                // The sort is set only when both parts are present. Unknown values are kept here
                // and later replaced by initFilter.
                if (!sortItem.isNullOrEmpty() && !sortOrder.isNullOrEmpty()) {
                    searchParam.sort = QueryParamInfo.Sort.Value(
                        sortItem,
                        sortOrder
                    )
                }

                val isSale = uri.getQueryParameter("is_sale")
                val inStock = uri.getQueryParameter("in_stock")
                val isNew = uri.getQueryParameter("is_new")
                // Only these three fields are read. toBoolean is true only for "true", ignoring
                // case, so "1" or an empty value gives a false toggle. Labels stay blank until
                // initFilter copies them in. With none present the list is empty rather than null,
                // which initFilter treats the same as null.
                searchParam.toggles = listOfNotNull(
                    isSale?.let {
                        QueryParamInfo.Toggle(
                            label = "",
                            field = "is_sale"
                        ).apply {
                            value = (it.toBoolean())
                        }
                    },
                    inStock?.let {
                        QueryParamInfo.Toggle(
                            label = "",
                            field = "in_stock"
                        ).apply {
                            value = (it.toBoolean())
                        }
                    },
                    isNew?.let {
                        QueryParamInfo.Toggle(
                            label = "",
                            field = "is_new"
                        ).apply {
                            value = (it.toBoolean())
                        }
                    }
                )
            }
        }
    }
}
