/*
 * Abstract paged book for a reader: identity, binding direction, buy label, page count, an
 * optional recommended book and a suspend loader for each page bitmap. YLBookImageListPageData
 * implements it from a list of image URLs.
 */
package li.yapp.sdk.features.ebook.domain.entity

import android.content.Context
import android.graphics.Bitmap
import li.yapp.sdk.model.gson.YLLink

abstract class YLBookPagesData {
    /**
     * 書籍ID
     */
    abstract val id: String

    /**
     * タイトル
     */
    abstract val title: String

    /**
     * 綴じ方向
     */
    abstract val bindingDirection: BindingDirection

    /**
     * 購入ボタンラベル
     */
    abstract val buyButtonLabel: String

    /**
     * 表示ページ数
     */
    abstract val pageCount: Int

    /**
     * 推薦作情報
     */
    abstract val recommendBook: RecommendBook?

    /**
     * ページの画像データを取得します
     */
    abstract suspend fun getPageBitmap(context: Context, position: Int): Bitmap

    enum class BindingDirection {
        Left, // 左綴じ
        Right, // 右綴じ
    }

    data class RecommendBook(
        val title: String,
        val imageUrl: String,
        val link: YLLink
    )
}
