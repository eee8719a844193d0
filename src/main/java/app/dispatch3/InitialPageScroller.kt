package app.dispatch3

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.YuvImage
import android.net.Uri
import android.view.Surface
import android.view.View
import android.widget.AbsListView
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.viewpager2.widget.ViewPager2
import coil.bitmap.RealBitmapReferenceCounter
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerImpl
import com.google.android.exoplayer2.ExoPlayerImplInternal
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.PlaylistTimeline
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.mediacodec.AsynchronousMediaCodecCallback
import com.google.android.exoplayer2.source.ProgressiveMediaPeriod
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.maps.model.Marker
import com.google.zxing.ResultMetadataType
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.`CaptureManager$1`
import li.yapp.sdk.core.presentation.extension.hideProgressDialog
import li.yapp.sdk.features.catalog.presentation.view.YLProductDetailVerticalFragment
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryParentCell
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment
import li.yapp.sdk.features.valvilia.presentation.view.`YLValviLiaListFragment$onViewCreated$1$1`
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameFragment
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment
import li.yapp.sdk.features.shop.domain.entity.YLShopListCell
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment
import li.yapp.sdk.features.shop.presentation.view.YLShopMapFragment
import li.yapp.sdk.fragment.YLWeldetorFragment
import li.yapp.sdk.view.activity.YLFragmentActivity
import okhttp3.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Runnable that performs one of several posted tasks, chosen by [kind],
 * on [target] with [payload].
 */
class InitialPageScroller : Runnable {
    /**
     * kind selects the branch of run() and is fixed by the constructor used. The casts in run()
     * rely on that pairing, which is why the full constructor is private.
     */
    val kind: Int
    val target: Any
    val payload: Any

    private constructor(kind: Int, target: Any, payload: Any) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Constructors sharing a first parameter type, such as 4 and 5 or 12 and 13, are told apart by
     * the second parameter's type.
     */
    constructor(transition: ViewTransition, views: Array<View>) : this(0, transition, views)
    constructor(counter: RealBitmapReferenceCounter, bitmap: Bitmap) : this(1, counter, bitmap)
    constructor(player: ExoPlayerImpl, update: ExoPlayerImplInternal.PlaybackInfoUpdate) : this(2, player, update)
    constructor(internal: ExoPlayerImplInternal, message: PlayerMessage) : this(3, internal, message)
    constructor(dispatcher: AudioRendererEventListener.EventDispatcher, error: Exception) : this(5, dispatcher, error)
    constructor(dispatcher: AudioRendererEventListener.EventDispatcher, name: String) : this(4, dispatcher, name)
    constructor(callback: AsynchronousMediaCodecCallback, task: Runnable) : this(6, callback, task)
    constructor(period: ProgressiveMediaPeriod, seekMap: SeekMap) : this(7, period, seekMap)
    constructor(
        bundle: DefaultHlsPlaylistTracker.MediaPlaylistBundle,
        uri: Uri
    ) : this(9, bundle, uri)

    constructor(view: SphericalGLSurfaceView, surfaceTexture: SurfaceTexture) : this(10, view, surfaceTexture)
    constructor(
        receiver: DefaultBandwidthMeter.ConnectivityActionReceiver,
        meter: DefaultBandwidthMeter
    ) : this(11, receiver, meter)

    constructor(dispatcher: VideoRendererEventListener.EventDispatcher, surface: Surface) : this(12, dispatcher, surface)
    constructor(dispatcher: VideoRendererEventListener.EventDispatcher, name: String) : this(13, dispatcher, name)
    constructor(callback: `CaptureManager$1`, result: BarcodeResult) : this(14, callback, result)
    constructor(activity: Activity, context: Context) : this(15, activity, context)
    constructor(listView: AbsListView, fragment: YLProductDetailVerticalFragment) : this(16, listView, fragment)
    constructor(fragment: YLValviLiaListFragment, cells: List<*>) : this(17, fragment, cells)
    constructor(
        fragment: YLValviLiaListFragment,
        scrollListener: `YLValviLiaListFragment$onViewCreated$1$1`
    ) : this(18, fragment, scrollListener)

    constructor(
        viewModel: YLValviLiaCategoryChildViewModel,
        category: QueryParamInfo.SingleSelectionParam
    ) : this(19, viewModel, category)

    constructor(
        viewModel: YLValviLiaCategoryChildViewModel,
        category: YLValviLiaCategoryParentCell
    ) : this(20, viewModel, category)

    constructor(fragment: YLPhotoFrameFragment, bitmap: Bitmap) : this(21, fragment, bitmap)
    constructor(adapter: YLPointCardFragment.BackgroundImageAdapter, viewPager: ViewPager2) : this(22, adapter, viewPager)
    constructor(fragment: YLShopFragment, cell: YLShopListCell) : this(23, fragment, cell)
    constructor(fragment: YLShopMapFragment, marker: Marker) : this(24, fragment, marker)
    constructor(fragment: YLWeldetorFragment, response: Response) : this(25, fragment, response)

    /**
     * Every branch returns. Any kind without a branch, including 8 which no constructor produces,
     * falls through to the stamp card code at the end.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val transition = target as ViewTransition
                val views = payload as Array<View>
                // A tag id of -1 means that tag is not touched.
                if (transition.p != -1) {
                    // Each view is stamped with the time this task runs, not the time it was
                    // posted.
                    views.forEach { it.setTag(transition.p, System.nanoTime()) }
                }
                if (transition.q != -1) {
                    views.forEach { it.setTag(transition.q, null) }
                }
                return
            }
            1 -> {
                val counter = target as RealBitmapReferenceCounter
                val bitmap = payload as Bitmap
                counter.b.b(bitmap)
                return
            }
            2 -> {
                val player = target as ExoPlayerImpl
                val update = payload as ExoPlayerImplInternal.PlaybackInfoUpdate
                // allProcessed is taken after subtracting update.c, so the rest of the batch is
                // applied only when player.s reaches exactly zero.
                player.s -= update.c
                val allProcessed = player.s == 0
                // The values from update.d and update.f are kept on the player until a later
                // update brings player.s to zero, so earlier updates in a batch are not lost.
                if (update.d) {
                    player.t = true
                    player.u_3 = update.e
                }
                if (update.f) {
                    player.v = update.g
                }
                if (allProcessed) {
                    val timeline = update.b.a
                    // Only when player.x.a.q() is false and the new timeline's q() is true are y
                    // and z reset to -1 and 0.
                    if (!player.x.a.q() && timeline.q()) {
                        player.y = -1
                        player.z = 0L
                    }
                    if (!timeline.q()) {
                        val list =
                            (timeline as PlaylistTimeline).i.asList()
                        // Entries are copied by index, so both lists must have the same size.
                        Assertions.d(list.size == player.j.size)
                        for (index in list.indices) {
                            player.j[index].b = list[index]
                        }
                    }
                    // Read before clearing, so X sees a flag raised by any update in the batch and
                    // the next batch starts from false.
                    val flagged = player.t
                    player.t = false
                    player.X(
                        update.b,
                        flagged,
                        player.u_3,
                        1,
                        player.v,
                        false
                    )
                }
                return
            }
            3 -> {
                val internal = target as ExoPlayerImplInternal
                val message = payload as PlayerMessage
                try {
                    internal.c(message)
                    return
                } catch (ex: ExoPlaybackException) {
                    Log.a("Unexpected error delivering message on external thread.", ex)
                    // The checked error is logged, then rethrown unchecked so it surfaces on the
                    // thread running this task.
                    throw RuntimeException(ex)
                }
            }
            4 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                val name = payload as String
                dispatcher.decoderReleased(name)
                return
            }
            5 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                val error = payload as Exception
                dispatcher.audioSinkError(error)
                return
            }
            6 -> {
                val callback = target as AsynchronousMediaCodecCallback
                val task = payload as Runnable
                synchronized(callback.a) {
                    // The counter is decremented under the lock of callback.a. Below zero it
                    // reports an IllegalStateException, at exactly zero it runs the task, and
                    // above zero it does nothing, so only the last of several posts runs the task.
                    if (!callback.l) {
                        callback.k -= 1L
                        val pending = callback.k
                        if (pending <= 0L) {
                            if (pending < 0L) {
                                callback.c(IllegalStateException())
                            } else {
                                callback.a()
                                try {
                                    // Failures of the task go to callback.c instead of
                                    // propagating. Exceptions other than IllegalStateException are
                                    // wrapped in one first.
                                    task.run()
                                } catch (ex: IllegalStateException) {
                                    callback.c(ex)
                                } catch (ex: Exception) {
                                    callback.c(IllegalStateException(ex))
                                }
                            }
                        }
                    }
                }
                return
            }
            7 -> {
                val period = target as ProgressiveMediaPeriod
                val seekMap = payload as SeekMap
                // When period.B is set, the given map is replaced by an unseekable one. J and the
                // length test still use the given map's i().
                period.I =
                    if (period.B == null) seekMap else SeekMap.Unseekable(-9223372036854775807L, 0L)
                period.J = seekMap.i()
                // Both conditions must hold: P equal to -1 and i() equal to the same sentinel used
                // just above. Then L is 7, otherwise 1.
                val lengthUnknown = period.P == -1L && seekMap.i() == -9223372036854775807L
                period.K = lengthUnknown
                period.L = if (lengthUnknown) 7 else 1
                (period.q as ProgressiveMediaSource).y(
                    period.J, seekMap.d(), period.K
                )
                // z() is called only while F is false.
                if (!period.F) {
                    period.z()
                }
                return
            }
            9 -> {
                val bundle = target as DefaultHlsPlaylistTracker.MediaPlaylistBundle
                val uri = payload as Uri
                // s is cleared before b(uri) runs, so that call sees it false.
                bundle.s = false
                bundle.b(uri)
                return
            }
            10 -> {
                val view = target as SphericalGLSurfaceView
                val surfaceTexture = payload as SurfaceTexture
                val oldTexture = view.q
                val oldSurface = view.r
                // The new texture and surface are stored and handed to the player before the old
                // ones are released.
                view.q = surfaceTexture
                val surface = Surface(surfaceTexture)
                view.r = surface
                val videoComponent = view.s
                if (videoComponent != null) {
                    (videoComponent as SimpleExoPlayer).W(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
                return
            }
            11 -> {
                val receiver = target as DefaultBandwidthMeter.ConnectivityActionReceiver
                val meter = payload as DefaultBandwidthMeter
                // The value is read but not used.
                val ignored = DefaultBandwidthMeter.ConnectivityActionReceiver.c
                receiver.b(meter)
                return
            }
            12 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val surface = payload as Surface
                dispatcher.renderedFirstFrame(surface)
                return
            }
            13 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val name = payload as String
                dispatcher.decoderReleased(name)
                return
            }
            14 -> {
                val callback = target as `CaptureManager$1`
                val result = payload as BarcodeResult
                val manager = callback.`this$0`
                var imagePath: String? = null
                // The scan image is saved only when manager.d is set. Otherwise no image path is
                // added.
                if (manager.d) {
                    val sourceData = result.b
                    val rect = Rect(
                        0, 0, sourceData.a.b, sourceData.a.c
                    )
                    val yuvImage = YuvImage(
                        sourceData.a.a, sourceData.b, sourceData.a.b, sourceData.a.c, null
                    )
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()
                    val option = BitmapFactory.Options()
                    // Sampling by 2 halves each side, so a 1920x1080 frame decodes to 960x540.
                    option.inSampleSize = 2
                    val bMap = BitmapFactory.decodeByteArray(
                        byteArray, 0, byteArray.size, option
                    )
                    // With no rotation the decoded bitmap is used as is. Otherwise it is rotated
                    // by sourceData.c degrees about the origin, keeping the full size.
                    val bMap2 =
                        if (sourceData.c == 0) bMap else Bitmap.createBitmap(
                            bMap,
                            0,
                            0,
                            bMap.width,
                            bMap.height,
                            Matrix().apply {
                                postRotate(sourceData.c.toFloat())
                            },
                            false
                        )
                    try {
                        // The temp file goes in the cache dir and gets a unique name per scan.
                        val imageFile = File.createTempFile(
                            "barcodeimage",
                            ".jpg",
                            manager.a.cacheDir
                        )
                        val outputStream = FileOutputStream(imageFile)
                        bMap2.compress(
                            Bitmap.CompressFormat.JPEG, 100, outputStream
                        )
                        outputStream.close()
                        imagePath = imageFile.absolutePath
                    } catch (ex: IOException) {
                        ex.toString()
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", result.toString())
                intent.putExtra("SCAN_RESULT_FORMAT", result.a.d.toString())
                val rawBytes = result.a.b
                // Empty raw bytes are left out instead of sent as an empty array.
                if (rawBytes != null && rawBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = (result.a.e)
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra(
                            "SCAN_RESULT_UPC_EAN_EXTENSION", metadata[ResultMetadataType.UPC_EAN_EXTENSION].toString()
                        )
                    }
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra(
                            "SCAN_RESULT_ORIENTATION", orientation.toInt()
                        )
                    }
                    val str = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (str != null) {
                        intent.putExtra(
                            "SCAN_RESULT_ERROR_CORRECTION_LEVEL", str
                        )
                    }
                    // Segments are numbered from 0 in iteration order, as in
                    // SCAN_RESULT_BYTE_SEGMENTS_0 and _1.
                    val iter = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (iter != null) {
                        var index = 0
                        val segments = iter.iterator()
                        while (segments.hasNext()) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segments.next())
                            index++
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                }
                // The result is set before manager.a() is called, so it is in place when that call
                // runs.
                manager.a.setResult(Activity.RESULT_OK, intent)
                manager.a()
                return
            }
            15 -> {
                val activity = target as Activity
                val context = payload as Context
                // The progress dialog is hidden only for YLFragmentActivity. The alert is built on
                // the given context, not on the activity.
                if (activity is YLFragmentActivity) {
                    activity.hideProgressDialog()
                }
                AlertDialog.Builder(context)
                    .setTitle("購入エラー")
                    .setMessage("購入ができないコンテンツです")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .create()
                    .show()
                return
            }
            16 -> {
                val listView = target as AbsListView
                val fragment = payload as YLProductDetailVerticalFragment
                // The list scrolls first, then the item data is reloaded.
                listView.smoothScrollToPosition(fragment.currentPosition)
                fragment.reloadItemData()
                return
            }
            17 -> {
                val fragment = target as YLValviLiaListFragment
                val cells = payload as List<*>
                // An empty cell list gets a single column. Otherwise the fragment's column count
                // is used.
                fragment.gridLayoutManager.setSpanCount(if (cells.isNotEmpty()) fragment.columnCount else 1)
                return
            }
            18 -> {
                val fragment = target as YLValviLiaListFragment
                val scrollListener = payload as `YLValviLiaListFragment$onViewCreated$1$1`
                fragment.binding.upwardsArrow.visibility = View.GONE
                // The arrow is hidden at once and the listener is told it is no longer fading out.
                scrollListener.setFadingOut(false)
                return
            }
            19 -> {
                val viewModel = target as YLValviLiaCategoryChildViewModel
                val category = payload as QueryParamInfo.SingleSelectionParam
                // The selection is passed with true here and with false for a parent cell.
                viewModel.callback.selectCategory(category, true)
                return
            }
            20 -> {
                val viewModel = target as YLValviLiaCategoryChildViewModel
                val category = payload as YLValviLiaCategoryParentCell
                viewModel.callback.selectCategory(category.category, false)
                return
            }
            21 -> {
                val fragment = target as YLPhotoFrameFragment
                val bitmap = payload as Bitmap
                val binding = fragment.binding
                // The trimming preview is made square, using the picture preview's width for both
                // sides.
                binding.trimmingPreview.setSize(
                    binding.picturePreview.width, binding.picturePreview.width
                )
                binding.trimmingPreview.setImageBitmap(bitmap)
                fragment.viewModel.changeMode(false)
                fragment.camera.unlockFocus()
                return
            }
            22 -> {
                val adapter = target as YLPointCardFragment.BackgroundImageAdapter
                val viewPager = payload as ViewPager2
                // Start near the middle, aligned to the first image
                val middle = adapter.getItemCount() / 2
                // Lands on a multiple of the image count so the first image shows. For example,
                // 1000 items and 3 images give middle 500, offset 2 and start 498. An empty images
                // list makes the modulo throw ArithmeticException.
                val offset = middle % adapter.images.size
                viewPager.setCurrentItem(middle - offset, false)
                return
            }
            23 -> {
                val fragment = target as YLShopFragment
                val cell = payload as YLShopListCell
                fragment.mapFragment.setSectionCells(
                    fragment.viewModel?.getSectionCells(cell), cell.sectionIndex
                )
                return
            }
            24 -> {
                val fragment = target as YLShopMapFragment
                val marker = payload as Marker
                val tagObject: Any? = marker.tag
                // The marker tag must print as an integer. A null tag becomes "null" and fails to
                // parse.
                val tag = tagObject.toString().toInt()
                "[onMarkerClick] tag=$tag"
                // The pager moves only in Map mode and when the tag differs from the current page.
                // Every other click just removes the progress.
                if (fragment.mapTransitionType == YLShopFragment.MapTransitionType.Map && fragment.binding.shopList.currentItem != tag) {
                    fragment.binding.shopList.setCurrentItem(tag)
                    // Negative tags still move the pager but send no event. A missing cell ends
                    // the click without an event.
                    if (tag > -1) {
                        val cell = fragment.viewModel.getCell(tag) ?: return
                        "[sendEventForShopMapPin] cell=$cell"
                        (fragment.parentFragment as? YLShopFragment)?.sendEventForShopMapPin(
                            cell.analyticsEvent?.category,
                            cell.analyticsEvent?.label
                        )
                    }
                    return
                } else {
                    fragment.removeProgress()
                    return
                }
            }
        }
        // Reached for kind 25 and for any kind not matched above.
        val fragment = target as YLWeldetorFragment
        val response = payload as Response
        fragment.showStampErrorDialog(response)
    }
}
