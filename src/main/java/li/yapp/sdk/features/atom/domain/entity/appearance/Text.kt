package li.yapp.sdk.features.atom.domain.entity.appearance

/**
 * テキストの各種設定
 */
data class Text(
    val font: Font,
    val lineCount: Int,
    val align: Int
)
