/*
 * Keeps one video renderer per augmented-image index and drives it from the AR render loop.
 * createOnGlThread must run on the GL thread before anything else for an index; play then starts
 * or resumes the video, sets the model matrix from the anchor pose and draws a quad sized to the
 * image each frame. stop pauses without freeing anything. release frees renderers and drops them,
 * so a later createOnGlThread for the same index builds a new one.
 */
package li.yapp.sdk.features.ar.presentation

import android.annotation.TargetApi
import android.content.Context
import android.opengl.GLES20
import com.google.ar.core.Anchor
import com.google.ar.core.AugmentedImage
import com.google.ar.core.Frame
import com.google.ar.core.Pose
import li.yapp.sdk.model.gson.YLLink

@TargetApi(24)
class YLMovieClipManager {
    companion object

    /**
     * Keyed by augmented-image index, with at most one renderer per index.
     */
    private val renderers = HashMap<Int, YLMovieClipRenderer>()


    /**
     * Returns early when the index already has a renderer, so calling this every frame allocates
     * no extra textures.
     */
    fun createOnGlThread(augmentedImageIndex: Int) {
        val renderer: YLMovieClipRenderer?
        if (renderers.containsKey(augmentedImageIndex)) {
            return
        } else {
            val textures = IntArray(1)
            GLES20.glGenTextures(textures.size, textures, 0)
            renderer = YLMovieClipRenderer()
            renderer.createOnGlThread(textures[0])
            renderers[augmentedImageIndex] = renderer
        }
    }

    fun play(context: Context,
             index: Int,
             movieUrl: YLLink?,
             centerAnchor: Anchor,
             frame: Frame,
             augmentedImage: AugmentedImage,
             viewMatrix: FloatArray,
             projectionMatrix: FloatArray) {
        renderers[index]?.let {
            // Called every frame: the renderer loads the video only on its first play and
            // afterwards only sets playWhenReady.
            it.play(context = context, href = movieUrl?._href, type = movieUrl?._type)
            val centerPose = FloatArray(16)
            centerAnchor.pose.toMatrix(centerPose, 0)
            it.update(centerPose)
            // Image corners in the anchor's local frame at y = 0; e.g. extentX 0.2 and extentZ 0.1
            // give x = ±0.1 and z = ±0.05.
            val corners = arrayOf(
                Pose.makeTranslation(
                    -0.5f * augmentedImage.extentX,
                    0.0f,
                    -0.5f * augmentedImage.extentZ
                ),
                Pose.makeTranslation( 0.5f * augmentedImage.extentX,
                    0.0f,
                    -0.5f * augmentedImage.extentZ
                ),
                Pose.makeTranslation(
                    -0.5f * augmentedImage.extentX,
                    0.0f, 0.5f * augmentedImage.extentZ
                ),
                Pose.makeTranslation(
                    0.5f * augmentedImage.extentX,
                    0.0f, 0.5f * augmentedImage.extentZ)
            )

            // Flattened to 12 floats in the order (-x,-z), (+x,-z), (-x,+z), (+x,+z), which the
            // renderer's four-vertex triangle strip turns into two triangles covering the image.
            val quad = floatArrayOf(
                corners[0].tx(), corners[0].ty(), corners[0].tz(),
                corners[1].tx(), corners[1].ty(), corners[1].tz(),
                corners[2].tx(), corners[2].ty(), corners[2].tz(),
                corners[3].tx(), corners[3].ty(), corners[3].tz()
            )
            it.draw(frame, centerAnchor.pose, quad, viewMatrix, projectionMatrix)
        }
    }

    /**
     * The entry is removed even when no renderer exists for the index.
     */
    fun release(index: Int) {
        val renderer = renderers[index]
        renderer?.release()
        renderers.remove(index)
    }

    fun stop(index: Int) {
        renderers[index]?.stop()
    }

    fun stop() {
        renderers.forEach { _, renderer -> renderer.stop() }
    }

    fun release() {
        renderers.forEach { _, renderer -> renderer.release() }
        renderers.clear()
    }

}
