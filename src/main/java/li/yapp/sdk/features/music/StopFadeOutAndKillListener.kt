/*
 * When a fade-out animation ends, stops playback through the session callback, detaches the
 * controller callback, removes the foreground notification and stops the service, in that order.
 */
package li.yapp.sdk.features.music

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class StopFadeOutAndKillListener(
        private val callback: YLMusicService.MediaSessionCallback,
        private val service: YLMusicService
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        callback.onStop()
        service.mediaSession?.controller?.unregisterCallback(service.mediaControllerCallback)
        service.stopForeground(true)
        service.stopSelf()
    }
}
