/*
 * Models the options the narrow-down search offers (category and brand trees, sort choices and
 * toggles) as objects Gson fills from JSON that can travel through an Android Parcel. Categories
 * and brands share TreeParam, which finds an entry by value id with a depth-first walk and writes
 * a node with its subtree recursively. TreeParam's generic Creator reads a node back by calling
 * itself for each child. Every type pairs a writeToParcel with a creator that reads the same
 * fields in the same order, and sort strings map to enums with a fallback for unknown values.
 */
package li.yapp.sdk.features.valvilia.domain.entity.components

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 絞り込み検索に使える項目（queryparams/v3 の queryparams）
 *
 * @property categories カテゴリの木（先頭がルート）
 * @property brands ブランドの木（先頭がルート）
 * @property sorts 並び替えの選択肢
 * @property toggles セール等のトグル
 */
@Keep
data class QueryParamInfo(
    val categories: List<Category>,
    val brands: List<Brand>,
    val sorts: List<Sort>,
    val toggles: List<Toggle>
) : Parcelable {

    /**
     * 選択肢の共通部分
     */
    interface BaseParam : Parcelable {
        val label: String
        val value: ParamValue
    }

    /**
     * 選択肢の値。id はその選択肢を検索条件に入れるときの値
     */
    interface ParamValue : Parcelable {
        val id: String
    }

    /**
     * 木構造で一つだけ選ぶ選択肢（カテゴリ、ブランド）
     *
     * idBreadCrumb holds the ids from the root down to this entry, this entry's own id last.
     */
    interface SingleSelectionParam : BaseParam {
        val children: List<SingleSelectionParam>
        val idBreadCrumb: List<String>
        val icon: String

        /**
         * Depth-first search of this entry and its descendants for the value id; null if none has
         * it.
         */
        fun getSingleSelectionParamFrom(id: String): SingleSelectionParam?
    }

    /**
     * The search, parcel and tree parts that categories and brands share. The parcel holds label,
     * value, child count, each child, breadcrumb, then icon.
     */
    abstract class TreeParam : SingleSelectionParam {
        /**
         * Narrows children to TreeParam so the recursive search and parcel writing stay within
         * this class; Category and Brand narrow it further to their own type.
         */
        abstract override val children: List<TreeParam>

        /**
         * Checks this entry before its children and takes the first match in list order: for root
         * A with children B (which has child C) and D, searching for C's id visits A, B and C and
         * never D. With duplicate ids, the earliest in that order wins.
         */
        override fun getSingleSelectionParamFrom(id: String): SingleSelectionParam? =
            if (value.id == id) this else children.firstNotNullOfOrNull { it.getSingleSelectionParamFrom(id) }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            value.writeToParcel(parcel, flags)
            // The count goes first so the reader knows how many children follow; without it the
            // reader could not tell where the children end and the breadcrumb begins.
            parcel.writeInt(children.size)
            // Each child writes its whole subtree before the next child, so the parcel holds the
            // tree in pre-order.
            children.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeStringList(idBreadCrumb)
            parcel.writeString(icon)
        }

        /**
         * Reads what writeToParcel wrote, children recursively through the same creator.
         */
        abstract class Creator<V : ParamValue, T : TreeParam>(
            private val valueCreator: Parcelable.Creator<V>,
            private val create: (String, V, List<T>, List<String>, String) -> T
        ) : Parcelable.Creator<T> {
            /**
             * Kotlin evaluates these arguments left to right, which keeps the reads in write
             * order: label, value, child count with children, breadcrumb, icon. MutableList calls
             * this same creator once per child, so children come back as T, and a zero count gives
             * an empty list.
             */
            override fun createFromParcel(parcel: Parcel): T = create(
                parcel.readString()!!,
                valueCreator.createFromParcel(parcel),
                MutableList(parcel.readInt()) { createFromParcel(parcel) },
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }
    }

    @Keep
    data class Category(
        override val label: String,
        override val value: Value,
        override val children: List<Category>,
        @SerializedName("id_bread_crumb")
        override val idBreadCrumb: List<String>,
        override val icon: String
    ) : TreeParam() {

        @Keep
        data class Value(
            @SerializedName("category_id")
            val categoryId: String
        ) : ParamValue {
            /**
             * Exposes category_id under the shared id, which the tree search compares.
             */
            override val id: String
                get() = categoryId

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(categoryId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Value> {
                    override fun createFromParcel(parcel: Parcel) = Value(parcel.readString()!!)
                    override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Creator<Value, Category>(Value.CREATOR, ::Category) {
                override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same shape as Category except for the value type and its JSON key brand_id, so both trees
     * share TreeParam's search and parcel code.
     */
    @Keep
    data class Brand(
        override val label: String,
        override val value: Value,
        override val children: List<Brand>,
        @SerializedName("id_bread_crumb")
        override val idBreadCrumb: List<String>,
        override val icon: String
    ) : TreeParam() {

        @Keep
        data class Value(
            @SerializedName("brand_id")
            val brandId: String
        ) : ParamValue {
            override val id: String
                get() = brandId

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(brandId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Value> {
                    override fun createFromParcel(parcel: Parcel) = Value(parcel.readString()!!)
                    override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Creator<Value, Brand>(Value.CREATOR, ::Brand) {
                override fun newArray(size: Int): Array<Brand?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * 並び替えの選択肢
     *
     * @property defaultFlg 初期状態で選ばれる並び替えか
     * @property isSelected 画面で選ばれているか（APIには無い）
     */
    @Keep
    data class Sort(
        val label: String,
        val value: Value,
        @SerializedName("default_flg")
        val defaultFlg: Boolean,
        val isSelected: Boolean = false
    ) : Parcelable {

        /**
         * The item and order sent as sort.item and sort.order.
         */
        @Keep
        data class Value(
            val item: String?,
            val order: String?
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // item and order may be null; writeString accepts null and readString returns it,
                // which is why this creator uses no !!.
                parcel.writeString(item)
                parcel.writeString(order)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Value> {
                    override fun createFromParcel(parcel: Parcel) = Value(parcel.readString(), parcel.readString())
                    override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * 並び替えの項目。INVALID is what an unknown string gives.
         */
        enum class Item(val value: String) {
            QUERY_PARAM_SORT_ITEM_PRICE("price"),
            QUERY_PARAM_SORT_ITEM_NEW_ARRIVAL("new_arrival"),
            QUERY_PARAM_SORT_ITEM_POPULAR("popular"),
            QUERY_PARAM_SORT_ITEM_INVALID("");

            companion object {
                /**
                 * Matching is exact and case-sensitive: "price" gives PRICE, while "Price" or any
                 * unknown string gives INVALID. INVALID is left out of the search, so it is
                 * reached only through the fallback.
                 */
                fun fromString(value: String): Item =
                    values().firstOrNull { it != QUERY_PARAM_SORT_ITEM_INVALID && it.value == value }
                        ?: QUERY_PARAM_SORT_ITEM_INVALID
            }
        }

        /**
         * 並び順。INVALID is what an unknown string gives.
         */
        enum class Order(val value: String) {
            QUERY_PARAM_SORT_ORDER_ASC("asc"),
            QUERY_PARAM_SORT_ORDER_DESC("desc"),
            QUERY_PARAM_SORT_ORDER_INVALID("");

            companion object {
                /**
                 * Same rule as Item: "asc" and "desc" match exactly, and anything else, such as
                 * "ASC", gives INVALID.
                 */
                fun fromString(value: String): Order =
                    values().firstOrNull { it != QUERY_PARAM_SORT_ORDER_INVALID && it.value == value }
                        ?: QUERY_PARAM_SORT_ORDER_INVALID
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            value.writeToParcel(parcel, flags)
            // isSelected travels along with defaultFlg, so a selection made on screen survives the
            // parcel.
            parcel.writeInt(if (defaultFlg) 1 else 0)
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Sort> {
                override fun createFromParcel(parcel: Parcel) = Sort(
                    parcel.readString()!!,
                    Value.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<Sort?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * セール等のトグル。field is the query key it is sent under, value its on/off state.
     */
    @Keep
    data class Toggle(
        val label: String,
        val field: String,
        var value: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * value is a var, so flipping it changes this object's equals and hashCode; the parcel
         * carries whatever state it holds when written.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeString(field)
            parcel.writeInt(if (value) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Toggle> {
                override fun createFromParcel(parcel: Parcel) = Toggle(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<Toggle?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList stores the list size and then, for each element, a presence marker
        // followed by its writeToParcel; the four lists go in this fixed order.
        parcel.writeTypedList(categories)
        parcel.writeTypedList(brands)
        parcel.writeTypedList(sorts)
        parcel.writeTypedList(toggles)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryParamInfo> {
            // Each list is read with the creator of its element type in write order, and Category
            // and Brand elements use the tree creator, which reads their subtrees too. The !!
            // holds because the four lists were written non-null.
            override fun createFromParcel(parcel: Parcel) = QueryParamInfo(
                parcel.createTypedArrayList(Category.CREATOR)!!,
                parcel.createTypedArrayList(Brand.CREATOR)!!,
                parcel.createTypedArrayList(Sort.CREATOR)!!,
                parcel.createTypedArrayList(Toggle.CREATOR)!!
            )

            override fun newArray(size: Int): Array<QueryParamInfo?> = arrayOfNulls(size)
        }
    }
}
