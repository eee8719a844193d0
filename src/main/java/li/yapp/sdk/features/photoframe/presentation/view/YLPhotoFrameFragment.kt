/*
 * Runs the camera2 preview and the frame editor behind YLPhotoFrameViewModel's callbacks. onResume
 * starts a background handler thread and opens the camera once the TextureView has a surface.
 * setUpCameraOutputs picks the picture and preview sizes, configureTransform fits the preview to
 * the view, and the inner Camera holds the device, session and repeating preview request; onPause
 * tears these down before it stops the thread. backgroundHandler, imageReader and previewSize are
 * state shared with the camera callbacks. FrameAdapter shows the loaded frames and reports taps to
 * their cells, and failures appear as message dialogs on the main thread.
 */
package li.yapp.sdk.features.photoframe.presentation.view

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchRunnable
import app.dispatch3.InitialPageScroller
import app.observers.ObserverDispatch
import app.valvilia.listeners.BackKeyListener
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.databinding.CellPhotoFrameBinding
import li.yapp.sdk.databinding.FragmentPhotoFrameBinding
import li.yapp.sdk.features.photoframe.domain.entity.YLPhotoFrameCell
import li.yapp.sdk.features.photoframe.domain.usecase.YLPhotoFrameUseCase
import li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel
import li.yapp.sdk.helper.YLPermissionHelper
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.view.dialog.YLMessageDialog
import li.yapp.sdk.view.helper.YLFragmentNavigator
import photoframe.DialogClickListener
import photoframe.ImageAvailableListenerImpl
import photoframe.PreviewOpenRunnable

/**
 * The photo frame camera: the camera preview under the chosen frame, a picture taken (or one
 * picked from the library) placed and turned in the frame, then saved and shared with the
 * frame's message.
 */
class YLPhotoFrameFragment : Hilt_YLPhotoFrameFragment(), YLPhotoFrameViewModel.CallBack {

    companion object {
        private const val ARGS_REQUEST_URL = "ARGS_REQUEST_URL"
        /**
         * Only results carrying this code are handled in onActivityResult.
         */
        private const val REQUEST_CODE_PHOTO_LIBRARY = 10000
        /**
         * Upper bounds for the preview size and the starting previewSize; setUpCameraOutputs also
         * caps each by the display's matching side.
         */
        private const val MAX_PREVIEW_WIDTH = 1920
        private const val MAX_PREVIEW_HEIGHT = 1080
        private const val DIALOG_TAG_MESSAGE = "MessageDialog"
        private val CAMERA_PERMISSIONS = listOf(YLPermissionHelper.Permission.CAMERA)

        /**
         * The URL travels in the arguments so it survives the fragment being recreated;
         * onViewCreated reads it only on a fresh start.
         */
        fun newInstance(requestUrl: String): YLPhotoFrameFragment = YLPhotoFrameFragment().apply {
            arguments = Bundle().apply {
                putString(ARGS_REQUEST_URL, requestUrl)
            }
        }
    }

    /**
     * Set by Hilt injection when the fragment attaches, before viewModel is first read; the lazy
     * factory below needs it.
     */
    lateinit var useCase: YLPhotoFrameUseCase

    /**
     * Built on first access, which must come after attach because requireActivity throws
     * otherwise; ViewModelProvider returns the same instance for this fragment across recreation.
     */
    internal val viewModel: YLPhotoFrameViewModel by lazy {
        ViewModelProvider(
            this,
            YLPhotoFrameViewModel.Factory(requireActivity().application, YLFragmentNavigator(this), useCase)
        ).get(YLPhotoFrameViewModel::class.java)
    }

    lateinit var binding: FragmentPhotoFrameBinding

    val adapter = FrameAdapter()

    val camera = Camera()

    /** The ids of the back and the front camera; empty until the cameras are looked up. */
    var currentCameraId = ""
    var backCameraId = ""
    var frontCameraId = ""

    /**
     * Degrees the sensor is turned, read in setUpCameraOutputs; 0 until then or when the camera
     * reports none.
     */
    var sensorOrientation = 0
    var previewSize = Size(MAX_PREVIEW_WIDTH, MAX_PREVIEW_HEIGHT)
    /**
     * Recreated for each camera set up, and closed and cleared in onPause.
     */
    var imageReader: ImageReader? = null

    /**
     * Non-null only while the camera thread runs; captures and the reader's listener post to it.
     */
    var backgroundHandler: Handler? = null
    private var backgroundThread: HandlerThread? = null

    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            // The surface's size is the TextureView's, the same size onResume passes when the
            // surface already exists.
            openCamera(width, height)
        }

        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            // Only the transform follows a resize; the camera stays open with its previewSize.
            configureTransform(width, height)
        }

        // Returning true lets the TextureView release the surface texture itself.
        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean = true

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPhotoFrameBinding.inflate(inflater, container, false).apply {
            // Lets LiveData bound in the layout update for the view's lifetime only.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@YLPhotoFrameFragment.viewModel
            // Frames scroll sideways; scrollList centres a tapped frame along this horizontal
            // axis.
            frameList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            frameList.adapter = adapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before reloadData so load errors and screen events already reach this fragment.
        viewModel.callBack = this
        // The ViewModel follows the fragment's own lifecycle, not the view's.
        lifecycle.addObserver(viewModel)
        viewModel.cells.observe(viewLifecycleOwner, ObserverDispatch(this))

        // The back key returns from the picture to the camera, or closes the screen.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(BackKeyListener(this))

        // On recreation the kept ViewModel already holds its URL and data, so nothing reloads.
        if (savedInstanceState == null) {
            viewModel.requestUrl = arguments?.getString(ARGS_REQUEST_URL)
            viewModel.reloadData()
        }
        // Asked on every view creation; a denial is answered in onRequestPermissionsResult.
        YLPermissionHelper.requestPermissions(this, CAMERA_PERMISSIONS)
    }

    override fun onResume() {
        super.onResume()
        // The thread starts first so backgroundHandler exists when the camera and the image reader
        // are set up.
        startBackgroundThread()
        val preview = binding.cameraPreview
        // When the surface already exists, its available callback will not come again, so the
        // camera opens here.
        if (preview.isAvailable) {
            openCamera(preview.width, preview.height)
        } else {
            preview.surfaceTextureListener = surfaceTextureListener
        }
    }

    override fun onPause() {
        // The camera closes first, then its image reader, and last the thread its callbacks run
        // on.
        camera.closeCamera()
        imageReader?.close()
        imageReader = null
        stopBackgroundThread()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant opens the camera in onResume, which follows the permission dialog and starts the camera's thread
        if (!YLPermissionHelper.isGranted(grantResults)) {
            showMessage(getString(R.string.photo_frame_message_not_found_camera_permission))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other requests, a cancel, no returned URI, no stream or an undecodable image all end
        // here with nothing shown.
        if (requestCode != REQUEST_CODE_PHOTO_LIBRARY || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        val bitmap = requireContext().contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it)
        } ?: return
        // The picked picture goes into the frame the same way as a picture taken.
        InitialPageScroller(this, bitmap).run()
    }

    private fun openCamera(width: Int, height: Int) {
        // run is called directly, on whichever thread called openCamera.
        PreviewOpenRunnable(this, width, height).run()
    }

    private fun startBackgroundThread() {
        // A new thread on every resume, with the handler bound to its looper.
        backgroundThread = HandlerThread("CameraBackground").also {
            it.start()
            backgroundHandler = Handler(it.looper)
        }
    }

    private fun stopBackgroundThread() {
        // quitSafely still runs the messages already due, and join waits for the thread to end
        // before the fields are cleared.
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
        } catch (e: InterruptedException) {
        }
        backgroundThread = null
        backgroundHandler = null
    }

    /**
     * Reads the camera's facing, picture size and sensor orientation, and fits the preview size
     * to the view; the camera looked at becomes the current one.
     */
    fun setUpCameraOutputs(width: Int, height: Int, cameraId: String) {
        // A detached fragment sets nothing up.
        val activity = activity ?: return
        val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val characteristics = manager.getCameraCharacteristics(cameraId)
            // Any other facing records no id.
            when (characteristics.get(CameraCharacteristics.LENS_FACING)) {
                CameraCharacteristics.LENS_FACING_FRONT -> frontCameraId = cameraId
                CameraCharacteristics.LENS_FACING_BACK -> backCameraId = cameraId
            }
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: return
            // The largest JPEG size by area becomes the picture size and the aspect ratio the
            // preview must match; a camera with no JPEG sizes sets nothing more.
            val largest = map.getOutputSizes(ImageFormat.JPEG).maxByOrNull { it.width.toLong() * it.height } ?: return
            // The previous reader is closed before it is replaced.
            imageReader?.close()
            // Holds up to two images at once; the listener is called on the camera thread.
            imageReader = ImageReader.newInstance(largest.width, largest.height, ImageFormat.JPEG, 2).apply {
                setOnImageAvailableListener(ImageAvailableListenerImpl(this@YLPhotoFrameFragment), backgroundHandler)
            }
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0

            // With the sensor turned against the display, the view's width and height swap.
            val rotation = activity.windowManager.defaultDisplay.rotation
            // Example: a portrait phone at ROTATION_0 with a sensor at 90 swaps, so a 1080x2280
            // view is measured as 2280x1080 against the camera's landscape sizes.
            val swapped = when (rotation) {
                Surface.ROTATION_0, Surface.ROTATION_180 -> sensorOrientation == 90 || sensorOrientation == 270
                else -> sensorOrientation == 0 || sensorOrientation == 180
            }
            val displaySize = Point()
            activity.windowManager.defaultDisplay.getSize(displaySize)
            val previewWidth = if (swapped) height else width
            val previewHeight = if (swapped) width else height
            // The display's sides, swapped the same way, cap the preview together with
            // MAX_PREVIEW_WIDTH and MAX_PREVIEW_HEIGHT.
            val maxWidth = minOf(if (swapped) displaySize.y else displaySize.x, MAX_PREVIEW_WIDTH)
            val maxHeight = minOf(if (swapped) displaySize.x else displaySize.y, MAX_PREVIEW_HEIGHT)
            previewSize = chooseOptimalSize(
                map.getOutputSizes(SurfaceTexture::class.java), previewWidth, previewHeight, maxWidth, maxHeight, largest
            )
            // Only a camera that gets this far becomes current; the early returns keep the
            // previous id and previewSize.
            currentCameraId = cameraId
            activity.runOnUiThread(DispatchRunnable(this))
        } catch (e: CameraAccessException) {
            catchExceptionInitCamera(e)
        }
    }

    /**
     * The smallest size at least as big as the view, in the picture's aspect ratio and within
     * the maximum; else the biggest that is smaller; else the first.
     */
    private fun chooseOptimalSize(choices: Array<Size>, width: Int, height: Int, maxWidth: Int, maxHeight: Int, aspectRatio: Size): Size {
        // Cross-multiplying as Long keeps the ratio test exact: 1440x1080 matches a 4000x3000
        // picture because 1080*4000 equals 1440*3000.
        val inRatio = choices.filter {
            it.width <= maxWidth && it.height <= maxHeight &&
                it.height.toLong() * aspectRatio.width == it.width.toLong() * aspectRatio.height
        }
        // Example: with 1440x1080, 1024x768 and 640x480 in ratio and a 1000x700 view, 1024x768 is
        // the smallest big enough; for a 1600x1200 view none is, and 1440x1080 is the biggest
        // smaller one.
        val bigEnough = inRatio.filter { it.width >= width && it.height >= height }
        val notBigEnough = inRatio.filter { it.width < width || it.height < height }
        return bigEnough.minByOrNull { it.width.toLong() * it.height }
            ?: notBigEnough.maxByOrNull { it.width.toLong() * it.height }
            ?: choices[0]
    }

    /**
     * Turns and scales the preview so the camera image stands upright and fills the view.
     */
    fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val activity = activity ?: return
        val rotation = activity.windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // The buffer's sides are swapped, matching a preview turned a quarter turn.
        val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // At ROTATION_0 the matrix stays the identity.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            // Maps the view onto the buffer-sized rectangle centred in it.
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // The larger ratio fills the view and crops what overflows; a 1920x1080 view over a
            // 1920x1080 preview gives scale 1.
            val scale = maxOf(viewHeight.toFloat() / previewSize.height, viewWidth.toFloat() / previewSize.width)
            matrix.postScale(scale, scale, centerX, centerY)
            // Surface.ROTATION_90 is 1 and ROTATION_270 is 3, so this turns the preview by -90 or
            // +90 degrees.
            matrix.postRotate(90f * (rotation - 2), centerX, centerY)
        } else if (rotation == Surface.ROTATION_180) {
            matrix.postRotate(180f, centerX, centerY)
        }
        binding.cameraPreview.setTransform(matrix)
    }

    /**
     * A camera that can't be opened ends the screen after a message.
     */
    fun catchExceptionInitCamera(e: Exception) {
        // Camera callbacks arrive off the main thread, so the dialog is shown on it; with no
        // activity nothing shows.
        activity?.runOnUiThread {
            showMessage(getString(R.string.photo_frame_message_can_not_use_camera))
        }
    }

    private fun showMessage(message: String) {
        // childFragmentManager is only usable while the fragment is attached, so a detached
        // fragment shows nothing.
        if (!isAdded) return
        YLMessageDialog.newInstance(message, getString(android.R.string.ok)).apply {
            positiveClickListener = DialogClickListener(this@YLPhotoFrameFragment, 0)
        }.show(childFragmentManager, DIALOG_TAG_MESSAGE)
    }

    //****************************************************************************************************
    // region YLPhotoFrameViewModel.CallBack
    //****************************************************************************************************
    override fun changeCamera() {
        // From the back camera it goes to the front one; from the front one, or with no id yet, it
        // goes to the back. If no front camera was found, the id becomes empty.
        currentCameraId = if (currentCameraId == backCameraId) frontCameraId else backCameraId
        val preview = binding.cameraPreview
        // Reopens at the preview view's current size.
        openCamera(preview.width, preview.height)
    }

    override fun takePicture(analytics: YLAnalyticsEvent) {
        activity?.let { YLAnalytics.sendEventForPhotoFrameTakePicture(it, analytics.category, analytics.label) }
        // The analytics event has already been sent even when no session is open and takePicture
        // returns early.
        camera.takePicture()
    }

    override fun changeMode(isOpen: Boolean) {
        // Back in the camera the placed picture is put back where it started.
        if (isOpen && this::binding.isInitialized) {
            binding.trimmingPreview.resetPosition()
        }
    }

    override fun rotatePicture() {
        // Each call adds a quarter turn to the placed picture.
        binding.trimmingPreview.addRotateAngle(90f)
    }

    override fun saveAndShare(message: String, analytics: YLAnalyticsEvent) {
        val activity = activity ?: return
        YLAnalytics.sendEventForPhotoFrameShare(activity, analytics.category, analytics.label)
        // The picture in its frame, as the preview shows it.
        val bitmap = binding.picturePreview.drawToBitmap()
        val values = ContentValues().apply {
            // The millisecond timestamp gives each saved file a different name.
            put(MediaStore.Images.Media.DISPLAY_NAME, "photo_frame_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // Without a MediaStore row there is nothing to share, so the error dialog shows and
        // sharing stops.
        if (uri == null) {
            showErrorSnackbar()
            return
        }
        resolver.openOutputStream(uri)?.use {
            // Quality 100 is JPEG's highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, message)
            // Lets the app picked in the chooser read the MediaStore URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // A null title leaves the chooser's default heading.
        startActivity(Intent.createChooser(share, null))
    }

    override fun sendEventLibrary(analytics: YLAnalyticsEvent) {
        activity?.let { YLAnalytics.sendEventForPhotoFrameLibrary(it, analytics.category, analytics.label) }
    }

    override fun sendScreen(screenName: String, id: String) {
        activity?.let { YLAnalytics.sendScreenTrackingForPhotoFrame(it, screenName, id) }
    }

    /**
     * Scrolls the frame list so the tapped frame, between left and right, stands in the middle.
     */
    override fun scrollList(left: Int, right: Int) {
        val list = binding.frameList
        // Example: a 1080-wide list and a cell from 900 to 1200 scroll by 1050 - 540 = 510 pixels
        // to the right; a centred cell gives 0.
        list.smoothScrollBy((left + right) / 2 - list.width / 2, 0)
    }

    /**
     * Called from the loading thread: the message waits for the main thread. Retry loads again,
     * close ends the screen.
     */
    override fun showErrorSnackbar() {
        activity?.runOnUiThread {
            // The fragment may have been removed while this waited for the main thread.
            if (!isAdded) return@runOnUiThread
            YLMessageDialog.newInstance(
                getString(R.string.common_message_no_data_found_error),
                getString(R.string.photo_frame_text_retry),
                getString(R.string.photo_frame_text_close)
            ).apply {
                positiveClickListener = DialogClickListener(this@YLPhotoFrameFragment, 1)
                negativeClickListener = DialogClickListener(this@YLPhotoFrameFragment, 0)
            }.show(childFragmentManager, DIALOG_TAG_MESSAGE)
        }
    }
    // endregion

    /**
     * The open camera: opening and closing wait on one lock, the preview repeats until a picture
     * is taken, and starts again after it.
     */
    inner class Camera {
        /**
         * One permit: closeCamera waits for it, and the device callbacks release it.
         */
        private val openCloseLock = Semaphore(1)
        private var cameraDevice: CameraDevice? = null
        private var captureSession: CameraCaptureSession? = null
        private var previewRequest: CaptureRequest? = null

        var stateCallback: CameraDevice.StateCallback? = object : CameraDevice.StateCallback() {
            override fun onOpened(device: CameraDevice) {
                // Releasing first lets a closeCamera that is waiting go on.
                openCloseLock.release()
                cameraDevice = device
                createPreviewSession()
            }

            override fun onDisconnected(device: CameraDevice) {
                openCloseLock.release()
                device.close()
                cameraDevice = null
            }

            override fun onError(device: CameraDevice, error: Int) {
                // An error is handled as a disconnect first, then reported as a camera failure.
                onDisconnected(device)
                catchExceptionInitCamera(RuntimeException("camera error $error"))
            }
        }

        /** Takes the open/close lock, waiting at most 2.5 seconds; false when it timed out. */
        fun isLocked(): Boolean = openCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)

        fun closeCamera() {
            try {
                // Blocks with no timeout until the permit is free.
                openCloseLock.acquire()
                // The session closes before the device it belongs to.
                captureSession?.close()
                captureSession = null
                cameraDevice?.close()
                cameraDevice = null
            } catch (e: InterruptedException) {
                throw RuntimeException("Interrupted while trying to lock camera closing.", e)
            } finally {
                openCloseLock.release()
            }
        }

        @Suppress("DEPRECATION")
        private fun createPreviewSession() {
            // Without a device, an image reader or a surface texture, no session is built.
            val device = cameraDevice ?: return
            val reader = imageReader ?: return
            try {
                val texture = binding.cameraPreview.surfaceTexture ?: return
                // The buffer gets previewSize, the size configureTransform computes its matrix
                // from.
                texture.setDefaultBufferSize(previewSize.width, previewSize.height)
                val surface = Surface(texture)
                val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                    // The preview request draws only to the screen; the reader gets images from
                    // still captures alone.
                    addTarget(surface)
                    set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                }
                // Both surfaces are registered now because a session can only capture to surfaces
                // given when it is created; takePicture needs the reader's surface to be among
                // them.
                device.createCaptureSession(listOf(surface, reader.surface), object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(session: CameraCaptureSession) {
                        // If the device was closed during configuration, the session is left
                        // unused.
                        if (cameraDevice == null) return
                        captureSession = session
                        previewRequest = builder.build()
                        // Starts the repeating preview request.
                        unlockFocus()
                    }

                    override fun onConfigureFailed(session: CameraCaptureSession) {
                        catchExceptionInitCamera(RuntimeException("camera session configure failed"))
                    }
                }, null)
            } catch (e: CameraAccessException) {
                catchExceptionInitCamera(e)
            }
        }

        /** Takes one still picture; the image reader hands it to the frame. */
        fun takePicture() {
            // Without an open session there is nothing to capture, and the tap is ignored.
            val device = cameraDevice ?: return
            val session = captureSession ?: return
            val reader = imageReader ?: return
            try {
                val request = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                    addTarget(reader.surface)
                    set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                }.build()
                // The repeating preview stops so the still capture isn't queued behind preview
                // frames; no new preview frames come until unlockFocus.
                session.stopRepeating()
                // No capture callback is set; the picture arrives through the image reader's
                // listener.
                session.capture(request, null, backgroundHandler)
            } catch (e: CameraAccessException) {
                catchExceptionInitCamera(e)
            }
        }

        /** Starts the preview again. */
        fun unlockFocus() {
            val session = captureSession ?: return
            val request = previewRequest ?: return
            try {
                // Repeats until takePicture stops it.
                session.setRepeatingRequest(request, null, backgroundHandler)
            } catch (e: CameraAccessException) {
                catchExceptionInitCamera(e)
            } catch (e: IllegalStateException) {
                // The session was closed meanwhile: the next open starts the preview.
            }
        }
    }

    /**
     * The frame list: each frame's thumbnail, the selected one fully drawn; a tap selects it.
     */
    inner class FrameAdapter : RecyclerView.Adapter<FrameAdapter.ViewHolder>() {

        val cells: MutableList<YLPhotoFrameCell> = mutableListOf()

        inner class ViewHolder(val binding: CellPhotoFrameBinding) : RecyclerView.ViewHolder(binding.root) {
            var cell: YLPhotoFrameCell? = null
            // Unselected frames are drawn at half opacity; a null value counts as unselected.
            val selectedObserver = Observer<Boolean> { selected ->
                binding.root.alpha = if (selected == true) 1f else 0.5f
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(CellPhotoFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = cells.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val cell = cells[position]
            val image = holder.binding.image
            // Each bind reloads the thumbnail into the reused image view.
            YLGlideSupport.with(image.context).loadWithDontTransform(cell.url, image)
            // The tap goes to the cell, which passes it to its callback.
            holder.binding.root.setOnClickListener { cell.onClick(it) }
            // A recycled row stops following the frame it showed before.
            holder.cell?.isSelected?.removeObserver(holder.selectedObserver)
            holder.cell = cell
            // Tied to the view's lifecycle, so observation ends with the view; the current value
            // arrives once the owner is started and sets the row's opacity.
            cell.isSelected.observe(viewLifecycleOwner, holder.selectedObserver)
        }
    }
}
