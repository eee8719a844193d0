/*
 * Describes a form screen's image component: its width percentage, image URL and an appearance
 * made of a margin, a width and a horizontal alignment. Parceling is layered over one shared
 * Parcel. The component writes its own fields and then hands off to Appearance, which hands off to
 * MarginAppearance. Each createFromParcel reads in exactly that sequence.
 */
package li.yapp.sdk.features.form2.domain.entity.components

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance

/**
 * 画面の画像を出力するコンポーネント
 */
data class ImageComponentInfo(
    override val widthPercent: Float,
    val imageUrl: String,
    val appearance: Appearance
) : ComponentInfo {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(widthPercent)
        parcel.writeString(imageUrl)
        // The appearance is written inline with no null marker or type tag, so the reader must
        // call Appearance.createFromParcel at exactly this point.
        appearance.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ImageComponentInfo> {
        /**
         * Named arguments are evaluated in source order, which here matches the write order in
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = ImageComponentInfo(
            widthPercent = parcel.readFloat(),
            imageUrl = parcel.readString()!!,
            appearance = Appearance.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ImageComponentInfo?> {
            return arrayOfNulls(size)
        }
    }

    data class Appearance(
        val margin: MarginAppearance,
        val width: Float,
        val align: Align,
    ) : Parcelable {
        /**
         * LEFT and RIGHT are absolute screen sides rather than start and end, which the suppressed
         * RtlHardcoded lint check would otherwise flag.
         */
        @SuppressLint("RtlHardcoded")
        enum class Align( val viewGravity: Int ) {
            Left( Gravity.LEFT ),
            Right( Gravity.RIGHT ),
            Center( Gravity.CENTER_HORIZONTAL )
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            margin.writeToParcel(parcel, flags)
            parcel.writeFloat(width)
            parcel.writeString(align.name)
        }

        companion object CREATOR : Parcelable.Creator<Appearance> {
            override fun createFromParcel(parcel: Parcel) = Appearance(
                margin = MarginAppearance.CREATOR.createFromParcel(parcel),
                width = parcel.readFloat(),
                align = Align.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<Appearance?> {
                return arrayOfNulls(size)
            }
        }
    }
}
