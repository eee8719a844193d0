/*
 * Renders a video on a quad in ARCore world space and makes pixels near a fixed green key colour
 * transparent. createOnGlThread wraps an external GL texture in a SurfaceTexture, builds the
 * vertex and texture-coordinate buffers and compiles the shader program, and it must run on the GL
 * thread before draw. ExoPlayer, started by play on the main dispatcher, decodes into that
 * SurfaceTexture. Its onFrameAvailable callback sets a flag that draw checks under a lock before
 * latching the frame. update sets the model matrix that draw combines with the camera view and
 * projection.
 */
package li.yapp.sdk.features.ar.presentation

import android.annotation.TargetApi
import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.util.Log
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.ar.core.Coordinates2d
import com.google.ar.core.Frame
import com.google.ar.core.Pose
import com.google.ar.core.common.rendering.ShaderUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import li.yapp.sdk.support.YLExoPlayer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * AR内に動画を再生するRenderer
 */
@TargetApi(24)
class YLMovieClipRenderer(
    private val externalScope: CoroutineScope = GlobalScope,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : SurfaceTexture.OnFrameAvailableListener {

    companion object {
        private val TAG: String = YLMovieClipRenderer::class.java.simpleName

        /**
         * Each quad vertex has x, y and z; draw passes this as the position attribute size.
         */
        private const val COORDS_PER_VERTEX = 3

        // Texture coordinate data.  Don't change this.
        private val TEX_COORDS = floatArrayOf(
            0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f
        )

        // コーナーから四角形を描画
        private val QUAD_COORDS = floatArrayOf(
            -1.0f, -1.0f, 0.0f, -1.0f, +1.0f, 0.0f,
            +1.0f, -1.0f, 0.0f, +1.0f, +1.0f, 0.0f
        )

        /**
         * Compiles one shader of the given GL type and returns its handle. On a failed compile it
         * logs the info log, deletes the shader and throws, so callers never receive handle 0.
         */
        internal fun loadGLShader(tag: String, type: Int, code: String): Int {
            var shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, code)
            GLES20.glCompileShader(shader)
            val compileStatus = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
            if (compileStatus[0] == 0) {
                Log.e(tag, "Error compiling shader: " + GLES20.glGetShaderInfoLog(shader))
                GLES20.glDeleteShader(shader)
                shader = 0
            }
            if (shader == 0) {
                throw RuntimeException("Error creating shader.")
            }
            return shader
        }
    }


    /**
     * Holds 4 vertices × 3 floats; filled from QUAD_COORDS at setup and overwritten with the
     * caller's quad on every draw.
     */
    private var quadBuffer: FloatBuffer? = null
    private var displayCoordsBuffer: FloatBuffer? = null
    /**
     * Texture coordinates fed to the shader. They start as TEX_COORDS and ARCore rewrites them
     * only when display geometry changes.
     */
    private var texCoordsBuffer: FloatBuffer? = null
    /**
     * Program, attribute and uniform handles stay 0 until createOnGlThread sets them.
     */
    private var program = 0
    private var positionAttrib = 0
    private var texCoordAttrib = 0
    private var mvpUniform = 0

    /**
     * Identity after createOnGlThread; update replaces it with pose × scale.
     */
    private val modelMatrix = FloatArray(16)
    private var textureId = -1
    private var player: SimpleExoPlayer? = null
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Set on the SurfaceTexture callback thread and cleared on the GL thread; both accesses hold
     * this object's lock.
     */
    private var frameAvailable = false

    fun createOnGlThread(textureId: Int) {
        // Wrap the given texture in a SurfaceTexture for the video frames.
        this.textureId = textureId
        surfaceTexture = SurfaceTexture(this.textureId).also {
            it.setOnFrameAvailableListener(this)
        }

        // 12 coordinates / 3 per vertex = 4 vertices.
        val numVertices = QUAD_COORDS.size / COORDS_PER_VERTEX
        // Direct native-order buffers are required by glVertexAttribPointer and ARCore's
        // coordinate transform; 12 floats × 32 bits / 8 = 48 bytes.
        val bbVertices = ByteBuffer.allocateDirect(QUAD_COORDS.size * java.lang.Float.SIZE / 8)
        bbVertices.order(ByteOrder.nativeOrder())
        quadBuffer = bbVertices.asFloatBuffer()
        quadBuffer?.let {
            it.put(QUAD_COORDS)
            // Rewinds so readers start at the first float.
            it.position(0)
        }

        // 4 vertices × 2 floats × 4 bytes = 32 bytes.
        val bbDisplayCoords = ByteBuffer.allocateDirect(numVertices * 2 * java.lang.Float.SIZE / 8)
        bbDisplayCoords.order(ByteOrder.nativeOrder())
        displayCoordsBuffer = bbDisplayCoords.asFloatBuffer()
        displayCoordsBuffer?.let {
            it.put(TEX_COORDS)
            it.position(0)
        }

        val bbTexCoordsTransformed =
            ByteBuffer.allocateDirect(numVertices * 2 * java.lang.Float.SIZE / 8)
        bbTexCoordsTransformed.order(ByteOrder.nativeOrder())
        texCoordsBuffer = bbTexCoordsTransformed.asFloatBuffer()
        texCoordsBuffer?.let {
            it.put(TEX_COORDS)
            it.position(0)
        }

        //動画をよりアルファチャンネルつきで見やすくするためにアルファチャンネルの無視を処理（色味の近い部分をアルファチャンネル分とみなす）
        val VERTEX_SHADER_SHADING_SOURCE = """
    uniform mat4 u_ModelViewProjection;

    attribute vec4 a_Position;
    attribute vec2 a_TexCoord;

    varying vec2 v_TexCoord;

    void main() {
       gl_Position = u_ModelViewProjection * vec4(a_Position.xyz, 1.0);
       v_TexCoord = a_TexCoord;
    }""".trimIndent()

        // Chroma key: d is the RGB distance from the key colour, from 0 to about 1.732. Alpha is 0
        // below edge0 = 0.4 × 0.8 = 0.32, 1 above 0.4 and smooth in between, so a distance of 0.36
        // gives alpha 0.5. samplerExternalOES needs the OES extension because the texture is fed
        // by a SurfaceTexture.
        val FRAGMENT_SHADER_SHADING_SOURCE = """
    #extension GL_OES_EGL_image_external : require

    precision mediump float;
    varying vec2 v_TexCoord;
    uniform samplerExternalOES sTexture;

    void main() {
        //TODO make this a uniform variable -  but this is the color of the background. 17ad2b
      vec3 keying_color = vec3(23.0f/255.0f, 173.0f/255.0f, 43.0f/255.0f);
      float thresh = 0.4f; // 0 - 1.732
      float slope = 0.2;
      vec3 input_color = texture2D(sTexture, v_TexCoord).rgb;
      float d = abs(length(abs(keying_color.rgb - input_color.rgb)));
      float edge0 = thresh * (1.0f - slope);
      float alpha = smoothstep(edge0,thresh,d);
      gl_FragColor = vec4(input_color, alpha);
    }""".trimIndent()

        val vertexShader = loadGLShader(TAG, GLES20.GL_VERTEX_SHADER,
            VERTEX_SHADER_SHADING_SOURCE
        )
        val fragmentShader = loadGLShader(TAG, GLES20.GL_FRAGMENT_SHADER,
            FRAGMENT_SHADER_SHADING_SOURCE
        )

        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        GLES20.glUseProgram(program)

        ShaderUtil.checkGLError(TAG, "Program creation")

        // Looked up by the names declared in the shader sources, so renaming a shader variable
        // means changing these strings.
        positionAttrib = GLES20.glGetAttribLocation(
            program,
            "a_Position"
        )
        texCoordAttrib = GLES20.glGetAttribLocation(
            program,
            "a_TexCoord"
        )
        mvpUniform = GLES20.glGetUniformLocation(
            program,
            "u_ModelViewProjection"
        )

        ShaderUtil.checkGLError(TAG, "Program parameters")

        Matrix.setIdentityM(modelMatrix, 0)
    }

    fun draw(
        frame: Frame,
        pose: Pose,
        quad: FloatArray,
        cameraView: FloatArray,
        cameraPerspective: FloatArray
    ) {
        val tmpPose = FloatArray(16)
        val modelView = FloatArray(16)
        val modelViewProjection = FloatArray(16)

        // External textures allow only clamp-to-edge wrapping; nearest filtering is used for both
        // minification and magnification.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)

        // Latches at most one new video frame per draw, and only after the listener reported one;
        // updateTexImage must run on the thread that owns the GL context.
        synchronized(this) {
            if (frameAvailable) {
                surfaceTexture?.updateTexImage()
                frameAvailable = false
            }
        }

        pose.toMatrix(tmpPose, 0)
        // MVP = projection × view × model, where model is whatever update last set.
        Matrix.multiplyMM(modelView, 0, cameraView, 0, modelMatrix, 0)
        Matrix.multiplyMM(modelViewProjection, 0, cameraPerspective, 0, modelView, 0)

        ShaderUtil.checkGLError(TAG, "Before draw")

        // Alpha blending lets the keyed-out pixels show what is already in the framebuffer.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)

        GLES20.glUseProgram(program)

        // Set the vertex positions.
        quadBuffer?.put(quad)
        // The caller's 12 floats fill the buffer exactly and would overflow it if longer;
        // rewinding lets GL read from the start.
        quadBuffer?.position(0)
        GLES20.glVertexAttribPointer(
            positionAttrib, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, quadBuffer
        )

        // Set the texture coordinates.
        if (frame.hasDisplayGeometryChanged()) {
            // When the display has not changed, texCoordsBuffer keeps its last values; before the
            // first change it still holds TEX_COORDS.
            frame.transformCoordinates2d(
                Coordinates2d.VIEW_NORMALIZED, displayCoordsBuffer,
                Coordinates2d.TEXTURE_NORMALIZED, texCoordsBuffer
            )
        }

        GLES20.glVertexAttribPointer(
            texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, texCoordsBuffer
        )

        // Enable vertex arrays
        GLES20.glEnableVertexAttribArray(positionAttrib)
        GLES20.glEnableVertexAttribArray(texCoordAttrib)

        GLES20.glUniformMatrix4fv(mvpUniform, 1, false, modelViewProjection, 0)

        // Draw the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        // Disable vertex arrays
        GLES20.glDisableVertexAttribArray(positionAttrib)
        // Disables the arrays again so later draws in the same GL context don't inherit these
        // attribute settings.
        GLES20.glDisableVertexAttribArray(texCoordAttrib)

        ShaderUtil.checkGLError(TAG, "Draw")
    }

    /**
     * Runs on whatever thread SurfaceTexture delivers callbacks on. Only the flag is set here, and
     * the texture update waits for the next draw.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        synchronized(this) { frameAvailable = true }
    }

    /**
     * The first call loads the video into the SurfaceTexture, and later calls only resume it.
     * Every player access is posted to mainDispatcher so ExoPlayer is used from one thread.
     */
    fun play(context: Context, href: String?, type: String?) {
        externalScope.launch(mainDispatcher) {
            player?.let {
                it.playWhenReady = true
            } ?: let {
                player = YLExoPlayer.loadVideo(context, surfaceTexture, href, type)
            }
        }
    }

    /**
     * The player is released asynchronously on mainDispatcher, while the SurfaceTexture is
     * released and nulled at once, so later draws skip updateTexImage.
     */
    fun release() {
        externalScope.launch(mainDispatcher) {
            player?.playWhenReady = false
            player?.release()
            player = null
        }

        surfaceTexture?.release()
        surfaceTexture = null
    }

    /**
     * Only pauses: the player and its position stay, so the next play resumes.
     */
    fun stop() {
        externalScope.launch(mainDispatcher) { player?.playWhenReady = false }
    }

    /**
     * Sets modelMatrix to the given matrix × a uniform scale. With the default 1.0 this is a plain
     * copy; 2.0 doubles the quad around the anchor origin.
     */
    fun update(modelMatrix: FloatArray, scaleFactor: Float = 1.0f) {
        val scaleMatrix = FloatArray(16)
        Matrix.setIdentityM(scaleMatrix, 0)
        // Entries 0, 5 and 10 are the diagonal of the column-major 4×4 matrix and scale x, y and
        // z.
        scaleMatrix[0] = scaleFactor
        scaleMatrix[5] = scaleFactor
        scaleMatrix[10] = scaleFactor
        Matrix.multiplyMM(this.modelMatrix, 0, modelMatrix, 0, scaleMatrix, 0)
    }
}
