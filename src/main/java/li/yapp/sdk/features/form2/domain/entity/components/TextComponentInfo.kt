/*
 * Immutable, parcelable description of a form text component: its width share, its string, and a
 * nested appearance bundle of margin, padding, text style and an optional background shape.
 */
package li.yapp.sdk.features.form2.domain.entity.components

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.PaddingAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance

@Parcelize
data class TextComponentInfo(
    override val widthPercent: Float,
    val text: String,
    val appearance: Appearance
) : ComponentInfo {
    /**
     * Only the background shape may be null; margin, padding and text appearance are always
     * required.
     */
    @Parcelize
    data class Appearance(
        val margin: MarginAppearance,
        val padding: PaddingAppearance,
        val text: TextAppearance,
        val backgroundShape: BackgroundShapeAppearance?
    ) : Parcelable
}
