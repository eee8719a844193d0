/*
 * Turns each captured camera frame into a square bitmap and hands it to the UI thread. The first
 * plane's bytes are decoded as an encoded image, rotated by the sensor orientation and mirrored
 * for non-rear cameras, then scaled and cropped to a square before being posted through an
 * InitialPageScroller on the fragment's activity.
 */
package photoframe

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ImageReader
import app.dispatch3.InitialPageScroller
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameFragment
import java.nio.ByteBuffer

class ImageAvailableListenerImpl(
    val fragment: YLPhotoFrameFragment
) : ImageReader.OnImageAvailableListener {

    @Suppress("MagicNumber")
    override fun onImageAvailable(reader: ImageReader) {
        // use closes the image once processing ends; when no image is available the frame is
        // skipped.
        reader.acquireNextImage()?.use { image ->
            val buffer: ByteBuffer = image.planes[0].buffer
            val readSize: Int = buffer.remaining()
            val data = ByteArray(readSize)
            buffer.get(data)
            var bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            // 撮影画像の回転処理
            val isRearCamera = fragment.currentCameraId == fragment.backCameraId
            val width = bitmap.width
            val height = bitmap.height
            val matrix = Matrix()
            matrix.postRotate(fragment.sensorOrientation.toFloat())
            if (!isRearCamera) {
                // Mirrored horizontally only for cameras other than the rear one.
                matrix.postScale(-1f, 1f)
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            // 撮影画像の拡大処理
            val scale = Math.max(height.toFloat() / width, height.toFloat() / height)
            val size = Math.min(width, height)
            val matrixResize = Matrix()
            matrixResize.postScale(scale, scale)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, size, size, matrixResize, true)
            // 撮影画像のセット
            val activity = fragment.activity
            // Without an attached activity the bitmap is dropped.
            activity?.runOnUiThread(InitialPageScroller(fragment, bitmap))
        }
    }
}
