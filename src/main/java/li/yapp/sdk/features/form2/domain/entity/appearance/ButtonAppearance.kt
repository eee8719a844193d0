/*
 * Styles a button from its text and background appearances plus an optional icon Uri, with
 * parceling generated by Parcelize.
 */
package li.yapp.sdk.features.form2.domain.entity.appearance

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ButtonAppearance(
        val text: TextAppearance,
        val background: BackgroundShapeAppearance,
        val iconUrl: Uri?,
) : Parcelable
