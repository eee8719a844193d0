package li.yapp.sdk.features.point2.domain.entity

/**
 * 表示エントリ項目の外観情報
 *
 * @property color 背景色(ARGB値)
 * @property imageUrl 画像URL
 * @property blur ブラー使用有無
 * @property cornerRadius 角丸サイズ
 * @property elevation elevationサイズ
 * @property glitter グリッター使用有無
 */
data class EntryAppearance (
    val color: Int = 0,
    val imageUrl: String = "",
    val blur: Boolean = false,
    val cornerRadius: Float = 0f,
    val elevation: Float = 0f,
    val glitter: Boolean = false
)
