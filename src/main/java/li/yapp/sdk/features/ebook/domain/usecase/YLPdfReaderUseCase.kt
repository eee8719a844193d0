/*
 * Builds the data for the PDF reader from a book feed fetched through the repository.
 * requestBookPages picks a category by the last segment of its scheme and an entry by its HTML
 * content type, then passes the category term to parseQuery to get key/value parameters. Every
 * outcome, including thrown errors, comes back as a DataResult instead of an exception.
 */
package li.yapp.sdk.features.ebook.domain.usecase

import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.exception.YLDataNotFoundException
import li.yapp.sdk.features.ebook.data.repository.YLBookReaderRepository
import li.yapp.sdk.features.ebook.domain.entity.YLPdfData

class YLPdfReaderUseCase(private val repository: YLBookReaderRepository) {

    /**
     * Every "?" is removed, so "?a=1&b=&c=2=3" yields [(a,1),(c,2)]: pairs with an empty key or
     * value are skipped, and anything after a second "=" is dropped.
     */
    fun parseQuery(query: String): List<Pair<String, String>> {
        val result: MutableList<Pair<String, String>> = mutableListOf()
        val splits = query.replace("?", "").trim().split("&")
        for (param in splits) {
            if (!param.contains("=")) continue
            val values = param.split("=")
            if (values.size >= 2 && values[0].isNotEmpty() && values[1].isNotEmpty()) {
                result.add(Pair(values[0], values[1]))
            }
        }
        return result
    }

    suspend fun requestBookPages(requestUrl: String): DataResult<YLPdfData> {
        return try {
            val feed = repository.requestBookSkuJSON(requestUrl)
            val category = feed.feed.category.firstOrNull {
                // The last non-empty path segment of the scheme identifies the book category.
                val segments = it._scheme.split(Regex("/")).dropLastWhile { item -> item.isEmpty() }.toTypedArray()
                segments[segments.size - 1] == "book?utm"
            }
            // With no matching category the query is empty, so the parameter list comes back empty
            // rather than failing.
            val query = category?.let {
                it._term
            } ?: ""
            val url = feed.feed.entry.map {
                it.content
            }.firstOrNull {
                it._type == "text/html"
            }?._src
            // A missing entry of type text/html, or one with an empty source, ends in
            // YLDataNotFoundException.
            if (!url.isNullOrEmpty()) {
                val data = YLPdfData(
                    feed.feed.id,
                    feed.feed.title,
                    url,
                    parseQuery(query)
                )
                DataResult.Success(data)
            } else {
                DataResult.Failure(YLDataNotFoundException())
            }
        } catch (throwable: Throwable) {
            // Errors from the repository call or the feed walk above become a Failure here.
            DataResult.Failure(throwable)
        }
    }
}
