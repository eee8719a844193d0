/*
 * Loads a section's background image through the builder's Coil loader and suspends until it
 * yields a bitmap, or null on error.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.request.ImageRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import li.yapp.sdk.features.atom.presentation.entity.SectionRecyclerViewBlueprint
import kotlin.coroutines.resume

/**
 * Hardware bitmaps are disabled so the result is a plain software bitmap that can be read or drawn
 * into.
 */
internal suspend fun SectionRecyclerViewBuilder.loadSectionBackgroundBitmap(
    section: SectionRecyclerViewBlueprint.Section
): Bitmap? =
    suspendCancellableCoroutine<Bitmap?> { continuation ->
        val request = ImageRequest.Builder(context)
            .data(section.backgroundImageUri.toString())
            .allowHardware(false)
            .target(
                onError = { continuation.resume(null) },
                onSuccess = { result -> continuation.resume((result as BitmapDrawable).bitmap) }
            )
            .build()
        val disposable = coilImageLoader.enqueue(request)
        // If the calling coroutine is cancelled, the queued request is disposed.
        continuation.invokeOnCancellation { disposable.dispose() }
    }
