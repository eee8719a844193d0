/*
 * Shows each feed entry's image full-screen on a SurfaceView and moves between them with a
 * circular reveal that either grows or shrinks. onViewCreated loads every entry's bitmap on an IO
 * coroutine into bitmaps, then starts a loop that calls redrawImage about every 16 ms. redrawImage
 * advances a small state machine (show, prepare the scaled pair, fade, settle, pause) and draws
 * the current and next scaled bitmaps. Flings pick the previous or next entry, and taps route to
 * the current entry's link. state, the indices and the bitmaps are shared between the loader, the
 * draw loop and the touch thread.
 */
package li.yapp.sdk.features.animationlayout.presentation.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.config.YLRouterRedirectResult
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.features.animationlayout.data.api.YLHomeJSON
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLGsonUtil
import java.security.InvalidParameterException
import java.util.concurrent.ExecutionException

class YLHomeCircleFadeFragment : YLBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(fadeIn: Boolean) = YLHomeCircleFadeFragment().apply {
            arguments = Bundle().apply {
                putBoolean("fadeIn", fadeIn)
            }
        }

        /**
         * Normal cycle: IMAGE_SHOWING, then REFRESH_IMAGE, FADING, REFRESH_DONE, LOOPING and back
         * to IMAGE_SHOWING.
         */
        private const val STATE_INIT = 0
        private const val STATE_IMAGE_SHOWING = 1
        private const val STATE_REFRESH_IMAGE = 2
        private const val STATE_FADING = 3
        private const val STATE_REFRESH_DONE = 4
        private const val STATE_LOOPING = 5
    }

    /**
     * Parsed on first access from the "feed" JSON argument; null arguments or a missing key throw
     * InvalidParameterException.
     */
    private val feed by lazy {
        arguments?.getString("feed")
            ?.let { YLGsonUtil.gson().fromJson(it, YLHomeJSON.Feed::class.java) }
            ?: throw InvalidParameterException()
    }
    /**
     * Only null arguments throw here, since getBoolean yields false for a missing key. True grows
     * the next image in an expanding circle, and false shrinks the current image's circle to
     * reveal the next.
     */
    private val fadeIn by lazy {
        arguments?.getBoolean("fadeIn") ?: throw InvalidParameterException()
    }
    private var entryCount = 0
    /**
     * Loading and drawing both run here; the scope is cancelled in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var looping = true
    /**
     * View-fitted copies of the pair being transitioned, replaced and recycled by refreshBitmaps.
     */
    private var currentBitmap: Bitmap? = null
    private var nextBitmap: Bitmap? = null
    lateinit var gestureDetector: GestureDetector
    /**
     * One slot per entry, null until loaded; redrawImage waits while a needed slot is null.
     */
    private var bitmaps = arrayOf<Bitmap?>()
    /**
     * fadeProgress runs from 0.01 to 1.0, and fadeStep grows each frame so the fade accelerates.
     */
    private var fadeProgress = 0.01
    private var fadeStep = 0.01

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SurfaceView(context)

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Waits for the draw loop to finish before the source bitmaps are recycled, so no frame
        // draws from a recycled bitmap.
        runBlocking { animationJob?.cancelAndJoin() }
        animationJob = null
        bitmaps.forEach {
            it?.recycle()
        }
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Taps act only when the current entry has a non-empty first link; the router receives
            // the whole entry, and a routing error shows a long snackbar.
            val entry = feed.entry.getOrNull(currentIndex) ?: return false
            val link = entry.link?.getOrNull(0)?._href ?: return false
            if(link.isEmpty()) return false
            YLRouter.redirectToActivity(activity, entry).let{
                if(it is YLRouterRedirectResult.Error){
                    requireActivity().makeSnackbar(requireView(), it.errorMessage.get(requireContext()), Snackbar.LENGTH_LONG)
                        .show()
                }
            }
            return false
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (state != STATE_IMAGE_SHOWING) return false
            // A right fling (positive velocityX) goes back one entry with wrap-around: with 5
            // entries at index 0, (5 + 0 - 1) % 5 = 4.
            nextIndex = if (velocityX > 0) {
                (entryCount + currentIndex - 1) % entryCount
            } else {
                (currentIndex + 1) % entryCount
            }
            // The next frame rescales the pair and starts the fade.
            state = STATE_REFRESH_IMAGE
            return false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        entryCount = feed.entry.size
        bitmaps = arrayOfNulls(entryCount)

        // Loads entries in order; a failed or interrupted load gets a 1x1 placeholder so its slot
        // is not left null, and loading stops if the fragment has no activity.
        scope.launch {
            for (i in 0 until entryCount) {
                bitmaps[i] = try {
                    YLGlideSupport.with(activity ?: return@launch).getBitmap(feed.entry[i].content._src)
                } catch (e: ExecutionException) {
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                } catch (e: InterruptedException) {
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }
            }
        }

        gestureDetector = GestureDetector(context, GestureListener())
        // Every touch goes to the gesture detector and is consumed.
        view.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }

        // Runs until cancelled in onDestroyView or onDestroy.
        animationJob = scope.launch {
            while (true) {
                redrawImage()
                delay(16)
            }
        }
    }

    private fun redrawImage() {
        // An empty feed draws nothing, which also avoids the modulo by zero in the cases below.
        if (entryCount == 0) return
        when (state) {
            STATE_INIT -> {
                state = STATE_IMAGE_SHOWING
                // Both indices start at 0, so the first pair is the first image twice.
                if (bitmaps[currentIndex] != null && bitmaps[nextIndex] != null) refreshBitmaps()
            }

            STATE_IMAGE_SHOWING -> {
                if (looping) {
                    // Wraps from the last entry back to 0.
                    nextIndex = (currentIndex + 1) % entryCount
                    state = STATE_REFRESH_IMAGE
                }
            }

            STATE_REFRESH_IMAGE -> {
                // Retried every frame until both images are loaded.
                if (bitmaps[currentIndex] != null && bitmaps[nextIndex] != null) {
                    refreshBitmaps()
                    fadeProgress = 0.01
                    state = STATE_FADING
                }
            }

            STATE_FADING -> {
                // Starting from 0.01 with the step rising by 0.01, progress reaches 0.01 + 0.005 *
                // 14 * 15 = 1.06 after 14 frames, about 224 ms.
                fadeProgress += fadeStep
                fadeStep += 0.01

                //  Boundary check
                if (fadeProgress > 1.0f) {
                    // Clamping lets the last frame draw the full radius, and the step is reset for
                    // the next fade.
                    fadeProgress = 1.0
                    fadeStep = 0.01
                    state = STATE_REFRESH_DONE
                }
            }

            STATE_REFRESH_DONE -> {
                currentIndex = nextIndex
                state = if (looping) STATE_LOOPING else STATE_IMAGE_SHOWING
            }

            STATE_LOOPING -> {
                // Holds the finished image for 61 frames, about one second, before auto-advancing.
                if (++frameCounter > 60) {
                    frameCounter = 0
                    state = STATE_IMAGE_SHOWING
                }
            }
        }

        val surfaceView = view as SurfaceView
        // A null canvas means the surface is not ready, and the frame is skipped.
        val canvas = surfaceView.holder.lockCanvas() ?: return
        val currentBitmap = currentBitmap
        val nextBitmap = nextBitmap
        if (currentBitmap != null && nextBitmap != null) {
            val paint = Paint()
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            if (fadeIn) {
                canvas.drawBitmap(
                    currentBitmap,
                    ((canvas.width - currentBitmap.width) / 2).toFloat(),
                    ((canvas.height - currentBitmap.height) / 2).toFloat(),
                    paint
                )
                // The radius is twice the canvas width times progress, so the circle covers the
                // image corners by the end; a 1080-wide canvas at progress 0.5 gives radius 1080.
                drawCircleMask(
                    canvas, nextBitmap, (canvas.width - nextBitmap.width) / 2,
                    (canvas.height - nextBitmap.height) / 2, (canvas.width * 2 * fadeProgress).toFloat(),
                    paint
                )
            } else {
                canvas.drawBitmap(
                    nextBitmap,
                    ((canvas.width - nextBitmap.width) / 2).toFloat(),
                    ((canvas.height - nextBitmap.height) / 2).toFloat(),
                    paint
                )
                // Reversed: the next image lies underneath while the current one's circle shrinks
                // to zero.
                drawCircleMask(
                    canvas, currentBitmap, (canvas.width - currentBitmap.width) / 2, (canvas.height - currentBitmap.height) / 2,
                    (canvas.width * 2.toDouble() * (1.0f - fadeProgress)).toFloat(), paint
                )
            }
        }

        surfaceView.holder.unlockCanvasAndPost(canvas)
    }

    /**
     * Draws a filled circle of radius fadeProgress (pixels) centred on a transparent bitmap of
     * src's size, then draws src with SRC_IN so only pixels inside the circle keep src, and places
     * the result at left, top. The red colour only supplies opaque alpha.
     */
    private fun drawCircleMask(canvas: Canvas, src: Bitmap, left: Int, top: Int, fadeProgress: Float, paint: Paint) {
        val dst = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val dstCanvas = Canvas(dst)
        val circlePaint = Paint()
        circlePaint.color = Color.RED
        circlePaint.style = Paint.Style.FILL
        circlePaint.isFilterBitmap = true
        dstCanvas.drawCircle((dstCanvas.width / 2).toFloat(), (dstCanvas.height / 2).toFloat(), fadeProgress, circlePaint)

        circlePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))

        dstCanvas.drawBitmap(src, 0f, 0f, circlePaint)
        canvas.drawBitmap(dst, left.toFloat(), top.toFloat(), paint)
        // A new full-size bitmap is allocated and recycled on every frame.
        dst.recycle()
    }

    /**
     * Callers check that both slots are non-null first, and the view must already be laid out for
     * its size to be used.
     */
    private fun refreshBitmaps() {
        currentBitmap?.recycle()
        nextBitmap?.recycle()

        currentBitmap = scaleToView(bitmaps[currentIndex]!!, requireView())
        nextBitmap = scaleToView(bitmaps[nextIndex]!!, requireView())
    }

    /**
     * Fits src inside the view while keeping its aspect ratio, with at least 1 px on the scaled
     * side. For a 2000x1000 image in a 1080x1920 view, 2.0 > 0.5625, so the result is 1080x540 and
     * redrawImage centres it vertically.
     */
    private fun scaleToView(src: Bitmap, view: View): Bitmap {
        val viewAspect: Float = view.width.toFloat() / view.height
        val srcAspect: Float = src.width.toFloat() / src.height
        val computedWidth: Int
        val computedHeight: Int
        if (srcAspect > viewAspect) {
            // the image is wider than the view
            computedWidth = view.width
            computedHeight = (src.height * view.width.toFloat() / src.width).toInt().coerceAtLeast(1)
        } else {
            // the view is wider than the image
            computedWidth = (src.width * view.height.toFloat() / src.height).toInt().coerceAtLeast(1)
            computedHeight = view.height
        }
        return Bitmap.createScaledBitmap(src, computedWidth, computedHeight, true)
    }

    private var animationJob: Job? = null
    /**
     * Draw-loop state, written by both redrawImage and the fling handler; it starts at STATE_INIT
     * with both indices 0.
     */
    private var state = 0
    private var currentIndex = 0
    private var nextIndex = 0
    private var frameCounter = 0
}
