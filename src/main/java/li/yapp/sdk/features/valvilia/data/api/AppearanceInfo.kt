/*
 * Holds a screen's appearance description as Gson fills it from JSON, with the snake_case keys
 * mapped by SerializedName. It is a tree of nodes that point by resource id into a map of
 * resources, each with a component name and a list of string properties, plus global header
 * styling. Each nested type implements Parcelable by writing its fields in a fixed order and
 * reading them back, in that same order, in a secondary constructor that takes a Parcel. Parents
 * call their children's writeToParcel and Parcel constructors, so the whole structure becomes one
 * flat parcel stream that must be read back exactly as it was written.
 */
package li.yapp.sdk.features.valvilia.data.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Parcel layout: the layout tree, then the resource count, then one key and resource pair per
 * entry, then the global header.
 */
@Keep
data class AppearanceInfo(
    val layout: Layout,
    @SerializedName("resource_map")
    val resourceMap: Map<Int, Resource>,
    val global: Global
): Parcelable {

    /**
     * Adds nothing of its own to the parcel, so its bytes are exactly those of its root node.
     */
    @Keep
    data class Layout(val node: Node): Parcelable {
        constructor(parcel: Parcel) : this(
            Node(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            node.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Layout> {
            override fun createFromParcel(parcel: Parcel): Layout {
                return Layout(parcel)
            }

            override fun newArray(size: Int): Array<Layout?> {
                return arrayOfNulls(size)
            }
        }

    }

    @Keep
    data class Node(
        @SerializedName("resource_id")
        val resourceId: Int,
        val children: List<Node>
    ): Parcelable {
        /**
         * Reads the id, then the child count, then builds each child recursively from the same
         * parcel, pre-order. For example, a root with two leaf children is read as rootId, 2,
         * childId, 0, childId, 0. MutableList calls its initializer once per index in order, so
         * children are consumed one after another.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt().let { size -> MutableList(size) { Node(parcel) } }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(resourceId)
            parcel.writeInt(children.size)
            for (idx in children.indices) {
                children[idx].writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
        companion object CREATOR : Parcelable.Creator<Node> {
            override fun createFromParcel(parcel: Parcel): Node {
                return Node(parcel)
            }

            override fun newArray(size: Int): Array<Node?> {
                return arrayOfNulls(size)
            }
        }

    }

    @Keep
    data class Resource(
        val id: Int,
        @SerializedName("component_name")
        val componentName: String,
        val properties: List<Property>
    ): Parcelable {
        /**
         * Reads id, component name and property count, then that many properties, mirroring
         * writeToParcel below. If a null string was written, readString returns null and the
         * non-null assertion throws NullPointerException.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt().let { size -> MutableList(size) { Property(parcel) } }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(componentName)
            parcel.writeInt(properties.size)
            for (idx in properties.indices) {
                properties[idx].writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
        companion object CREATOR : Parcelable.Creator<Resource> {
            override fun createFromParcel(parcel: Parcel): Resource {
                return Resource(parcel)
            }

            override fun newArray(size: Int): Array<Resource?> {
                return arrayOfNulls(size)
            }
        }

    }

    @Keep
    data class Property(
        val name: String,
        val value: String
    ): Parcelable {
        /**
         * Reads name before value, matching writeToParcel.
         */
        constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Property> = object : Parcelable.Creator<Property> {
                override fun createFromParcel(source: Parcel) = Property(source)
                override fun newArray(size: Int): Array<Property?> = arrayOfNulls(size)
            }
        }

    }

    @Keep
    data class Global(
        val header: Header
    ): Parcelable {
        /**
         * Adds nothing of its own to the parcel and delegates entirely to Header.
         */
        constructor(source: Parcel) : this(
            Header(source)
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            header.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Global> = object : Parcelable.Creator<Global> {
                override fun createFromParcel(source: Parcel) = Global(source)
                override fun newArray(size: Int): Array<Global?> = arrayOfNulls(size)
            }
        }

    }

    @Keep
    data class Header(
        val image: String,
        @SerializedName("forground_color")
        val foregroundColor: String,
        @SerializedName("background_color")
        val backgroundColor: String
    ): Parcelable {
        /**
         * The three strings are positional: image, then foreground colour, then background colour.
         * Reordering either side would silently swap the colours rather than fail.
         */
        constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(image)
            dest.writeString(foregroundColor)
            dest.writeString(backgroundColor)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Header> = object : Parcelable.Creator<Header> {
                override fun createFromParcel(source: Parcel) = Header(source)
                override fun newArray(size: Int): Array<Header?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * Arguments are evaluated left to right, so the layout is read first, then the map, then the
     * global header. This matches the write order.
     */
    constructor(parcel: Parcel) : this(
        Layout(parcel),
        parcel.readInt().let { size ->
            val resMap = mutableMapOf<Int, Resource>()
            repeat(size) {
                resMap[parcel.readInt()] = Resource(parcel)
            }
            return@let resMap
        },
        Global(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        layout.writeToParcel(parcel, flags)
        parcel.writeInt(resourceMap.size)
        // Each key is written immediately before its resource, which is the pairing the reading
        // constructor expects.
        for (key in resourceMap.keys.iterator()) {
            parcel.writeInt(key)
            resourceMap[key]?.writeToParcel(parcel, flags)
        }
        // Written last because the reader parses the global header only after every map entry.
        global.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<AppearanceInfo> {
        override fun createFromParcel(parcel: Parcel): AppearanceInfo {
            return AppearanceInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppearanceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
