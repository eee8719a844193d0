/*
 * Describes a container's look: normal and active background and border colors, all white by
 * default, plus border width and corner radius, both zero by default.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import android.graphics.Color

data class ContainerAppearance (
    val backgroundColor: Int = Color.WHITE,
    val activeBackgroundColor: Int = Color.WHITE,
    val borderColor: Int = Color.WHITE,
    val activeBorderColor: Int = Color.WHITE,
    val borderWidth: Float = 0f,
    val cornerRadius: Float = 0f
)
