/*
 * Shows the feed's entry images one after another on a SurfaceView, each revealed by a pixelation
 * that sharpens over time. One background coroutine downloads the images in entry order into a
 * shared array, while a second ticks about every 16 ms, advancing an integer state machine and
 * drawing one frame. Each image is scaled to fit the view, then a small copy at the current zoom
 * fraction is stretched back over that fitted area, so the blocks shrink as zoom grows toward 1.
 * Taps open the current entry's link through the router, and horizontal flings step to the
 * neighbouring image while the cycle is idle. The frame method and view teardown lock on the
 * fragment, so recycling the images waits for a frame in progress.
 */
package li.yapp.sdk.features.animationlayout.presentation.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import java.security.InvalidParameterException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.config.YLRouterRedirectResult
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.features.animationlayout.data.api.YLHomeJSON
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLGsonUtil

class YLHomeMosaicFragment : YLBaseFragment() {
    /**
     * Volatile because redrawImage reads it on a Default-dispatcher thread while the main thread
     * cancels and clears it.
     */
    @Volatile
    private var redrawJob: Job? = null

    /**
     * The current image scaled to fit the view; its size sets the on-screen rectangle of every
     * frame.
     */
    private var fittedBitmap: Bitmap? = null
    /**
     * Low-resolution copy of fittedBitmap at the current zoom, drawn stretched to fittedBitmap's
     * size.
     */
    private var scaledFrame: Bitmap? = null

    // 0: first fit, 1: idle, 2: fit next image, 3: zoom in, 4: zoom done, 5: hold before next image
    private var state = 0
    private var index = INITIAL_INDEX
    var entryCount = 0

    /**
     * Parsed once from the "feed" argument's JSON; a missing argument or a null parse result
     * throws InvalidParameterException.
     */
    private val feed: YLHomeJSON.Feed by lazy {
        arguments?.getString("feed")
            ?.let { YLGsonUtil.gson().fromJson(it, YLHomeJSON.Feed::class.java) as? YLHomeJSON.Feed }
            ?: throw InvalidParameterException()
    }

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Fraction of fittedBitmap's resolution used for the frame; reset to 0.01 whenever a new image
     * is fitted.
     */
    private var zoom = 0.01
    private var frameCounter = 0

    /**
     * Slots fill asynchronously, so a null slot means that image has not arrived yet.
     */
    private var bitmaps: Array<Bitmap?> = emptyArray()

    var gestureDetector: GestureDetector? = null

    private var loop = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        SurfaceView(context)


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope also stops a download loop that is still running.
        scope.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        redrawJob?.cancel()
        redrawJob = null

        // Same monitor as the synchronized redrawImage, so recycling cannot start in the middle of
        // a frame.
        synchronized(this) {
            bitmaps.forEach { it?.recycle() }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        entryCount = feed.entry.size
        bitmaps = Array(entryCount) { null }

        scope.launch {
            // Bitmaps are fetched one at a time in entry order. A failure leaves an empty 1x1
            // bitmap in that slot, so the cycle passes it, and the loop moves on to the next entry.
            (0 until entryCount).forEach { i ->
                try {
                    // If the fragment has lost its activity, the whole download coroutine ends and
                    // the remaining slots stay null.
                    bitmaps[i] = YLGlideSupport.with(activity ?: return@launch)
                        .getBitmap(feed.entry[i].content._src)
                } catch (e: ExecutionException) {
                    bitmaps[i] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                } catch (e: InterruptedException) {
                    bitmaps[i] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }
            }
        }
        gestureDetector = GestureDetector(context, GestureListener())
        view.setOnTouchListener { _, event ->
            gestureDetector?.onTouchEvent(event)
            // Returning true keeps the gesture detector receiving the whole touch sequence, which
            // it needs to recognise taps and flings.
            true
        }

        redrawJob = scope.launch {
            while (true) {
                redrawImage()
                // A fixed delay after each frame, so the real period is 16 ms plus the drawing
                // time.
                delay(16)
            }
        }
    }

    @Synchronized
    private fun redrawImage() {
        // Also guards calls from onFling after teardown.
        if (redrawJob?.isActive != true) return
        view?.let { view ->
            when (state) {
                0 -> {
                    // Until the first image downloads, the tick returns here and state 0 retries
                    // on the next tick.
                    val bitmap = bitmaps.getOrNull(index) ?: return@let
                    val vRatio = bitmap.width.toFloat() / bitmap.height
                    val lRatio = view.width.toFloat() / view.height
                    // Fits by the limiting side: a 1000x500 image in a 1080x1920 view has ratio 2
                    // > 0.5625, so it becomes 1080x540.
                    fittedBitmap = if (vRatio > lRatio) {
                        val height = bitmap.height * view.width.toFloat() / bitmap.width
                        Bitmap.createScaledBitmap(
                            bitmap,
                            view.width,
                            height.toInt(),
                            true
                        )
                    } else {
                        val width = bitmap.width * view.height.toFloat() / bitmap.height
                        Bitmap.createScaledBitmap(
                            bitmap,
                            width.toInt(),
                            view.height,
                            true
                        )
                    }
                    state = 1
                }

                1 -> {
                    if (loop) {
                        state = 2
                    }
                }

                2 -> {
                    // A still-missing image keeps the machine in state 2 until it arrives.
                    val bitmap = bitmaps[index] ?: return@let
                    val vRatio = bitmap.width.toFloat() / bitmap.height
                    val lRatio = view.width.toFloat() / view.height
                    fittedBitmap = if (vRatio > lRatio) {
                        val height = bitmap.height * view.width.toFloat() / bitmap.width
                        Bitmap.createScaledBitmap(
                            bitmap,
                            view.width,
                            height.toInt(),
                            true
                        )
                    } else {
                        val width = bitmap.width * view.height.toFloat() / bitmap.height
                        Bitmap.createScaledBitmap(
                            bitmap,
                            width.toInt(),
                            view.height,
                            true
                        )
                    }

                    zoom = 0.01

                    state = 3
                }

                3 -> {
                    // Grows by 10% per tick: 0.01 * 1.1^49 is about 1.07, so the sharpening takes
                    // 49 ticks.
                    zoom += 0.1 * zoom
                    if (zoom > 1) {
                        zoom = 1.0
                        state = 4
                    }
                }

                4 -> {
                    state = if (loop) {
                        5
                    } else {
                        1
                    }
                }

                5 -> {
                    // The hold lasts 61 ticks before the index advances and the cycle returns to
                    // idle.
                    frameCounter++
                    if (frameCounter > 60) {
                        frameCounter = 0
                        index++
                        index %= entryCount
                        state = 1
                    }
                }
            }

            // Rebuilt every tick, even when zoom is unchanged; each side is at least 1 pixel so
            // the scaling call gets a valid size.
            scaledFrame = fittedBitmap?.let { bitmap ->
                Bitmap.createScaledBitmap(
                    bitmap,
                    (bitmap.width * zoom).toInt().coerceAtLeast(1),
                    (bitmap.height * zoom).toInt().coerceAtLeast(1),
                    true
                )
            }
        }

        val surfaceView = view as SurfaceView
        surfaceView.holder.lockCanvas()?.also { canvas ->
            fittedBitmap?.also { bitmap ->
                scaledFrame?.also { frame ->
                    val src = Rect(0, 0, frame.width, frame.height)
                    // Centres the fitted image, e.g. a 540-pixel-tall image on a 1920 canvas
                    // starts at top 690.
                    val left = (canvas.width - bitmap.width) / 2
                    val top = (canvas.height - bitmap.height) / 2
                    val dst = Rect(left, top, left + bitmap.width, top + bitmap.height)
                    val paint = Paint().apply {
                        isAntiAlias = true
                        style = Paint.Style.FILL
                    }
                    canvas.drawColor(Color.BLACK)
                    // Stretching the small frame into the full-size rectangle produces the block
                    // effect.
                    canvas.drawBitmap(frame, src, dst, paint)
                }
            }
            // Posting only happens when lockCanvas returned a canvas.
            surfaceView.holder.unlockCanvasAndPost(canvas)
        }
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: android.view.MotionEvent): Boolean {
            // The current index decides which entry a tap opens, even while that image is still
            // pixelated.
            val entry = (feed.entry.getOrNull(index) ?: return false) as YLCommonEntry
            // Redirects only when the first link has a non-empty href.
            if (entry.link != null && !entry.link.firstOrNull()?._href.isNullOrEmpty()) {
                val result = YLRouter.redirectToActivity(activity, entry)
                if (result is YLRouterRedirectResult.Error) {
                    requireActivity().makeSnackbar(
                        requireView(),
                        result.errorMessage.get(requireContext()),
                        Snackbar.LENGTH_LONG,
                    )
                        .show()
                }
            }

            // Returning false leaves the tap unconsumed by the listener.
            return false
        }

        override fun onFling(
            e1: android.view.MotionEvent,
            e2: android.view.MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Flings during fitting, zooming or holding are ignored.
            if (state != 1) {
                return false
            }

            // A rightward fling goes back and wraps: index 0 of 5 entries becomes 4; otherwise it
            // moves forward.
            index = if (velocityX > 0) {
                (index + entryCount - 1) % entryCount
            } else {
                (index + 1) % entryCount
            }

            state = 2
            // Runs one tick immediately on the gesture thread, which fits the chosen image and
            // starts its zoom.
            redrawImage()

            return false
        }
    }

    private companion object {
        const val INITIAL_INDEX = 0
    }
}
