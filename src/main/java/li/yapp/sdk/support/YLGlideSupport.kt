/*
 * Wraps Glide image loading in a helper, where each instance builds every request from one
 * GlideRequests tied to its context. Requests start in getAsBitmapRequest (bitmap),
 * getDrawableRequest or getRequest (drawable). Options from createRequestOptions (disk-cache
 * choice from the URL, no animation or transform, low priority, original size) and
 * withSizedPlaceholder (blank placeholder plus a size override) can be layered onto them. Public
 * methods then add a scaling or transformation and send the request to an ImageView, a target or a
 * future. The placeholder drawable is kept on the instance, and on API 26+ hardware bitmaps are
 * turned off for all of its requests.
 */
package li.yapp.sdk.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.BitmapTransitionFactory
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import java.io.File

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.CropSquareTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import li.yapp.sdk.module.GlideApp
import li.yapp.sdk.module.GlideRequest
import li.yapp.sdk.module.GlideRequests
import li.yapp.sdk.util.YLAPIUtil
import li.yapp.sdk.util.YLImageUtil
import li.yapp.sdk.util.YLWindowUtil

/**
 * The constructor is private, so instances come only from with(); each call makes a new instance
 * with its own request builder and placeholder cache.
 */
class YLGlideSupport private constructor(private val context: Context) {

    companion object {
        fun with(context: Context): YLGlideSupport {
            return YLGlideSupport(context)
        }
        /**
         * This goes through requireContext(), which throws if the fragment is not attached.
         */
        fun with(fragment: Fragment): YLGlideSupport {
            return YLGlideSupport(fragment)
        }
    }
    private constructor(fragment: Fragment) : this(fragment.requireContext())

    private val requestBuilder: GlideRequests = GlideApp.with(context)
    private var placeholderDrawable: BitmapDrawable? = null

    /**
     * This must follow the requestBuilder declaration, because property initializers and init
     * blocks run in source order.
     */
    init {
        // Hardware bitmaps exist from API 26 on, and turning them off keeps every decoded bitmap
        // from this instance in an ordinary memory config.
        if (Build.VERSION.SDK_INT >= 26) {
            requestBuilder.applyDefaultRequestOptions(RequestOptions().disallowHardwareConfig())
        }
    }

    /**
     * Each null argument leaves the request as it is. The override is applied after options, so
     * overrideSize wins over any override already inside options.
     */
    private fun getAsBitmapRequest(
        url: String,
        listener: RequestListener<Bitmap>? = null,
        options: RequestOptions? = null,
        overrideSize: Int? = null
    ): GlideRequest<Bitmap> {
        var request: GlideRequest<Bitmap> = requestBuilder.asBitmap().load(url)
        listener?.let { request = request.listener(it) }
        options?.let { request = request.apply(it) }
        overrideSize?.let { request = request.override(it) }
        return request
    }

    /**
     * With showThumbnail, a copy at 0.2 of the full size is requested alongside the full image and
     * shown first.
     */
    private fun getDrawableRequest(
        url: String,
        listener: RequestListener<Drawable>? = null,
        options: RequestOptions? = null,
        showThumbnail: Boolean = false
    ): GlideRequest<Drawable> {
        var request: GlideRequest<Drawable> = requestBuilder.load(url)
        listener?.let { request = request.listener(it) }
        options?.let { request = request.apply(it) }
        if (showThumbnail) request = request.thumbnail(0.2f)
        return request
    }

    /**
     * Disk caching of both source and decoded data is picked only for URLs on the API endpoint's
     * host whose first path segment is "asset". For example, "/asset/a.png" on that host gets ALL,
     * while "/v1/asset/a.png", another host or a missing host gets RESOURCE.
     */
    private fun createRequestOptions(context: Context, url: String, errorDrawableResId: Int?): RequestOptions {
        val requestOptions = RequestOptions()
        val uri = Uri.parse(url)
        val host = uri.host
        val path = uri.path
        val endpoint = YLAPIUtil.endpoint(context)
        // asset paths on the API host are cached in full
        val useDiskCache = host
            ?.takeIf { it == endpoint.host }
            ?.let {
                // The leading "/" makes element 0 empty, so the first segment is at index 1.
                // dropLastWhile removes the empty tail left by a trailing slash, so "/asset/"
                // becomes ["", "asset"] and still matches.
                path?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            }
            ?.let {
                it.size >= 2 && it[1] == "asset"
            }
            ?: false

        // override(SIZE_ORIGINAL) decodes at the source size; withSizedPlaceholder replaces it
        // when it is given a usable size.
        var options = requestOptions
            .diskCacheStrategy(
                if (useDiskCache) DiskCacheStrategy.ALL
                else DiskCacheStrategy.RESOURCE
            )
            .dontAnimate()
            .dontTransform()
            .priority(Priority.LOW)
            .override(Target.SIZE_ORIGINAL)
        // An error drawable is set only when a resource id is passed.
        errorDrawableResId?.let { options = options.error(it) }
        return options
    }

    /**
     * A null or empty size returns the options unchanged. The ALPHA_8 bitmap uses one byte per
     * pixel, so 1080x1920 costs about 2 MB. Density 160 marks it as mdpi, so the drawable scales
     * its intrinsic size by the screen density.
     */
    private fun withSizedPlaceholder(size: YLImageUtil.Size?, requestOptions: RequestOptions): RequestOptions {
        if (size == null || size.isEmpty()) return requestOptions
        try {
            // The placeholder is built once per instance. Later calls with another size reuse the
            // first bitmap, but the override still takes the new size.
            if (this.placeholderDrawable == null) {
                val placeholderBitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ALPHA_8).apply {
                    setDensity(160)
                }
                this.placeholderDrawable = BitmapDrawable(this.context.resources, placeholderBitmap)
            }
            // If allocation fails with OutOfMemoryError, the catch falls through and the options
            // are returned with neither placeholder nor override.
            return requestOptions.placeholder(this.placeholderDrawable).override(size.width, size.height)
        } catch (e: OutOfMemoryError) {
            // ignore
        }
        return requestOptions
    }

    //region indirect public functions
    // returns Bitmap
    fun load(url: String, intoTarget: Target<Bitmap>): Target<Bitmap> = getAsBitmapRequest(url).into(intoTarget)

    // returns File
    fun downloadOnly(url: String, intoTarget: CustomTarget<File>) {
        // This fetches the source file into Glide's cache and hands the File to the target,
        // without decoding it.
        requestBuilder.downloadOnly().load(url).into(intoTarget)
    }
    /**
     * The returned future blocks on get() until the file is ready.
     */
    fun submitDownloadFile(url: String): FutureTarget<File> = requestBuilder.downloadOnly().load(url).submit()

    // returns Bitmap
    fun fitCenter(url: String, intoTarget: CustomTarget<Bitmap>) {
        getAsBitmapRequest(url).fitCenter().into(intoTarget)
    }

    /**
     * This blocks the calling thread until decoding finishes; a failed load surfaces as an
     * exception from get().
     */
    fun getBitmap(url: String): Bitmap = getAsBitmapRequest(url).submit().get()

    fun loadWithDontTransform(url: String, imageView: ImageView, listener: RequestListener<Bitmap>) {
        val options = RequestOptions().dontTransform().dontAnimate()
        // SIZE_ORIGINAL decodes at the full source size, whatever the view's size.
        getAsBitmapRequest(url, listener, options, Target.SIZE_ORIGINAL).into(imageView)
    }

    fun fitCenter(url: String, imageView: ImageView, size: YLImageUtil.Size?, listener: RequestListener<Bitmap>?) {
        // The URL-based options and placeholder are applied first, and fitCenter is then added on
        // top of them.
        getAsBitmapRequest(url, listener, withSizedPlaceholder(size, createRequestOptions(context, url, null)))
            .fitCenter().into(imageView)
    }

    fun loadWithDontTransform(url: String, imageView: ImageView) {
        val options = RequestOptions().dontTransform().dontAnimate()
        // Unlike the listener overload, this loads a Drawable and shows a 0.2 thumbnail first.
        getDrawableRequest(url, options = options, showThumbnail = true).into(imageView)
    }

    fun loadWithDontTransform(url: String, intoTarget: CustomTarget<Bitmap>) {
        val options = RequestOptions().dontTransform().dontAnimate()
        getAsBitmapRequest(url, options = options).into(intoTarget)
    }

    fun fitCenterWithDiskCacheAll(url: String, intoTarget: CustomTarget<Bitmap>) {
        // ALL keeps both the downloaded source and the decoded result on disk.
        getAsBitmapRequest(url, options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .fitCenter().into(intoTarget)
    }

    fun loadWithCropCircle(url: String, imageView: ImageView) {
        getAsBitmapRequest(url).circleCrop().into(imageView)
    }

    /**
     * The 300 ms cross-fade has cross-fading turned off, so the placeholder is not faded out while
     * the image fades in.
     */
    fun loadWithFadeIn(url: String, imageView: ImageView, listener: RequestListener<Bitmap>? = null, errorDrawableResId: Int? = null) {
        getAsBitmapRequest(url, listener, createRequestOptions(context, url, errorDrawableResId))
            .transition(
                BitmapTransitionOptions().transition(
                    BitmapTransitionFactory(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build())
                )
            ).into(imageView)
    }

    fun loadWithDisplaySizeBlur(url: String, imageView: ImageView) {
        // The window display size becomes the placeholder and override size, so the blur works on
        // a bitmap scaled to the screen.
        val display: Point = YLWindowUtil.getWindowDisplay(context)
        val size = YLImageUtil.Size(display.x, display.y)
        val requestOptions = withSizedPlaceholder(size, createRequestOptions(context, url, null))
        getAsBitmapRequest(url, options = requestOptions)
            .transform(BlurTransformation(10, 8))
            .into(imageView)
    }

    /**
     * The caller supplies all options, and a null override keeps whatever size the options set.
     */
    fun load(url: String, imageView: ImageView, listener: RequestListener<Bitmap>, options: RequestOptions, override: Int?) {
        getAsBitmapRequest(url, listener, options, override).into(imageView)
    }
    //endregion

    //region direct public functions
    fun load(
        url: String,
        imageView: ImageView,
        listener: RequestListener<Drawable>? = null,
        options: RequestOptions? = null,
        showThumbnail: Boolean = false
    ) {
        getDrawableRequest(url, listener, options, showThumbnail).into(imageView)
    }

    /**
     * Same as the general load, but with options required and no thumbnail.
     */
    fun load(url: String, imageView: ImageView, listener: RequestListener<Drawable>?, options: RequestOptions) {
        getDrawableRequest(url, listener, options).into(imageView)
    }

    @JvmOverloads
    fun load(url: String, imageView: ImageView, size: YLImageUtil.Size? = null) {
        load(url, imageView, null, withSizedPlaceholder(size, createRequestOptions(context, url, null)), true)
    }

    /**
     * Thumbnail and override go on the request first, and requestOptions is applied last. With
     * useSquareImage, a square crop is added to the options before they are applied.
     */
    fun getRequest(url: String, size: YLImageUtil.Size? = null, showThumbnail: Boolean = false, useSquareImage: Boolean = false, override: Int? = null): GlideRequest<Drawable> {
        val requestOptions = withSizedPlaceholder(size, createRequestOptions(context, url, null)).let {
            if (useSquareImage) it.transform(CropSquareTransformation()) else it
        }

        var request: GlideRequest<Drawable> = requestBuilder.load(url)
        if (showThumbnail) request = request.thumbnail(0.2f)
        override?.let { request = request.override(it) }
        return request.apply(requestOptions)
    }

    fun centerCrop(url: String, imageView: ImageView) {
        getDrawableRequest(url).centerCrop().into(imageView)
    }

    fun centerCrop(url: String, imageView: ImageView, size: YLImageUtil.Size?, showThumbnail: Boolean) {
        // centerCrop is added after getRequest has applied its options, placeholder and optional
        // thumbnail.
        getRequest(url, size, showThumbnail).let {
            it.centerCrop().into(imageView)
        }
    }

    fun centerInside(url: String, imageView: ImageView) {
        getDrawableRequest(url).centerInside().into(imageView)
    }

    fun fitCenter(url: String, imageView: ImageView) {
        // This passes size null, so withSizedPlaceholder adds no placeholder or size override.
        fitCenter(url, imageView, null, false)
    }

    fun fitCenter(url: String, imageView: ImageView, size: YLImageUtil.Size?) {
        fitCenter(url, imageView, size, false)
    }

    fun fitCenter(url: String, imageView: ImageView, size: YLImageUtil.Size? = null, showThumbnail: Boolean = false) {
        getRequest(url, size, showThumbnail).fitCenter().into(imageView)
    }

    /**
     * This skips createRequestOptions and sets only the ALL cache strategy and a 0.3 thumbnail.
     */
    fun fitCenterWithDiskCacheAll(url: String, imageView: ImageView) {
        requestBuilder.load(url)
            .thumbnail(0.3f)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .fitCenter().into(imageView)
    }

    /**
     * A placeholder sized from the dimensions parsed out of the URL is added only when parsing
     * returns a size.
     */
    fun fitXY(url: String, imageView: ImageView, listener: RequestListener<Drawable>? = null) {
        val request = requestBuilder.load(url).listener(listener).thumbnail(0.3f)
        YLImageUtil.parseImageUrlToSize(context, url)?.let {
            val bitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ALPHA_8)
            request.placeholder(BitmapDrawable(context.resources, bitmap))
        }
        request.into(imageView)
    }

    /**
     * A true flag crops to a square through square(); false scales with fitCenter. Both pass size
     * and showThumbnail through.
     */
    fun loadChoosedRectangleSquare(url: String, imageView: ImageView, size: YLImageUtil.Size? = null, showThumbnail: Boolean = false, useSquareImage: Boolean = false) {
        when (useSquareImage) {
            true -> square(url, imageView, size, showThumbnail)
            false -> fitCenter(url, imageView, size, showThumbnail)
        }
    }

    /**
     * The wasabeef transformation is given radius 4 and margin 1 and applied to all four corners.
     */
    fun loadWithRoundedCorners(url: String, imageView: ImageView) {
        getDrawableRequest(url)
            .transform(RoundedCornersTransformation(4, 1, RoundedCornersTransformation.CornerType.ALL))
            .into(imageView)
    }

    /**
     * This is getRequest with the square crop turned on; no further scaling is added before
     * loading.
     */
    fun square(url: String, imageView: ImageView, size: YLImageUtil.Size? = null, showThumbnail: Boolean = false) {
        getRequest(url, size, showThumbnail, useSquareImage = true).into(imageView)
    }
    //endregion
}
