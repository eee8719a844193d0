/*
 * Turns a video detail response into a playback intent, or shows a "no data" toast for error
 * kinds. Kind 0 reads the first entry's first link and opens it in the app's player when its MIME
 * type is a video or HLS playlist. Otherwise it builds a YouTube app intent from the path's id.
 * The caller picks the kind through the public constructor; any kind other than 0 expects a
 * Throwable.
 */
package app.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import io.reactivex.functions.Consumer
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.features.video.data.api.YLVideoDetailJSON
import li.yapp.sdk.features.video.presentation.view.YLVideoActivity

/**
 * Rx consumer whose action is chosen by [kind], given by the caller.
 */
class VideoRedirectConsumer private constructor(
    val kind: Int,
    val context: Context,
) : Consumer<Any> {
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> {
                val json = p0 as YLVideoDetailJSON
                // An empty entry list or link list throws here, since index 0 is read directly.
                val videoEntry = json.feed.entry[0]
                val link = videoEntry.link
                val videoLinkUrl = link[0]._href
                val videoMimeType = link[0]._type
                val intent = if (
                    videoMimeType.startsWith("video/") ||
                    videoMimeType == "application/x-mpegURL" ||
                    videoMimeType == "application/vnd.apple.mpegURL"
                ) {
                    YLVideoActivity.createVideoIntent(
                        context,
                        videoLinkUrl,
                        true,
                        videoEntry.title,
                        videoEntry.id,
                    )
                } else {
                    val videoTitle = videoEntry.title
                    // send analytics
                    if (context is Activity) {
                        // Play tracking is sent only when the context is an Activity.
                        YLAnalytics.sendScreenTrackingForVideoPlay(context, videoTitle, videoEntry.id)
                    }
                    // The id is the third piece after splitting the path on "/": "/embed/abc123"
                    // splits into "", "embed", "abc123", giving "abc123". A shorter path falls
                    // back to "".
                    val videoId = Uri.parse(videoLinkUrl)?.path?.split("/")?.getOrNull(2) ?: ""
                    Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$videoId")).apply {
                        putExtra("VIDEO_ID", videoId)
                    }
                }
                context.startActivity(intent)
            }

            // Kinds 1 to 3 and every other non-zero kind show the same long no_data_found toast;
            // the error itself is not shown.
            1, 2, 3 -> {
                val throwable = p0 as Throwable
                Toast.makeText(
                    context,
                    R.string.no_data_found,
                    Toast.LENGTH_LONG
                ).show()
            }

            else -> {
                val throwable = p0 as Throwable
                Toast.makeText(
                    context,
                    R.string.no_data_found,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * The public constructor takes context before kind, which is the reverse of the private one.
     */
    constructor(context: Context, kind: Int) : this(kind, context)
}
