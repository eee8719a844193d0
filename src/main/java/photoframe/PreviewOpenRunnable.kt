/*
 * Runnable with two unrelated jobs chosen by its constructor: the fragment constructor (mode 0)
 * configures and opens the camera preview, and the RecyclerView constructor (mode 1) sets a
 * carousel's starting scroll position. The shared width and height fields hold the preview size in
 * mode 0 but a position and pixel offset in mode 1. Mode 0 needs the camera permission and a
 * context, configures camera outputs before the transform, and only opens the camera once it is
 * locked.
 */
package photoframe

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import li.yapp.sdk.features.telretor.view.YLBioCarouselAdapter
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameFragment

/**
 * Private so each mode is only ever paired with the view type its branch casts to.
 */
class PreviewOpenRunnable private constructor(
    val mode: Int,
    val view: Any,
    val width: Int,
    val height: Int
) : Runnable {

    constructor(fragment: YLPhotoFrameFragment, width: Int, height: Int) : this(0, fragment, width, height)

    /**
     * space is stored as width and used as the adapter position to restore; direction is stored as
     * height and used as its pixel offset.
     */
    constructor(recyclerView: RecyclerView, space: Int, direction: Int) : this(1, recyclerView, space, direction)

    override fun run() {
        when (mode) {
            0 -> {
                val fragment = view as YLPhotoFrameFragment
                // Without a context or the camera permission, nothing is done.
                fragment.context?.let { context ->
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // カメラプレビュー表示
                        fragment.viewModel.frameVisibility.value = View.VISIBLE
                        fragment.apply {
                            // カメラID取得
                            if (currentCameraId.isEmpty()) {
                                // On the first run each id from CameraManager is passed to
                                // setUpCameraOutputs, and when backCameraId is then non-empty it
                                // is set up once more so the rear camera is the last one
                                // configured.
                                activity?.let { a ->
                                    val manager = a.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                                    for (cameraId in manager.cameraIdList) {
                                        setUpCameraOutputs(width, height, cameraId)
                                    }
                                    if (backCameraId.isNotEmpty()) {
                                        // 背面カメラがある場合はそちらに切り替える
                                        setUpCameraOutputs(width, height, backCameraId)
                                        // Front camera support is only reported when a rear camera
                                        // exists.
                                        viewModel.updateFrontCameraSupported(frontCameraId.isNotEmpty())
                                    }
                                }
                            } else {
                                // カメラを閉じ、ImageReaderも解放してから設定し直す
                                camera.closeCamera()
                                imageReader?.close()
                                imageReader = null
                                setUpCameraOutputs(width, height, currentCameraId)
                            }
                            // プレビューサイズ設定
                            configureTransform(width, height)
                            // Only CameraAccessException and InterruptedException are routed to
                            // catchExceptionInitCamera; other exceptions propagate.
                            try {
                                // An unlocked camera is treated as a preparation timeout and goes
                                // to the same handler as access errors.
                                if (!camera.isLocked()) {
                                    val e = RuntimeException("カメラの準備がタイムアウトしました")
                                    catchExceptionInitCamera(e)
                                } else {
                                    val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                                    // With no stateCallback set, the camera is not opened.
                                    camera.stateCallback?.let {
                                        manager.openCamera(currentCameraId, it, fragment.backgroundHandler)
                                    }
                                }
                            } catch (e: CameraAccessException) {
                                catchExceptionInitCamera(e)
                            } catch (e: InterruptedException) {
                                catchExceptionInitCamera(e)
                            }
                        }
                    }
                }
            }
            else -> {
                val recyclerView = view as RecyclerView
                val linearLayoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
                // Without a LinearLayoutManager nothing is scrolled. A saved state counts as
                // present when the position is positive, or when it is 0 with a non-zero offset;
                // (0, 0) means there is no saved state.
                linearLayoutManager?.let { layoutManager ->
                    val initPositionEnabled: Boolean = (width > 0 || (width == 0 && height != 0))
                    // カルーセル初期化
                    if (initPositionEnabled) {
                        // 設定されている位置を復元する
                        layoutManager.scrollToPositionWithOffset(width, height)
                    } else {
                        // 前状態なし、デフォルト（無限ループの場合中央）
                        val adapter = recyclerView.adapter as? YLBioCarouselAdapter
                        // For a looping adapter the start is the largest multiple of the real item
                        // count at or below the middle; with 1000 items and 7 real items, 1000 / 2
                        // = 500, 500 / 7 = 71 and 71 * 7 = 497.
                        val currentIconCount: Int? = when {
                            adapter?.isLoop == true -> {
                                val adapterIndex = recyclerView.adapter?.itemCount ?: 0
                                val adapter = recyclerView.adapter as? YLBioCarouselAdapter
                                val realItemCount = adapter?.getRealItemCount()
                                if (realItemCount != null && realItemCount > 0) ((adapterIndex / 2) / realItemCount) * realItemCount else null
                            }
                            else -> null
                        }
                        // A non-looping adapter, or one with no real items, yields null and leaves
                        // the scroll position as it is.
                        currentIconCount?.let { layoutManager.scrollToPositionWithOffset(it, 0) }
                    }
                }
            }
        }
    }
}
