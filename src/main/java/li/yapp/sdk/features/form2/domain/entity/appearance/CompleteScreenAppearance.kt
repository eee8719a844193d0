/*
 * Holds the title text appearance for a completion screen, with parceling generated by Parcelize.
 */
package li.yapp.sdk.features.form2.domain.entity.appearance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompleteScreenAppearance(
        val title: TextAppearance,
) : Parcelable
