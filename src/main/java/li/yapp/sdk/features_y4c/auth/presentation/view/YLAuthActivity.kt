package li.yapp.sdk.features_y4c.auth.presentation.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.webkit.MimeTypeMap

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.snackbar.Snackbar

import dagger.hilt.android.AndroidEntryPoint

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

import kotlin.jvm.internal.Ref
import kotlin.math.exp

import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget
import li.yapp.sdk.core.presentation.extension.makeActionSnackbar
import li.yapp.sdk.core.presentation.extension.makeNetworkWarningSnackbar
import li.yapp.sdk.databinding.ActivityAuthBinding
import li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel
import li.yapp.sdk.view.dialog.YLMessageDialog

/**
 * Hilt generates the Hilt_YLAuthActivity superclass named on the next line. The activity also acts
 * as the ViewModel's BackgroundCallback, set in onCreate and cleared in onDestroy.
 */
@AndroidEntryPoint
class YLAuthActivity : Hilt_YLAuthActivity(), YLAuthViewModel.BackgroundCallback {

    companion object Companion {
        private val TAG = YLAuthActivity::class.simpleName
    }

    /**
     * データバインディング
     */
    internal lateinit var binding: ActivityAuthBinding

    private var retryCount = 0

    /**
     * プレイヤーインスタンス. 動画が設定された場合のみセットされ、それ以外ではnullになる
     */
    internal var player: SimpleExoPlayer? = null

    /**
     * Index of the background image in front; the end of each pan moves it on to the next image,
     * which cycleAnimator fades in.
     */
    internal var imageIndex = 0

    /**
     * ViewModel
     */
    private val viewModel: YLAuthViewModel by viewModels()


    /**
     * Fades the front image in over one second by driving its alpha from 0 to 1. Either pan
     * animator starts it when that animator ends, right after it has queued the move of
     * imageInfoIndex to the next entry. Queued events run in order, so the alpha lands on the new
     * front image.
     */
    private val cycleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        addUpdateListener { animator ->
            val opacity = animator.animatedValue as Float
            // GLSupport fields are changed only through queueEvent here, so the change is applied
            // on the renderer thread between frames and not while draw() is reading the list.
            // getOrNull skips the update while imageInfoIndex is -1.
            binding.multimedia.queueEvent {
                GLSupport.imageInfo.getOrNull(GLSupport.imageInfoIndex)?.alpha = opacity
            }
        }
    }

    /**
     * Two identical 15-second pan animators that take turns. Each moves the front image's progress
     * (its horizontal pan position, see drawImageAt) from 0 to 1. When it ends, it advances to the
     * next entry, starts the fade and, through imageAnimatorListeners, starts the other animator.
     */
    private val imageAnimators = arrayOf(
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 15000
            interpolator = AccelerateDecelerateInterpolator()
            // Per-animator flag shared by the update and end listeners. False means the next
            // update is the first of a run, and that update forces the front image fully opaque;
            // onAnimationEnd resets the flag for the following run.
            val hasRestarted = Ref.BooleanRef()
            addUpdateListener { animator ->
                if (!hasRestarted.element) {
                    hasRestarted.element = true
                    binding.multimedia.queueEvent {
                        GLSupport.imageInfo.getOrNull(GLSupport.imageInfoIndex)?.alpha = 1f
                    }
                }
                // AccelerateDecelerateInterpolator eases the pan, so progress changes slowly near
                // 0 and 1 and fastest about 7.5 seconds in.
                val progress = animator.animatedValue as Float
                binding.multimedia.queueEvent {
                    GLSupport.imageInfo.getOrNull(GLSupport.imageInfoIndex)?.progress = progress
                }
                binding.multimedia.requestRender()
            }
            // This end listener is registered before the ones added in setBackground, so it runs
            // first. The index advances and the fade starts before the other pan animator is
            // started.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hasRestarted.element = false
                    // imageIndex is incremented on every pan end, and the imageInfoIndex setter
                    // wraps it. For example, with two entries, 3 becomes 3 % 2 = 1. Copying it
                    // into a local fixes the value that the queued lambda will apply.
                    val index = ++imageIndex
                    binding.multimedia.queueEvent { GLSupport.imageInfoIndex = index }
                    cycleAnimator.start()
                }
            })
        },
        ValueAnimator.ofFloat(0f, 1f).apply {
            // Same configuration as the first animator, but a separate instance with its own
            // hasRestarted flag, so the two can hand over to each other.
            duration = 15000
            interpolator = AccelerateDecelerateInterpolator()
            val hasRestarted = Ref.BooleanRef()
            addUpdateListener { animator ->
                if (!hasRestarted.element) {
                    hasRestarted.element = true
                    binding.multimedia.queueEvent {
                        GLSupport.imageInfo.getOrNull(GLSupport.imageInfoIndex)?.alpha = 1f
                    }
                }
                val progress = animator.animatedValue as Float
                binding.multimedia.queueEvent {
                    GLSupport.imageInfo.getOrNull(GLSupport.imageInfoIndex)?.progress = progress
                }
                binding.multimedia.requestRender()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hasRestarted.element = false
                    val index = ++imageIndex
                    binding.multimedia.queueEvent { GLSupport.imageInfoIndex = index }
                    cycleAnimator.start()
                }
            })
        }
    )

    /**
     * Listener i starts the other animator, so the pans loop 0, 1, 0, 1 and so on. These listeners
     * are attached only in setBackground(bitmap). removeAllListeners in onDestroy breaks the
     * chain.
     */
    private val imageAnimatorListeners: Array<AnimatorListenerAdapter> =
        arrayOf(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                imageAnimators[1].start()
            }
        }, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                imageAnimators[0].start()
            }
        })

    /**
     * Raises blurSigma from BLUR_MIN_SIGMA to BLUR_MAX_SIGMA over one second. The value is written
     * straight into GLSupport, and the next pass's computeGaussianWeights picks it up.
     */
    private val blurInAnimator = ValueAnimator.ofFloat(GLSupport.BLUR_MIN_SIGMA, GLSupport.BLUR_MAX_SIGMA).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        addUpdateListener { GLSupport.blurSigma = it.animatedValue as Float }
    }

    /**
     * Reverse of blurInAnimator: lowers blurSigma back to BLUR_MIN_SIGMA over one second.
     */
    private val blurOutAnimator = ValueAnimator.ofFloat(GLSupport.BLUR_MAX_SIGMA, GLSupport.BLUR_MIN_SIGMA).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        addUpdateListener { GLSupport.blurSigma = it.animatedValue as Float }
    }


    /**
     * GLSurfaceView calls these on its renderer thread with the EGL context current.
     * onSurfaceCreated runs after each context creation, including one that replaces a context
     * lost during a pause. onSurfaceChanged follows with the view size, then onDrawFrame runs for
     * every frame.
     */
    class Renderer : GLSurfaceView.Renderer {

        companion object {
            private val TAG = Renderer::class.simpleName
        }

        override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
            Log.d(TAG, "[onSurfaceCreated] gl=$gl, config=$config")
            // Rebuilds the programs and, when a bitmap is held, the image textures, because GL
            // objects from an earlier context are no longer valid.
            GLSupport.initGL()
        }

        override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
            Log.d(TAG, "[onSurfaceChanged] gl=$gl, width=$width, height=$height")
            // setImage and setVideoSize size their quads and framebuffers from the width and
            // height stored here.
            GLSupport.setViewPort(width, height)
        }

        override fun onDrawFrame(gl: GL10?) {
            GLSupport.draw()
        }
    }

    /**
     * Singleton holding all GL state for the background. Being an object, it outlives any single
     * activity instance, and release() resets it. Its GL calls need the renderer thread, which the
     * activity reaches through queueEvent or the Renderer callbacks.
     */
    object GLSupport {

        private val TAG = GLSupport::class.simpleName

        /**
         * Shared by both programs. It shifts every vertex horizontally by u_MovementX in clip
         * space, which is how images pan and how the video is centred, and passes texture
         * coordinates through unchanged.
         */
        private const val VERTEX_SHADER =
            "uniform float u_MovementX;\n" +
                    "attribute vec4 a_Position;\n" +
                    "attribute vec2 a_TexCoord;\n" +
                    "varying vec2 v_TexCoord;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    vec4 position = a_Position;\n" +
                    "    position.x = position.x + u_MovementX;\n" +
                    "    gl_Position = position;\n" +
                    "    v_TexCoord = a_TexCoord;\n" +
                    "}\n"

        /**
         * Range of the Gaussian sigma animated by the blur animators. startBlur and stopBlur
         * compare the current sigma with BLUR_THRESHOLD_SIGMA to decide whether the blur already
         * counts as on.
         */
        const val BLUR_MAX_SIGMA = 3.0f
        const val BLUR_MIN_SIGMA = 0.3f
        const val BLUR_THRESHOLD_SIGMA = 1.6f

        /**
         * One pass of a separable Gaussian blur. It samples the centre and four texels on each
         * side along u_BlurDirection, spaced u_Radius pixels apart in a u_Width by u_Height
         * texture, weighted by u_weights. Example: u_Radius 5 and u_Width 1080 give an xOffset of
         * 5/1080, about 0.0046, so the farthest tap is 20 pixels away. The alpha of the result is
         * replaced by u_Alpha.
         */
        private const val IMAGE_FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "\n" +
                    "uniform sampler2D u_ImageTexture;\n" +
                    "uniform int u_Width;\n" +
                    "uniform int u_Height;\n" +
                    "uniform float u_Alpha;\n" +
                    "uniform int u_Radius;\n" +
                    "uniform vec2 u_BlurDirection;" +
                    "uniform float u_weights[5];\n" +
                    "varying vec2 v_TexCoord;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    float xOffset = 1.0 / (float(u_Width) / float(u_Radius));\n" +
                    "    float yOffset = 1.0 / (float(u_Height) / float(u_Radius));\n" +
                    "\n" +
                    "    vec4 sum = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                    "    sum += texture2D(u_ImageTexture, v_TexCoord) * u_weights[0];\n" +
                    "    for (int i = 1; i < u_weights.length(); i++) {\n" +
                    "        sum += texture2D(u_ImageTexture, vec2(v_TexCoord.s - float(i) * xOffset * u_BlurDirection.x, v_TexCoord.t - float(i) * yOffset * u_BlurDirection.y)) * u_weights[i];\n" +
                    "        sum += texture2D(u_ImageTexture, vec2(v_TexCoord.s + float(i) * xOffset * u_BlurDirection.x, v_TexCoord.t + float(i) * yOffset * u_BlurDirection.y)) * u_weights[i];\n" +
                    "    }\n" +
                    "    sum.a = u_Alpha;\n" +
                    "\n" +
                    "    gl_FragColor = sum;\n" +
                    "}\n"

        /**
         * Same blur as the image shader, but it reads the SurfaceTexture's external OES texture,
         * which needs the GL_OES_EGL_image_external extension. It is used only for the first,
         * horizontal video pass.
         */
        private const val VIDEO_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "\n" +
                    "precision mediump float;\n" +
                    "\n" +
                    "uniform samplerExternalOES u_VideoTexture;\n" +
                    "uniform int u_Width;\n" +
                    "uniform int u_Height;\n" +
                    "uniform float u_Alpha;\n" +
                    "uniform int u_Radius;\n" +
                    "uniform vec2 u_BlurDirection;"+ "uniform float u_weights[5];\n" +
                    "varying vec2 v_TexCoord;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    float xOffset = 1.0 / (float(u_Width) / float(u_Radius));\n" +
                    "    float yOffset = 1.0 / (float(u_Height) / float(u_Radius));\n" +
                    "\n" +
                    "    vec4 sum = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                    "    sum += texture2D(u_VideoTexture, v_TexCoord) * u_weights[0];\n" +
                    "    for (int i = 1; i < u_weights.length(); i++) {\n" +
                    "        sum += texture2D(u_VideoTexture, vec2(v_TexCoord.s - float(i) * xOffset * u_BlurDirection.x, v_TexCoord.t - float(i) * yOffset * u_BlurDirection.y)) * u_weights[i];\n" +
                    "        sum += texture2D(u_VideoTexture, vec2(v_TexCoord.s + float(i) * xOffset * u_BlurDirection.x, v_TexCoord.t + float(i) * yOffset * u_BlurDirection.y)) * u_weights[i];\n" +
                    "    }\n" +
                    "    sum.a = u_Alpha;\n" +
                    "\n" +
                    "    gl_FragColor = sum;\n" +
                    "}\n"

        /**
         * State for one background entry. textureId holds the uploaded bitmap, while
         * offScreenTextureId and frameBufferId receive the horizontal pass. The resized sizes are
         * the bitmap scaled to the view height, and vertexWidth is that width in clip-space units.
         * The animators drive progress and alpha; the defaults of progress 1 and alpha 0 keep an
         * entry hidden until it becomes the front image.
         */
        data class ImageInfo(
            val textureId: Int = -1,
            var offScreenTextureId: Int = -1,
            var frameBufferId: Int = -1,
            val width: Int = 0,
            val height: Int = 0,
            var isHorizontal: Boolean = true,
            var resizedWidth: Int = 0,
            var resizedHeight: Int = 0,
            var vertexWidth: Float = 0f,
            var progress: Float = 1f,
            var alpha: Float = 0f,
        )

        /**
         * Video counterpart of ImageInfo. textureId is the external texture fed by the
         * SurfaceTexture, and the other ids are the offscreen target of the horizontal pass. The
         * sizes stay 0 until setVideoSize receives a non-zero video size.
         */
        data class VideoInfo(
            var textureId: Int = -1,
            var offScreenTextureId: Int = -1,
            var frameBufferId: Int = -1,
            var resizedWidth: Int = 0,
            var resizedHeight: Int = 0,
        )

        /**
         * Last bitmap passed to setImage, kept so that initGL can upload it again into a new GL
         * context; release() recycles it.
         */
        private var image: Bitmap? = null

        /**
         * Background entries drawn in rotation. setImage refills the list with two entries made
         * from the same bitmap, and imageVertexBuffers is kept at the same indices.
         */
        private val imageInfoList: MutableList<ImageInfo> = mutableListOf()
        val videoInfo: VideoInfo = VideoInfo()

        private var viewWidth: Int = 0
        private var viewHeight: Int = 0

        /**
         * Receives decoded video frames; while it is null, drawVideoFrame draws nothing. It is
         * replaced on each setBackground(videoUrl) and on resume, and released in onPause.
         */
        var surfaceTexture: SurfaceTexture? = null
        private var imageProgram = 0
        private var videoProgram = 0

        /**
         * One quad per entry in imageInfoList, at the same index. The single empty buffer is
         * replaced when setImage rebuilds the list.
         */
        private val imageVertexBuffers: MutableList<FloatBuffer> = mutableListOf(createBuffer(floatArrayOf()))
        /**
         * Texture coordinates in the vertex order used by every quad here (top-left, bottom-left,
         * top-right, bottom-right), drawn as a four-vertex triangle strip.
         */
        private val defaultTexCoords: FloatBuffer = createBuffer(
            floatArrayOf(
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f,
            ),
        )

        /**
         * Video quad, sized by setVideoSize. It stays empty until then, and drawVideoFrame returns
         * early while the resized size is 0.
         */
        private var videoVertices: FloatBuffer = createBuffer(floatArrayOf())
        /**
         * Full clip-space quad, used for the video's first pass and for the second pass of images
         * narrower than the view.
         */
        private val flippedVertices: FloatBuffer = createBuffer(
            floatArrayOf(
                -1.0f, 1.0f, 0.0f,
                -1.0f, -1.0f, 0.0f,
                1.0f, 1.0f, 0.0f,
                1.0f, -1.0f, 0.0f,
            ),
        )
        /**
         * defaultTexCoords mirrored in t. One pass of each two-pass draw uses these and the other
         * uses defaultTexCoords, so the vertical flip happens exactly once between source and
         * screen.
         */
        private val flippedTexCoords: FloatBuffer = createBuffer(
            floatArrayOf(
                0.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 1.0f,
                1.0f, 0.0f,
            ),
        )

        /**
         * Index of the front entry, or -1 when there are none. The setter wraps any value into
         * range; for example, 5 with two entries is stored as 1.
         */
        var imageInfoIndex = -1
            set(value) {
                field =
                    if (imageInfoList.isEmpty()) -1
                    else value % imageInfoList.size
            }

        /**
         * Exposes the same list under the read-only List type, for the animators' getOrNull
         * lookups.
         */
        val imageInfo: List<ImageInfo>
        get() {
            return imageInfoList
        }

        /**
         * Current blur strength. blurInAnimator and blurOutAnimator write it on the main thread,
         * and computeGaussianWeights reads it on every pass.
         */
        var blurSigma = BLUR_MIN_SIGMA
        private var blurWeightsBuffer = createBuffer(floatArrayOf())

        /**
         * Stores the surface size for later sizing and sets a viewport covering the whole surface.
         */
        fun setViewPort(width: Int, height: Int) {
            viewWidth = width
            viewHeight = height
            GLES20.glViewport(0, 0, viewWidth, viewHeight)
        }

        /**
         * Draws one frame: a black clear, alpha blending on, then the previous entry and the front
         * entry, then the video. Each layer is drawn as a horizontal pass into a framebuffer
         * followed by a vertical pass to the screen. The previous entry goes first so the
         * fading-in front entry blends over it. With two entries and front index 0, the previous
         * index is (2 + 0 - 1) % 2 = 1; adding the size first keeps the result non-negative.
         */
        fun draw() {
            GLES20.glClearColor(0f, 0f, 0f, 1.0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
            if (imageInfoIndex != -1) {
                drawImageAt((imageInfoList.size + imageInfoIndex - 1) % imageInfoList.size, true)
                drawImageAt((imageInfoList.size + imageInfoIndex - 1) % imageInfoList.size, false)
                drawImageAt(imageInfoIndex, true)
                drawImageAt(imageInfoIndex, false)
            }
            // The video comes after the images and is drawn with u_Alpha 1, so wherever its quad
            // lies it covers them.
            drawVideoFrame(true)
            drawVideoFrame(false)
            GLES20.glDisable(GLES20.GL_BLEND)
        }

        /**
         * Scales the video to the view height, then builds its quad and an offscreen framebuffer
         * whose texture has the scaled size. Example: a 1080x2280 view and a 1920x1080 video give
         * resizedWidth 2280 * 1920 / 1080 = 4053. videoSideWidth is then 4053 * 2 / 1080, about
         * 7.51, so the quad spans x from -1 to 6.51 before drawVideoFrame shifts it. A zero width
         * or height leaves everything unchanged.
         */
        fun setVideoSize(videoWidth: Int, videoHeight: Int) {
            if (videoWidth != 0 && videoHeight != 0) {
                videoInfo.resizedWidth = viewHeight * videoWidth / videoHeight
                videoInfo.resizedHeight = viewHeight

                val videoSideWidth = videoInfo.resizedWidth * 2.0f / viewWidth
                videoVertices = createBuffer(
                    floatArrayOf(
                        -1f, 1f, 0f,
                        -1f, -1f, 0f,
                        videoSideWidth - 1f, 1f, 0f,
                        videoSideWidth - 1f, -1f, 0f,
                    )
                )
                val frameBuffers = IntArray(1)
                val renderBuffers = IntArray(1)
                val textures = IntArray(1)
                GLES20.glGenFramebuffers(1, frameBuffers, 0)
                GLES20.glGenRenderbuffers(1, renderBuffers, 0)
                GLES20.glGenTextures(1, textures, 0)

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0])
                GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderBuffers[0])
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, videoInfo.resizedWidth, videoInfo.resizedHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[0], 0)

                // An incomplete framebuffer is only logged; the ids are stored either way.
                val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
                if(status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                    Log.e(TAG, "フレームバッファが利用できません: result=$status")
                }

                videoInfo.frameBufferId = frameBuffers[0]
                videoInfo.offScreenTextureId = textures[0]
            }
        }

        /**
         * Draws one pass of entry index, and skips entries with alpha 0 entirely. piggyback true
         * binds the entry's framebuffer, samples its bitmap texture, applies the pan offset and
         * blurs horizontally. piggyback false binds the screen, samples the offscreen result and
         * blurs vertically.
         */
        private fun drawImageAt(index: Int, piggyback: Boolean) {
            if (imageInfoList[index].alpha == 0f) {
                return
            }
            GLES20.glUseProgram(imageProgram)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glCullFace(GLES20.GL_CCW)
            // Weights are recomputed on every pass, so a blurSigma change made between frames
            // takes effect at once.
            blurWeightsBuffer = createBuffer(computeGaussianWeights())
            val blurDirectionBuffer: FloatBuffer
            if (piggyback) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, imageInfoList[index].frameBufferId)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageInfoList[index].textureId)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
                blurDirectionBuffer = createBuffer(floatArrayOf(1f, 0f))
            } else {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageInfoList[index].offScreenTextureId)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
                blurDirectionBuffer = createBuffer(floatArrayOf(0f, 1f))
            }

            val movementXHandle = GLES20.glGetUniformLocation(imageProgram, "u_MovementX")
            val widthHandle = GLES20.glGetUniformLocation(imageProgram, "u_Width")
            val heightHandle = GLES20.glGetUniformLocation(imageProgram, "u_Height")
            val alpha = GLES20.glGetUniformLocation(imageProgram, "u_Alpha")
            val radius = GLES20.glGetUniformLocation(imageProgram, "u_Radius")
            val blurDirection = GLES20.glGetUniformLocation(imageProgram, "u_BlurDirection")
            val weights = GLES20.glGetUniformLocation(imageProgram, "u_weights")
            val positionHandle = GLES20.glGetAttribLocation(imageProgram, "a_Position")
            val texCoordHandle = GLES20.glGetAttribLocation(imageProgram, "a_TexCoord")

            GLES20.glEnableVertexAttribArray(positionHandle)
            GLES20.glEnableVertexAttribArray(texCoordHandle)
            // An entry narrower than the view (vertexWidth < 2) is centred, and a wider one pans
            // left as progress grows. Example: vertexWidth 1.5 gives 0.25, so the quad spans -0.75
            // to 0.75. vertexWidth 3 gives 0 at progress 0 and -1 at progress 1. That moves the
            // quad from -1..2 to -2..1, so its right edge ends on the screen's right edge.
            val movementX =
                if (imageInfoList[index].vertexWidth < 2f) {
                    (2f - imageInfoList[index].vertexWidth) / 2f
                } else {
                    -(imageInfoList[index].vertexWidth - 2f) * imageInfoList[index].progress
                }

            // The pan offset is used only in the first pass. The second pass draws the offscreen
            // result without it, over the entry's own quad for wide entries and over the
            // full-screen quad otherwise.
            if (piggyback) {
                GLES20.glUniform1f(movementXHandle, movementX)
                GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, flippedTexCoords)
                GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, imageVertexBuffers[index])
            } else {
                GLES20.glUniform1f(movementXHandle, 0f)
                GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, defaultTexCoords)
                if (imageInfoList[index].isHorizontal) {
                    GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, imageVertexBuffers[index])
                } else {
                    GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, flippedVertices)
                }
            }
            // Blur spacing is measured in the entry's scaled size with a fixed radius of 5 pixels
            // per tap, and five weights fill u_weights[5].
            GLES20.glUniform1i(widthHandle, imageInfoList[index].resizedWidth)
            GLES20.glUniform1i(heightHandle, imageInfoList[index].resizedHeight)
            GLES20.glUniform1f(alpha, imageInfoList[index].alpha)
            GLES20.glUniform1i(radius, 5)
            GLES20.glUniform2fv(blurDirection, 1, blurDirectionBuffer)
            GLES20.glUniform1fv(weights, 5, blurWeightsBuffer)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

            GLES20.glDisableVertexAttribArray(positionHandle)
            GLES20.glDisableVertexAttribArray(texCoordHandle)
        }

        /**
         * Works in two passes like drawImageAt. The first pass samples the external video texture
         * with videoProgram into videoInfo's framebuffer at the scaled size. The second reads that
         * result with imageProgram onto the screen at the view size. It returns early when there
         * is no SurfaceTexture or when setVideoSize has not yet set a size.
         */
        private fun drawVideoFrame(piggyback: Boolean) {
            surfaceTexture?.let {
                if (videoInfo.resizedWidth == 0 || videoInfo.resizedHeight == 0) {
                    return
                }

                val fboId: Int
                val width: Int
                val height: Int
                val programId: Int
                val textureType: Int
                val textureId: Int
                val movementX: Float
                val blurDirectionBuffer: FloatBuffer
                val uniformName: String
                val texCoords: FloatBuffer
                val vertices: FloatBuffer
                if (piggyback) {
                    fboId = videoInfo.frameBufferId
                    width = videoInfo.resizedWidth
                    height = videoInfo.resizedHeight
                    programId = videoProgram
                    textureType = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
                    textureId = videoInfo.textureId
                    movementX = 0f
                    blurDirectionBuffer = createBuffer(floatArrayOf(1f, 0f))
                    uniformName = "u_VideoTexture"
                    texCoords = flippedTexCoords
                    vertices = flippedVertices
                } else {
                    fboId = 0
                    width = viewWidth
                    height = viewHeight
                    programId = imageProgram
                    textureType = GLES20.GL_TEXTURE_2D
                    textureId = videoInfo.offScreenTextureId
                    // Centres the quad, whose clip-space width is 2 * resizedWidth / viewWidth.
                    // Example: 4053 wide on a 1080 view gives -(3.753 - 1) = -2.753, which moves
                    // the quad from -1..6.506 to about -3.753..3.753.
                    movementX = -(videoInfo.resizedWidth / viewWidth.toFloat() - 1f)
                    blurDirectionBuffer = createBuffer(floatArrayOf(0f, 1f))
                    uniformName = "u_ImageTexture"
                    texCoords = defaultTexCoords
                    vertices = videoVertices
                }
                // The viewport follows the target: the scaled video size for the framebuffer and
                // the view size for the screen. The second pass therefore leaves the viewport at
                // view size for the next frame's image passes.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId)
                GLES20.glViewport(0, 0, width, height)
                GLES20.glUseProgram(programId)
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
                GLES20.glBindTexture(textureType, textureId)
                // Latches the newest decoded frame into the external texture. SurfaceTexture
                // requires this on the thread that owns its GL context, which here is the renderer
                // thread.
                it.updateTexImage()
                GLES20.glCullFace(GLES20.GL_CCW)

                blurWeightsBuffer = createBuffer(computeGaussianWeights())
                val movementXHandle = GLES20.glGetUniformLocation(programId, "u_MovementX")
                val samplerHandle = GLES20.glGetUniformLocation(programId, uniformName)
                val widthHandle = GLES20.glGetUniformLocation(programId, "u_Width")
                val heightHandle = GLES20.glGetUniformLocation(programId, "u_Height")
                val alpha = GLES20.glGetUniformLocation(programId, "u_Alpha")
                val radius = GLES20.glGetUniformLocation(programId, "u_Radius")
                val blurDirection = GLES20.glGetUniformLocation(programId, "u_BlurDirection")
                val weights = GLES20.glGetUniformLocation(programId, "u_weights")
                val positionHandle = GLES20.glGetAttribLocation(programId, "a_Position")
                val texCoordHandle = GLES20.glGetAttribLocation(programId, "a_TexCoord")

                GLES20.glEnableVertexAttribArray(positionHandle)
                GLES20.glEnableVertexAttribArray(texCoordHandle)
                GLES20.glUniform1f(movementXHandle, movementX)
                // The sampler reads texture unit 1, matching the glActiveTexture call above.
                GLES20.glUniform1i(samplerHandle, 1)
                GLES20.glUniform1i(widthHandle, videoInfo.resizedWidth)
                GLES20.glUniform1i(heightHandle, videoInfo.resizedHeight)
                GLES20.glUniform1f(alpha, 1f)
                GLES20.glUniform1i(radius, 5)
                GLES20.glUniform2fv(blurDirection, 1, blurDirectionBuffer)
                GLES20.glUniform1fv(weights, 5, blurWeightsBuffer)
                GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords)
                GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertices)
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

                GLES20.glDisableVertexAttribArray(positionHandle)
                GLES20.glDisableVertexAttribArray(texCoordHandle)
            }
        }

        /**
         * Generates a texture name for the SurfaceTexture to fill and records it in videoInfo.
         * Both callers run it inside queueEvent, so a context is current.
         */
        fun createVideoTextureId(): Int {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            videoInfo.textureId = textures[0]
            return textures[0]
        }

        /**
         * Uploads the bitmap twice into two new textures and appends one entry per texture, each
         * with the bitmap's size. The first entry is made visible at pan start (progress 0, alpha
         * 1) and becomes the front entry. The second keeps alpha 0 until it is faded in.
         */
        private fun createImageTextureId(bitmap: Bitmap) {
            Log.d(TAG, "[createImageTextureId] bitmap=$bitmap")
            val list = mutableListOf<ImageInfo>()
            val textures = IntArray(2)
            GLES20.glGenTextures(2, textures, 0)
            repeat(2) { index ->
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[index])
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
                list.add(
                    ImageInfo(
                        textureId = textures[index],
                        width = bitmap.width,
                        height = bitmap.height,
                    ),
                )
            }
            imageInfoList.addAll(list)
            if (imageInfoList.isNotEmpty()) {
                imageInfoList[0].progress = 0f
                imageInfoList[0].alpha = 1f
            }
            imageInfoIndex = 0
        }

        /**
         * Compiles one shader and returns its handle. When the queried value equals one of the two
         * checked error codes, it logs the info log and returns 0.
         */
        private fun compileShader(type: Int, source: String): Int {
            var shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val result = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_SHADER_SOURCE_LENGTH, result, 0)
            if (result[0] == GLES20.GL_INVALID_VALUE || result[0] == GLES20.GL_INVALID_OPERATION) {
                Log.e(TAG, "[compileShader] shader info log=${GLES20.glGetShaderInfoLog(shader)}")
                shader = 0
            }
            return shader
        }

        /**
         * Links the two shaders into a program, following the same 0-on-error convention as
         * compileShader but based on the link status.
         */
        private fun createProgram(vertexShader: Int, fragmentShader: Int): Int {
            var program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            GLES20.glLinkProgram(program)
            val result = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, result, 0)
            if (result[0] == GLES20.GL_INVALID_VALUE || result[0] == GLES20.GL_INVALID_OPERATION) {
                Log.e(TAG, "[createProgram] program info log=${GLES20.glGetProgramInfoLog(program)}")
                program = 0
            }
            return program
        }

        /**
         * Wraps the floats in a direct, native-order buffer, as glVertexAttribPointer and
         * glUniform*fv need. The position is reset to 0 so GL reads from the first value.
         */
        private fun createBuffer(array: FloatArray): FloatBuffer {
            Log.d(TAG, "[createBuffer] array=$array")
            val buffer = ByteBuffer.allocateDirect(array.size * Float.SIZE_BYTES)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .apply {
                    put(array)
                    position(0)
                }
            return buffer
        }

        /**
         * Computes five Gaussian weights for distances 0 to 4, normalised so the centre plus both
         * mirrored sides sum to 1 (side weights count twice). Example: sigma 3 gives relative
         * values 1, 0.946, 0.801, 0.607 and 0.411, for a total of 1 + 2 * 2.765 = 6.53, so the
         * centre weight is about 0.153. Sigma 0.3 gives a first side weight of about 0.004 of the
         * centre, which is close to no blur. The 1/sqrt(2 pi sigma^2) factor cancels out in the
         * normalisation.
         */
        private fun computeGaussianWeights(): FloatArray {
            val result = FloatArray(5)
            var total = 0f
            for (i in 0 until 5) {
                val real = Math.sqrt((2.0f * 3.141592f * blurSigma * blurSigma).toDouble()).toFloat()
                val gaussianValue = exp((-i * i / (2.0f * blurSigma * blurSigma)).toDouble()).toFloat() / real
                result[i] = gaussianValue
                total += if (i == 0) gaussianValue else gaussianValue * 2f
            }
            for (i in 0 until 5) {
                result[i] /= total
            }
            return result
        }

        /**
         * Compiles the shaders and links an image program and a video program that share the
         * vertex shader. It then deletes the shader objects, which GL keeps alive while they are
         * attached. When a bitmap is held, it is set again so its textures exist in the new
         * context.
         */
        fun initGL() {
            val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER)
            val imageFragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, IMAGE_FRAGMENT_SHADER)
            val videoFragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, VIDEO_FRAGMENT_SHADER)
            val imageProgram = createProgram(vertexShader = vertexShader, fragmentShader = imageFragmentShader)
            val videoProgram = createProgram(vertexShader = vertexShader, fragmentShader = videoFragmentShader)

            this.imageProgram = imageProgram
            this.videoProgram = videoProgram

            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(imageFragmentShader)
            GLES20.glDeleteShader(videoFragmentShader)

            image?.let {
                setImage(it)
            }
        }

        /**
         * Deletes the programs, framebuffers and textures, empties the entry list, and resets
         * imageInfoIndex to -1 and videoInfo.textureId. It also recycles and drops the held
         * bitmap, so a later initGL has nothing to upload.
         */
        fun release() {
            imageInfoList.forEach { info ->
                GLES20.glDeleteProgram(imageProgram)
                GLES20.glDeleteFramebuffers(1, intArrayOf(info.frameBufferId), 0)
                GLES20.glDeleteTextures(1, intArrayOf(info.textureId), 0)
                GLES20.glDeleteTextures(1, intArrayOf(info.offScreenTextureId), 0)
            }
            GLES20.glDeleteProgram(videoProgram)
            imageProgram = 0
            imageInfoList.clear()
            imageInfoIndex = -1

            videoInfo.textureId = -1

            image?.recycle()
            image = null
        }

        /**
         * Replaces all entries with two built from bitmap, then sizes each to the view height and
         * gives it a quad and an offscreen framebuffer. It relies on viewWidth and viewHeight from
         * setViewPort and runs on the renderer thread.
         */
        fun setImage(bitmap: Bitmap) {
            Log.d(TAG, "[setImage] bitmap=$bitmap")
            image = bitmap

            // imageInfoListをクリアしておく
            imageInfoList.clear()

            createImageTextureId(bitmap)

            imageVertexBuffers.clear()
            for (info in imageInfoList) {
                // Example: a 1600x900 bitmap on a 1080x2280 view gives resizedWidth 2280 * 1600 /
                // 900 = 4053, which is wide, with a vertexWidth of about 7.51. A 600x1600 bitmap
                // gives 855, narrower than 1080, so isHorizontal is false and vertexWidth is about
                // 1.58.
                val resizedWidth = viewHeight * info.width / info.height
                info.isHorizontal = resizedWidth >= viewWidth
                info.resizedWidth = resizedWidth
                info.resizedHeight = viewHeight
                info.vertexWidth = resizedWidth * 2.0f / viewWidth

                imageVertexBuffers.add(
                    createBuffer(
                        floatArrayOf(
                            -1.0f, 1.0f, 0f,
                            -1.0f, -1.0f, 0f,
                            info.vertexWidth - 1.0f, 1.0f, 0f,
                            info.vertexWidth - 1.0f, -1.0f, 0f,
                        ),
                    ),
                )

                val frameWidth = info.resizedWidth
                val frameHeight = info.resizedHeight
                val frameBuffers = IntArray(1)
                val renderBuffers = IntArray(1)
                val textures = IntArray(1)
                GLES20.glGenFramebuffers(1, frameBuffers, 0)
                GLES20.glGenRenderbuffers(1, renderBuffers, 0)
                GLES20.glGenTextures(1, textures, 0)

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0])
                GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderBuffers[0])
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
                // Wide entries get an offscreen texture of their scaled size; narrower ones get a
                // texture of the view size.
                if (info.isHorizontal) {
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, frameWidth, frameHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
                } else {
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, viewWidth, viewHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
                }
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[0], 0)

                val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
                if(status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                    Log.e(TAG, "フレームバッファが利用できません: result=$status")
                }

                info.frameBufferId = frameBuffers[0]
                info.offScreenTextureId = textures[0]
            }

            val step = if (viewWidth < viewHeight) {
                viewWidth / 100
            } else {
                viewHeight / 100
            }
        }
    }

    /**
     * Ends the activity with RESULT_OK for the activity that started it.
     */
    override fun finishLogin() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Binds the layout, connects the ViewModel in both directions, sets up the GL view, places the
     * login fragment and asks the ViewModel to reload its data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "[onCreate] savedInstanceState=$savedInstanceState")

        // databinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)

        viewModel.backgroundCallback = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // The GLES version must be set before setRenderer, which starts the renderer thread. The
        // render mode is left at its default of continuous rendering.
        binding.multimedia.setEGLContextClientVersion(2)
        binding.multimedia.setRenderer(Renderer())

        with(YLAuthFragment.newInstance()) {
            supportFragmentManager.commit {
                replace(R.id.login, this@with)
            }
        }

        viewModel.reloadData()
    }

    /**
     * Removing listeners first stops a cancel from firing onAnimationEnd handlers that would
     * advance the image and start the next pan. Paused animators are then cancelled and the player
     * and GL state released. Finally the callback is cleared, so the ViewModel, which can outlive
     * the activity, no longer calls into it.
     */
    override fun onDestroy() {
        super.onDestroy()

        imageAnimators.forEach {
            it.removeAllListeners()
            if (it.isPaused) {
                it.cancel()
            }
        }
        if (cycleAnimator.isPaused) {
            cycleAnimator.cancel()
        }
        if (blurInAnimator.isPaused) {
            blurInAnimator.cancel()
        }
        if (blurOutAnimator.isPaused) {
            blurOutAnimator.cancel()
        }

        player?.release()
        player = null
        GLSupport.release()

        viewModel.backgroundCallback = null
    }

    /**
     * Pauses the GL view, whose context may be lost. Only running animators are paused, so
     * onResume can tell which ones to resume. Release of the SurfaceTexture is queued, and
     * onResume creates a new one.
     */
    override fun onPause() {
        super.onPause()
        binding.multimedia.onPause()
        imageAnimators.forEach {
            if (it.isRunning) {
                it.pause()
            }
        }
        if (cycleAnimator.isRunning) {
            cycleAnimator.pause()
        }
        if (blurInAnimator.isRunning) {
            blurInAnimator.pause()
        }
        if (blurOutAnimator.isRunning) {
            blurOutAnimator.pause()
        }
        binding.multimedia.queueEvent {
            GLSupport.surfaceTexture?.setOnFrameAvailableListener(null)
            GLSupport.surfaceTexture?.release()
            GLSupport.surfaceTexture = null
        }
    }


    /**
     * Resumes whatever onPause paused, re-attaches the video surface and shows a pending network
     * warning once.
     */
    override fun onResume() {
        super.onResume()
        binding.multimedia.onResume()
        imageAnimators.forEach {
            if (it.isPaused) {
                it.resume()
            }
        }
        if (cycleAnimator.isPaused) {
            cycleAnimator.resume()
        }
        if (blurInAnimator.isPaused) {
            blurInAnimator.resume()
        }
        if (blurOutAnimator.isPaused) {
            blurOutAnimator.resume()
        }
        Handler().post {
            // Re-attach the video output to a new texture after the GL context was recreated
            val player = player ?: return@post
            binding.multimedia.queueEvent {
                val surfaceTexture = SurfaceTexture(GLSupport.createVideoTextureId())
                GLSupport.surfaceTexture = surfaceTexture
                player.setVideoSurface(Surface(surfaceTexture))
                // resizedHeight equals viewHeight, so while the view height is unchanged, passing
                // the stored scaled size yields the same width. The call then only rebuilds the
                // quad and framebuffer for the new context.
                GLSupport.setVideoSize(GLSupport.videoInfo.resizedWidth, GLSupport.videoInfo.resizedHeight)
            }
        }

        // 通信状態不良の結果を取得
        val yLApplication = application as? YLApplication
        if(yLApplication != null && yLApplication.isTabbarWarning) {
            // 再表示しない様にする
            yLApplication.isTabbarWarning = false

            // スナックバー表示
            var snackbar : Snackbar? = null
            // The snackbar variable is declared before it is assigned, so the action lambda can
            // dismiss the snackbar it belongs to.
            snackbar = makeNetworkWarningSnackbar(yLApplication, binding.root, SnackbarWarningTarget.TAB_BAR) {
                snackbar?.dismiss()
            }
            snackbar?.show()
        }
    }

    /**
     * Analytics callbacks from the ViewModel; each passes the category or screen name through
     * unchanged.
     */
    override fun sendLoginEvent(category: String) {
        Log.d(TAG, "[sendLoginEvent] category=$category")
        YLAnalytics.sendEventForAuthLogin(this, category, null)
    }

    override fun sendResetEmailEvent(category: String) {
        Log.d(TAG, "[sendForgetEvent] category=$category")
        YLAnalytics.sendEventForAuthResetPassword(this, category, null)
    }

    override fun sendScreenName(screenName: String, label: String) {
        YLAnalytics.sendScreenTrackingForAuth(this, screenName, label)
    }

    /**
     * Shows the GL view and the mask, queues setImage on the renderer thread, links the two pan
     * animators so each starts the other, and starts the first. setImage is queued before the
     * animator starts, so the first progress updates reach entries that already exist.
     */
    override fun setBackground(bitmap: Bitmap) {
        Log.d(TAG, "[setBackground] bitmap=$bitmap")
        binding.multimedia.visibility = View.VISIBLE
        binding.mask.visibility = View.VISIBLE
        binding.multimedia.queueEvent { GLSupport.setImage(bitmap) }
        imageAnimators.forEachIndexed { index, animator ->
            animator.addListener(imageAnimatorListeners[index])
        }
        imageAnimators[0].start()
    }

    /**
     * Plays the URL as a muted, endlessly repeating video into a SurfaceTexture on the GL view.
     * The MIME type comes from the URL's file extension, with the shown fallback when none is
     * known. The player and texture are created inside queueEvent, on the renderer thread, after
     * any earlier player is released.
     */
    override fun setBackground(videoUrl: String) {
        Log.d(TAG, "[setBackground] videoUrl=$videoUrl")
        val extension = MimeTypeMap.getFileExtensionFromUrl(videoUrl)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/json"
        binding.multimedia.visibility = View.VISIBLE
        binding.mask.visibility = View.VISIBLE
        binding.multimedia.queueEvent {
            // Create the Player object
            player?.release()
            player = SimpleExoPlayer.Builder(this).build().apply {
                volume = 0f
                setMediaItem(MediaItem.Builder().setUri(videoUrl).setMimeType(mimeType).build())
                prepare()
                playWhenReady = true
                repeatMode = Player.REPEAT_MODE_ONE
                addListener(object : Player.Listener {

                    override fun onIsLoadingChanged(isLoading: Boolean) {
                        onLoadingChanged(isLoading)
                    }

                    // Only when playback is wanted does it queue the current video format's size
                    // to setVideoSize, which builds the quad and framebuffer; until then
                    // drawVideoFrame skips.
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        if (!playWhenReady) {
                            return
                        }
                        this@apply.videoFormat?.let { format ->
                            binding.multimedia.queueEvent {
                                GLSupport.setVideoSize(format.width, format.height)
                            }
                        }
                    }
                })
            }

            // Create Surface Texture
            val surfaceTexture = SurfaceTexture(GLSupport.createVideoTextureId())
            GLSupport.surfaceTexture = surfaceTexture
            player?.setVideoSurface(Surface(surfaceTexture))
        }
    }

    /**
     * Starts blurring unless sigma is already above 1.6. Any running blur animation is cancelled,
     * and the blur always restarts from BLUR_MIN_SIGMA. For example, at sigma 1.0 during a
     * blur-out, sigma jumps to 0.3 and then rises to 3.0 over one second.
     */
    override fun startBlur() {
        if (GLSupport.blurSigma > GLSupport.BLUR_THRESHOLD_SIGMA) {
            return
        }
        blurOutAnimator.cancel()
        blurInAnimator.cancel()
        blurInAnimator.start()
    }

    /**
     * Mirror of startBlur: it does nothing at or below 1.6 and otherwise restarts the fade from
     * 3.0 down to 0.3.
     */
    override fun stopBlur() {
        if (GLSupport.blurSigma <= GLSupport.BLUR_THRESHOLD_SIGMA) {
            return
        }
        blurInAnimator.cancel()
        blurOutAnimator.cancel()
        blurOutAnimator.start()
    }

    /**
     * Shows a snackbar whose action runs onClick.
     */
    override fun showSnackBar(messageId: Int, actionTextId: Int, onClick: () -> Unit) {
        Log.d(TAG, "[showSnackBar] messageId=$messageId")
        makeActionSnackbar(binding.root, messageId, actionTextId) { onClick() }.show()
    }

    /**
     * Shows a message dialog with an OK button, built from string resources.
     */
    override fun showDialog(titleId: Int, messageId: Int) {
        val titleStr = getString(titleId)
        val messageStr = getString(messageId)
        val okStr = getString(android.R.string.ok)
        YLMessageDialog.newInstance(titleStr, messageStr, okStr).show(supportFragmentManager, "")
    }
}
