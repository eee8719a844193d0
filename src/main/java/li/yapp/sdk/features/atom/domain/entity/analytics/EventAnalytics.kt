package li.yapp.sdk.features.atom.domain.entity.analytics

/**
 * Analytics イベント計測用のパラメータを持つクラス
 */
data class EventAnalytics(
    /**
     * カテゴリ
     */
    val category: String,
    /**
     * 固有のラベル
     */
    val label: String,
)
