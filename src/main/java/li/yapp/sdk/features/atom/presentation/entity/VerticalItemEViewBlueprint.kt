/*
 * Describes a vertical item view with three texts, each with its own appearance and margin, plus
 * the container's spacing, elevation, background, border, corner radius and optional tap action.
 */
package li.yapp.sdk.features.atom.presentation.entity

import android.content.Context
import android.net.Uri
import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.features.atom.domain.entity.appearance.Text

/**
 * As a data class it supplies the field-by-field equals that ViewBlueprint requires, doAction
 * included.
 */
data class VerticalItemEViewBlueprint(
    val text1: String,
    val text1Appearance : Text,
    val text2: String,
    val text2Appearance : Text,
    val text3: String,
    val text3Appearance : Text,

    /**
     * [Layout]
     */
    val margin: RectDp,
    val padding : RectDp,
    val textView1Margin : RectDp,
    val textView2Margin : RectDp,
    val textView3Margin : RectDp,

    /**
     * [Appearance]
     */
    val elevation: Dp,
    val backgroundColor: Int,
    val backgroundImageUri: Uri,
    val borderColor: Int,
    val borderWidth : RectDp,
    val cornerRadius: Dp,

    /**
     * [Interactivity]
     */
    val doAction: ((Context) -> Unit)?
) : ViewBlueprint
