/*
 * The detail response is a Feed of Entry objects, and each Entry adds an author list. @Keep holds
 * these classes through code shrinking. The feed starts as an empty Feed, not null.
 */
package li.yapp.sdk.features.ebook.data.api

import android.content.Context
import androidx.annotation.Keep
import li.yapp.sdk.R
import li.yapp.sdk.model.gson.YLContributor
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * One book's detail: its entries are the book's cover, description and links (read, buy).
 */
@Keep
class YLBookDetailJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry() {
        // Empty by default, which gives an empty author string.
        @JvmField
        var author: List<YLContributor> = listOf()

        /** The authors' names, joined by the separator of the app's language. */
        fun authorsWithComma(context: Context): String =
            author.joinToString(context.getString(R.string.book_detail_author_separator)) { it.name }
    }
}
