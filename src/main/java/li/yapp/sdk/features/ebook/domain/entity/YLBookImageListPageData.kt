package li.yapp.sdk.features.ebook.domain.entity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.resume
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
     * Fixed at construction; pageUrls is expected not to change afterwards.
     */
    override val pageCount = pageUrls.size

    override suspend fun getPageBitmap(context: Context, position: Int): Bitmap {
        // Only the upper bound is checked; a negative position fails on list access instead.
        if (position >= pageUrls.size) {
            throw IndexOutOfBoundsException()
        }

        // Resumes only on success. Nothing here resumes on a failed load, so a failure leaves the
        // caller suspended.
        return suspendCoroutine { continuation ->
            YLGlideSupport.with(context)
                .fitCenterWithDiskCacheAll(pageUrls[position], object: CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        continuation.resume(resource)
                    }

                    // No-op: the bitmap was already handed to the caller, and there is no
                    // placeholder to clear.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }

}
