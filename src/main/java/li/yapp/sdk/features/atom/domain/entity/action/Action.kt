package li.yapp.sdk.features.atom.domain.entity.action

import android.net.Uri

/**
 * URIおよびURIが指すリソースのMIMEタイプをもつアクションです
 * @param uri URI
 * @param mimeType URIが指すリソースのMIMEタイプ
 */
data class Action(
    val uri: Uri,
    val mimeType: String,
) {
    /**
     * アクションをもつ場合にtrue
     */
    val hasAction: Boolean
        get() = uri != Uri.EMPTY
}
