package li.yapp.sdk.core.domain.entity

/**
 * @param url: スキーム指定のURL文字列
 * @param value: クッキーの内容
 */
data class Cookie(val url: String, val value: String)
