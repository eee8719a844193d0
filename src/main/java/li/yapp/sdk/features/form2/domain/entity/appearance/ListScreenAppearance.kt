package li.yapp.sdk.features.form2.domain.entity.appearance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import li.yapp.sdk.features.form2.domain.entity.components.TextComponentInfo

/**
 * Appearance of the list (and confirm) screen, which lists every input of the form with its value.
 * Parcelize generates the parcel code. A null description means no text under the header; margin
 * and padding are those of each list item.
 */
@Parcelize
data class ListScreenAppearance(
    val title: String,
    val titleAppearance: TextAppearance,
    val description: TextComponentInfo?,
    val margin: MarginAppearance,
    val padding: PaddingAppearance,
    val itemIncompleteBackground: BackgroundShapeAppearance,
    val itemCompleteBackground: BackgroundShapeAppearance,
    val incompleteTitleAppearance: TextAppearance,
    val subLabelTextSize: Float,
    val completeTitleAppearance: TextAppearance,
    val requiredLabelAppearance: TextAppearance,
    val requiredLabelBackgroundShapeAppearance: BackgroundShapeAppearance,
    val multipleLabelAppearance: TextAppearance,
    val multipleLabelBackgroundShapeAppearance: BackgroundShapeAppearance,
    val editLinkLabel: String,
    val editLinkLabelAppearance: TextAppearance,
    val nextButtonLabel: String,
    val nextButtonAppearance: TextAppearance,
    val nextButtonBackgroundShapeAppearance: BackgroundShapeAppearance,
    val closeButtonEnabled: Boolean,
    val closeButtonLabel: String,
    val closeButtonAppearance: TextAppearance,
    val backButtonLabel: String,
    val backButtonAppearance: ButtonAppearance,
    val showCloseButton: Boolean,
    val error: ErrorAppearance,
) : Parcelable
