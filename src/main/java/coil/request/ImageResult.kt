package coil.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/**
 * A class that holds the result of an image request.
 */
sealed class ImageResult {

    /** The request that generated this result. */
    abstract val request: ImageRequest

    /** The output drawable. */
    abstract val drawable: Drawable

    /** Additional metadata about [ImageResult]. */
    data class Metadata(

        /**
         * The [MemoryCache.Key] associated with the result, if any.
         */
        val memoryCacheKey: MemoryCache.Key?,

        /** If true, the drawable was sampled. */
        val isSampled: Boolean,

        /** The [DataSource] that loaded the result. */
        val dataSource: DataSource,

        /**
         * If true, a placeholder memory cache key was present.
         */
        val isPlaceholderMemoryCacheKeyPresent: Boolean
    )
}
