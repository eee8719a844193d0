/*
 * Runs an ARCore screen that recognises images and plays a movie anchored on each recognised
 * image. The view model loads a list of contents. When the list arrives, configureSession
 * downloads each content image with Glide and adds it to the session's augmented-image database.
 * The fragment is also its own GLSurfaceView renderer: each onDrawFrame updates the session,
 * handles at most one tap, draws the camera background, and then calls updateAugmentedImages. That
 * method keeps augmentedImageMap, keyed by image index, in step with the clips that
 * movieClipManager creates, plays and releases.
 */
package li.yapp.sdk.features.ar.presentation.view

import android.net.Uri
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.ar.core.Anchor
import com.google.ar.core.AugmentedImage
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Camera
import com.google.ar.core.Config
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.google.ar.core.common.helpers.DisplayRotationHelper
import com.google.ar.core.common.helpers.TapHelper
import com.google.ar.core.common.rendering.BackgroundRenderer
import com.google.ar.core.exceptions.ImageInsufficientQualityException
import java.io.IOException
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.databinding.FragmentArcoreAugmentedImageBinding
import li.yapp.sdk.features.ar.data.YLARCoreAugmentedImageRemoteDataSource
import li.yapp.sdk.features.ar.data.YLARCoreAugmentedImageRepository
import li.yapp.sdk.features.ar.domain.usecase.YLARCoreAugmentedImageUseCase
import li.yapp.sdk.features.ar.presentation.YLMovieClipManager
import li.yapp.sdk.features.ar.presentation.viewmodel.YLARCoreAugmentedImageViewModel
import li.yapp.sdk.model.api.YLRetrofitModule
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.view.dialog.YLMessageDialog

/**
 * Acts as the view model's callback and as the GL renderer. The view model's callBack is set in
 * onActivityCreated and cleared in onDestroy, and the renderer methods run on the GL thread.
 */
class YLARCoreAugmentedImageFragment : YLARCoreBaseFragment(), YLARCoreAugmentedImageViewModel.CallBack, GLSurfaceView.Renderer {

    private lateinit var binding: FragmentArcoreAugmentedImageBinding

    /**
     * Builds the service, data source, repository, use case and factory by hand. It is null if the
     * fragment has no activity when first read, so every use goes through ?. Because this fragment
     * is the provider owner, later reads for the same owner return the same instance.
     */
    private val viewModel: YLARCoreAugmentedImageViewModel? by lazy {
        activity?.let { activity ->
            val ylService = YLRetrofitModule.provideYLService(activity.application)
            val ylarcaiRemoteDataSource = YLARCoreAugmentedImageRemoteDataSource(ylService)
            val ylarcaiRepository = YLARCoreAugmentedImageRepository(ylarcaiRemoteDataSource)
            val ylarcaiUseCase = YLARCoreAugmentedImageUseCase(ylarcaiRepository)
            val factory = YLARCoreAugmentedImageViewModel.Factory(ylarcaiUseCase)
            ViewModelProviders.of(this, factory).get(YLARCoreAugmentedImageViewModel::class.java)
        }
    }

    /**
     * Both helpers are created in onActivityCreated and stay null before that, so every call on
     * them is null-safe.
     */
    private var displayRotationHelper: DisplayRotationHelper? = null
    private var tapHelper: TapHelper? = null
    /**
     * Its GL objects are created in onSurfaceCreated, and its textureId is handed to the session
     * at the start of every frame.
     */
    private val backgroundRenderer = BackgroundRenderer()
    private val movieClipManager = YLMovieClipManager()
    /**
     * Holds one entry per image index that has a clip in movieClipManager. Each removal is paired
     * with movieClipManager.release(index), which keeps the two in step. It is only read and
     * written from onDrawFrame's call chain on the GL thread.
     */
    private val augmentedImageMap = HashMap<Int, AugmentedImageData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_arcore_augmented_image, container, false)

        val view = binding.root

        val surfaceView = binding.surfaceView
        // Keeping the EGL context on pause lets GL textures survive onPause. The config asks for
        // RGBA 8-8-8-8 with a 16-bit depth buffer and no stencil, and continuous mode redraws
        // every frame without requestRender.
        surfaceView.apply {
            preserveEGLContextOnPause = true
            setEGLContextClientVersion(2)
            setEGLConfigChooser(8, 8, 8, 8, 16, 0)
            setRenderer(this@YLARCoreAugmentedImageFragment)
            renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        viewModel?.apply {
            // The key matches the one written by newInstance. A missing argument leaves requestUrl
            // null.
            arguments?.let { arguments -> requestUrl = arguments.getString("BUNDLE_REQUEST_URL") }
            // Register the loaded images with the session once the contents arrive
            contents.observe(viewLifecycleOwner, Observer { _ -> this@YLARCoreAugmentedImageFragment.configureSession() })
            callBack = this@YLARCoreAugmentedImageFragment
        }
        binding.viewModel = viewModel

        displayRotationHelper = DisplayRotationHelper(context)

        // TapHelper queues touches on the UI thread. handleTap polls one queued tap per frame on
        // the GL thread.
        val tapHelper = TapHelper(context)
        this.tapHelper = tapHelper
        binding.surfaceView.setOnTouchListener(tapHelper)
    }

    /**
     * Releases every clip before detaching the callback, so no clip outlives the fragment.
     */
    override fun onDestroy() {
        movieClipManager.release()
        viewModel?.callBack = null
        super.onDestroy()
    }

    override fun onPause() {
        // Steps run only when a session exists. The GL surface is paused before the session, so no
        // frame calls update on a paused session. The movie is stopped in every case.
        val session = arSession
        if (session != null) {
            displayRotationHelper?.onPause()
            binding.surfaceView.onPause()
            session.pause()
        }

        // movie
        movieClipManager.stop()

        super.onPause()
    }

    override fun finish() {
        activity?.finish()
    }

    override fun reloadData() {
        viewModel?.reloadData()
    }

    override fun showReloadDataError(error: Throwable) {
        showError(error, R.string.common_message_no_data_found_error)
    }

    override fun sendScreen(screenName: String, id: String) {
        activity?.let { YLAnalytics.sendScreenTrackingForAR(it, screenName, id) }
    }

    /**
     * Runs on the GL thread after the context is created. If shader loading fails, an error is
     * shown and drawing still goes ahead each frame.
     */
    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f)

        // Prepare the rendering objects.
        // This involves reading shaders, so may throw an IOException.
        try {
            backgroundRenderer.createOnGlThread(context)
        } catch (e: IOException) {
            showError(e, R.string.arcore_message_can_not_use_camera)
        }
    }


    /**
     * Records the new size so updateSessionIfNeeded can adjust the session, and sets the viewport
     * to cover the whole surface.
     */
    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        displayRotationHelper?.onSurfaceChanged(width, height)
        GLES20.glViewport(0, 0, width, height)
    }

    /**
     * Does work only when the shouldConfigureSession flag is set, contents are non-empty, and both
     * a context and a session exist. In any other case nothing changes, so a later call can try
     * again. The flag is cleared as soon as the loads are started, not when they finish.
     */
    override fun configureSession() {
        val contents = viewModel?.contents?.value
        val context = this.context
        if (shouldConfigureSession && contents != null && contents.isNotEmpty() && context != null) {
            val session = arSession
            if (session != null) {
                val config = session.config
                // Reuses the database already in the config when there is one, so images added
                // earlier are kept.
                var database = config.augmentedImageDatabase
                if (database == null) {
                    database = AugmentedImageDatabase(session)
                }
                // These values are shared by all Glide callbacks. Each ready bitmap increments
                // addImageCount, whether the database accepts it or not. Example: with 3 contents
                // and the second rejected, the third callback brings the count to 3 ≥ 3, and the
                // list passed on holds one URL.
                val imageSize = contents.size
                val retryImageUrlList = ArrayList<String>()
                var addImageCount = 0
                for (content in contents) {
                    YLGlideSupport.with(context)
                        .loadWithDontTransform(content.imageUrl, object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                addImageCount++
                                try {
                                    // The image is named by its URL. updateAugmentedImages later
                                    // matches image.name against content.imageUrl. The session is
                                    // reconfigured after each add, so images become trackable one
                                    // by one as they arrive.
                                    database.addImage(content.imageUrl, resource)
                                    config.augmentedImageDatabase = database
                                    session.configure(config)
                                } catch (e: ImageInsufficientQualityException) {
                                    Log.d(TAG, "[addImage][error] error.message=" + e.message)
                                    // Images that ARCore rejects for low quality are collected for
                                    // the preview-only error dialog.
                                    retryImageUrlList.add(content.imageUrl)
                                }
                                if (addImageCount >= imageSize) {
                                    showInsufficientQualityError(retryImageUrlList)
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }
                shouldConfigureSession = false
            }
        }
    }

    /**
     * Uses autofocus. LATEST_CAMERA_IMAGE makes session.update return with the newest camera image
     * instead of blocking for a new one.
     */
    override fun getSessionConfiguration(session: Session): Config {
        val config = Config(session)
        config.focusMode = Config.FocusMode.AUTO
        config.updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
        return config
    }

    /**
     * The order matters: the texture is set before update, the tap is handled before drawing, and
     * the background is drawn even when camera tracking is paused. Nothing after the paused check
     * runs in that state.
     */
    override fun onDrawFrame(gl: GL10) {
        // Clear screen to notify driver it should not load any pixels from previous frame.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        // Until the base class provides a session, only the cleared screen is shown.
        val session = arSession ?: return

        // Notify ARCore session that the view size changed so that the perspective matrix and
        // the video background can be properly adjusted.
        displayRotationHelper?.updateSessionIfNeeded(session)

        try {
            session.setCameraTextureName(backgroundRenderer.textureId)

            val frame = session.update()
            val camera = frame.camera

            handleTap(frame, camera)

            // Draw background.
            backgroundRenderer.draw(frame)

            if (camera.trackingState == TrackingState.PAUSED) {
                return
            }

            val projectionMatrix = FloatArray(16)
            // Near and far clip planes are 0.1 and 100 in ARCore world units.
            camera.getProjectionMatrix(projectionMatrix, 0, 0.1f, 100.0f)

            val viewMatrix = FloatArray(16)
            camera.getViewMatrix(viewMatrix, 0)

            // Compute lighting from average intensity of the image.
            val colorCorrectionRgba = FloatArray(4)
            frame.lightEstimate.getColorCorrection(colorCorrectionRgba, 0)

            updateAugmentedImages(frame, projectionMatrix, viewMatrix)
        } catch (t: Throwable) {
            // Avoid crashing the application due to unhandled exceptions.
            t.message
        }

    }

    /**
     * Works in two passes. The first pass goes over the images updated this frame: it creates an
     * entry and clip for newly tracked images, refreshes timestamps, and releases images in any
     * other state. The second pass goes over the map: entries whose timestamp is older than 3000
     * ms are dropped, tracked images are played, and the rest are released.
     */
    private fun updateAugmentedImages(frame: Frame, projectionMatrix: FloatArray, viewMatrix: FloatArray) {
        frame.getUpdatedTrackables(AugmentedImage::class.java).forEach { image ->
            when {
                image.trackingState == TrackingState.TRACKING -> {     // Create a new anchor and the movie on GL thread
                    // A new index gets an anchor at the image centre. The map entry is created
                    // only when a content's imageUrl equals the database name given in
                    // configureSession. Recognition analytics are sent once per new entry.
                    if (!augmentedImageMap.containsKey(image.index)) {
                        val centerPoseAnchor = image.createAnchor(image.centerPose)

                        viewModel?.run {
                            val content = contents.value?.firstOrNull { image.name == it.imageUrl } ?: return@forEach

                            movieClipManager.createOnGlThread(image.index)

                            augmentedImageMap[image.index] = AugmentedImageData(
                                augmentedImage = image,
                                centerPoseAnchor = centerPoseAnchor,
                                movieUrl = content.dataLink,
                                analytics = content.analyticsList,
                                transitionUrl = content.metaDataUrl,
                                trackingTime = System.currentTimeMillis()
                            )

                            val analytics = content.analyticsList
                            val activity = activity ?: return@forEach
                            YLAnalytics.sendEventForArRecognition(activity, analytics.category, analytics.label)
                        }
                    } else {
                        // A known image still in view only refreshes its timestamp, which keeps it
                        // clear of the timeout.
                        val augmentedImageData = augmentedImageMap[image.index] ?: return@forEach
                        augmentedImageData.trackingTime = System.currentTimeMillis()
                    }
                }
                // A paused image keeps its entry and gets a fresh timestamp.
                image.trackingState == TrackingState.PAUSED -> {
                    if (augmentedImageMap.containsKey(image.index)) {
                        val augmentedImageData = augmentedImageMap[image.index] ?: return@forEach
                        augmentedImageData.trackingTime = System.currentTimeMillis()
                    }
                    return@forEach
                }
                else -> {
                    movieClipManager.release(image.index)
                    augmentedImageMap.remove(image.index)
                    return@forEach
                }
            }
        }

        for (index in augmentedImageMap.keys) {
            val augmentedImageData = augmentedImageMap[index] ?: continue

            val currentTime = System.currentTimeMillis()
            // Example: trackingTime 10 000 and now 13 001 gives 3 001 > 3000, so the clip is
            // released, and the method returns without visiting the remaining entries this frame.
            if (currentTime - augmentedImageData.trackingTime > 3000) {
                movieClipManager.release(index)
                augmentedImageMap.remove(index)
                return
            }

            // Get the current pose of an Anchor in world space. The Anchor pose is updated
            // during calls to session.update() as ARCore refines its estimate of the world.
            val augmentedImage = augmentedImageData.augmentedImage
            val centerPoseAnchor = augmentedImageData.centerPoseAnchor
            // Only a tracked image is drawn. The anchor, frame and both matrices let the clip
            // follow the image's pose.
            if (augmentedImage.trackingState == TrackingState.TRACKING) {
                val context = context ?: continue
                movieClipManager.play(
                    context,
                    augmentedImage.index,
                    augmentedImageData.movieUrl,
                    centerPoseAnchor,
                    frame,
                    augmentedImage,
                    viewMatrix,
                    projectionMatrix
                )
            } else {
                movieClipManager.release(augmentedImage.index)
                augmentedImageMap.remove(augmentedImage.index)
            }
        }

    }

    // Handle only one tap per frame, as taps are usually low frequency compared to frame rate.
    private fun handleTap(frame: Frame, camera: Camera) {
        val tap = tapHelper?.poll()
        // Taps are ignored unless the camera is tracking. Each hit's trackable anchors are
        // compared against every stored centre anchor.
        if (tap != null && camera.trackingState == TrackingState.TRACKING) {
            for (hit in frame.hitTest(tap)) {
                for (hitAnchor in hit.trackable.anchors) {
                    val augmentedImageData = augmentedImageMap.values.firstOrNull { hitAnchor == it.centerPoseAnchor }
                    // An empty transitionUrl makes the image ignore taps. The first match sends
                    // tap analytics and passes the URL to the hosting activity, and the following
                    // return stops any further hits. If the activity is not a YLARCoreActivity,
                    // the elvis return ends the method.
                    if (augmentedImageData != null && augmentedImageData.transitionUrl.isNotEmpty()) {
                        val analytics = augmentedImageData.analytics
                        activity?.let { YLAnalytics.sendEventForArTap(it, analytics.category, analytics.label) }
                        (activity as? YLARCoreActivity)?.finishActivity(augmentedImageData.transitionUrl) ?: return
                        return
                    }
                }
            }
        }
    }

    private fun showInsufficientQualityError(retryImageUrlList: ArrayList<String>) {
        // プレビューの場合のみエラーを表示する
        if (!YLApplication.isPreview(context) || retryImageUrlList.isEmpty()) return

        // The message is the base error text, followed by one line per rejected URL.
        var message = getString(R.string.arcore_message_insufficient_quality_error)
        for (retryImageUrl in retryImageUrlList) {
            // Only the second path segment is used. For example, a path of /images/photo.jpg
            // yields photo.jpg, which has fewer than seven dots and is kept whole.
            val uri = Uri.parse(retryImageUrl) ?: continue
            val pathSegments = uri.pathSegments
            // URLs with fewer than two path segments are left out of the message.
            if (pathSegments.size <= 1) continue

            var imageName = pathSegments[1]

            // Cut the name at the seventh dot counted from the end
            var dotIndex = imageName.length
            // Walks back over seven dots: each of the first six lookups steps one char before the
            // found dot so the next lastIndexOf finds an earlier dot, and the seventh keeps its
            // position, so the cut lands on that dot. With fewer than seven dots lastIndexOf
            // returns -1 and the name is kept whole.
            for (i in 0..6) {
                dotIndex = imageName.lastIndexOf(".", dotIndex)
                if (i < 6) {
                    dotIndex--
                }
            }
            if (dotIndex >= 0) {
                imageName = imageName.substring(0, dotIndex)
            }

            // Each name goes on its own line after a fixed prefix character.
            message += "\n\u30FB$imageName"
        }

        val okString = getString(android.R.string.ok)
        val messageDialog = YLMessageDialog.newInstance(message, okString)
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        messageDialog.show(childFragmentManager, "MessageDialog")
    }

    /**
     * Holds per-image state for one map entry. trackingTime is the only mutable field; it is
     * refreshed while the image is tracked or paused and checked against the 3000 ms timeout.
     * transitionUrl decides whether taps react, and movieUrl may be null when passed to play.
     */
    @Suppress("PropertyName")
    class AugmentedImageData(
        val augmentedImage: AugmentedImage,
        val centerPoseAnchor: Anchor,
        val movieUrl: YLLink?,
        val analytics: YLAnalyticsEvent,
        val transitionUrl: String,
        var trackingTime: Long
    )

    companion object {

        /**
         * Used as the log tag for database insertion failures.
         */
        val TAG: String = YLARCoreAugmentedImageFragment::class.java.simpleName

        /**
         * Stores requestUrl under the key that onActivityCreated reads into the view model.
         */
        fun newInstance(requestUrl: String): YLARCoreAugmentedImageFragment {
            val fragment = YLARCoreAugmentedImageFragment()

            val args = Bundle()
            args.putString("BUNDLE_REQUEST_URL", requestUrl)
            fragment.arguments = args

            return fragment
        }
    }
}
