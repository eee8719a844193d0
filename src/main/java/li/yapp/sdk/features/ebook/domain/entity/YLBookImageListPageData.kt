/*
 * Book pages backed by one image URL per page. pageCount is the URL count, and each page bitmap is
 * loaded on demand through Glide. getPageBitmap bridges Glide's target callbacks into a suspend
 * call that resumes exactly once, with either the bitmap or an exception.
 */
package li.yapp.sdk.features.ebook.domain.entity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import li.yapp.sdk.support.YLGlideSupport

data class YLBookImageListPageData(
    override val id: String,
    override val title: String,
    override val bindingDirection: BindingDirection,
    override val buyButtonLabel: String,
    override val recommendBook: RecommendBook?,
    val pageUrls: List<String>
): YLBookPagesData() {

    /**
     * Fixed at construction: for example, three URLs give a pageCount of 3 and valid positions 0
     * to 2.
     */
    override val pageCount = pageUrls.size

    override suspend fun getPageBitmap(context: Context, position: Int): Bitmap {
        // Position 3 with three URLs throws here; a negative position passes this check and fails
        // at the list lookup below instead.
        if (position >= pageUrls.size) {
            throw IndexOutOfBoundsException()
        }

        // Resumes with the bitmap on success, and with an exception if the load fails or is
        // cleared before completion.
        return suspendCoroutine { continuation ->
            YLGlideSupport.with(context)
                .fitCenterWithDiskCacheAll(pageUrls[position], object: CustomTarget<Bitmap>() {
                    // Kotlin throws IllegalStateException when a continuation is resumed twice, so
                    // this flag turns every callback after the first into a no-op, such as
                    // onLoadFailed or onLoadCleared arriving after onResourceReady.
                    private var resumed = false

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        if (resumed) return
                        resumed = true
                        continuation.resume(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (resumed) return
                        resumed = true
                        continuation.resumeWithException(IllegalStateException("Page image load failed"))
                    }

                    // After completion the bitmap was already handed to the caller, and there is
                    // no placeholder to clear.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (resumed) return
                        resumed = true
                        continuation.resumeWithException(IllegalStateException("Page image load cleared"))
                    }
                })
        }
    }

}
