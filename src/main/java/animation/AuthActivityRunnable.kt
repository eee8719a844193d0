/*
 * Runs one step of swapping the activity's video output, chosen by variant. 0 pauses the player
 * and releases the shared GLSupport texture, 1 queues variant 2 on the multimedia view, and any
 * other value builds a new texture, attaches it to the player and resumes play.
 */
package animation

import android.graphics.SurfaceTexture
import android.view.Surface
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthActivity

class AuthActivityRunnable(val activity: YLAuthActivity, val variant: Int) : Runnable {
    override fun run() {
        when (variant) {
            0 -> {
                // テクスチャを解放する前に Player を止めておく
                activity.player?.playWhenReady = false
                val texture = YLAuthActivity.GLSupport.surfaceTexture
                texture?.release()
                // Cleared so the released texture is not reused.
                YLAuthActivity.GLSupport.surfaceTexture = null
            }
            1 -> {
                activity.binding.multimedia.queueEvent(AuthActivityRunnable(activity, 2))
            }
            else -> {
                val texture = SurfaceTexture(YLAuthActivity.GLSupport.createVideoTextureId())
                YLAuthActivity.GLSupport.surfaceTexture = texture
                activity.player?.setVideoSurface(Surface(texture))
                activity.player?.playWhenReady = true
            }
        }
    }
}
