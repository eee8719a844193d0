/*
 * Builds a book reader's page data from a repository feed and starts loading its page images.
 * requestBookPages fetches the feed and works out the binding direction, buy label, recommended
 * book and page URLs. It then suspends in downloadImages until Glide loads or fails the first
 * page. The shared progress channel gets 0 at the start and 100 once the first page settles.
 */
package li.yapp.sdk.features.ebook.domain.usecase

import android.content.Context
import android.graphics.drawable.Drawable

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.channels.Channel

import li.yapp.sdk.features.ebook.data.repository.YLBookReaderRepository
import li.yapp.sdk.features.ebook.domain.entity.YLBookData
import li.yapp.sdk.features.ebook.domain.entity.YLBookImageListPageData
import li.yapp.sdk.features.ebook.domain.entity.YLBookPagesData
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.yLog

class YLBookReaderUseCase(
    private val repository: YLBookReaderRepository,
) {
    companion object {
        private const val TAG = "YLBookReaderUseCase"
    }


    // Waits for the first page to load, then preloads all pages in the background.
    private suspend fun downloadImages(
        context: Context,
        manager : RequestManager,
        list : List<String>,
        channel: kotlinx.coroutines.channels.Channel<Int>) {

        // Suspends until the first page image is ready or fails to load, then resumes once.
        suspendCoroutine<Unit>{
                // The list must not be empty, since the first URL is read directly; the ready or
                // failed callback resumes the continuation once.
                continuation ->
            manager
                .load(list[0])
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Preloads every page, including the first, on the IO scheduler with all
                        // emissions shifted by 300 ms; it is not awaited, so control returns right
                        // away.
                        Observable
                            .fromIterable(list)
                            .observeOn(Schedulers.io())
                            .delay(300, TimeUnit.MILLISECONDS)
                            .observeOn(Schedulers.io())
                            .map { url ->
                                YLGlideSupport.with(context)
                                    .submitDownloadFile(url)
                            }
                            .subscribe(
                                {
                                    "conplete $it".yLog(TAG)
                                },
                                {
                                    "[loadImage][preloadSubscription] e.message=${it.message}"
                                        .yLog(TAG)
                                }
                            )
                        // trySend never suspends, so a full or closed channel just drops the 100.
                        channel.trySend(100)
                        continuation.resume(Unit)
                    }

                    // A failed first page still reports 100 and resumes, but no background preload
                    // is started.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        "[downloadImages] first page load failed".yLog(TAG)
                        channel.trySend(100)
                        continuation.resume(Unit)
                    }

                    // Does not resume the continuation.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                })

        }


    }

    suspend fun requestBookPages(
        context: Context,
        glideRequestManager : RequestManager,
        bookData: YLBookData,
        progress : kotlinx.coroutines.channels.Channel<Int>
    ): YLBookPagesData {
        progress.trySend(0)
        val result = repository.requestBookSkuJSON(bookData.requestUrl)
        val result2 = result.feed.category.find{
            // Takes the last non-empty path segment: for a scheme ending "/book?binding/" the
            // trailing empty part is dropped and "book?binding" matches.
            val path = it._scheme.split("\\/".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
            path[path.size - 1] == "book?binding"
        }

        // No binding category means Right; a term of 1 means Left, any other number Right, and a
        // non-numeric term throws from toInt.
        val bindingDirection = if( result2 == null){
            YLBookPagesData.BindingDirection.Right
        }else {
            if( result2._term.toInt() == 1) {
                YLBookPagesData.BindingDirection.Left
            }else{
                YLBookPagesData.BindingDirection.Right
            }
        }

        // Title of the first link with rel "via", or an empty string if there is none.
        val buyButtonLabel = result.feed.link.find {it._rel == "via"}?._title ?: ""
        // Needs both a related JPEG link for the image URL and a related JSON link for title and
        // link; if either is missing the result is null.
        val recommendBook = result.feed.link.find {
            it._rel == "related" && it._type == "image/jpeg"
        }?.let { image ->
            result.feed.link.find {
                it._rel == "related" && it._type == "application/json"
            }?.let { link ->
                YLBookPagesData.RecommendBook(link._title, image._href, link)
            }
        }

        // Page image URLs, taken from each entry's content source in feed order.
        val pages = result.feed.entry.map {
            it.content._src
        }
        // The data is returned only after the first page settles and progress has reached 100.
        downloadImages(context, glideRequestManager, pages, progress)
        return YLBookImageListPageData(result.feed.id, result.feed.title, bindingDirection, buyButtonLabel, recommendBook, pages   )

    }

}
