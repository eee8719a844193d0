/*
 * Glide target that waits for a bitmap, sets it as the notification's large icon and posts the
 * notification with the service in the foreground. It then leaves foreground at once unless the
 * controller reports playing, which keeps the notification shown but lets the service be stopped.
 */
package li.yapp.sdk.features.music

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CreateNotificationTarget(
        private val builder: NotificationCompat.Builder,
        private val service: YLMusicService,
        private val controller: MediaControllerCompat
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        builder.setLargeIcon(resource)

        service.startForeground(1, builder.build())

        // A null playback state counts as not playing.
        val isPlaying = controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        if (isPlaying.not()) {
            service.stopForeground(false)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
