/*
 * Builds launch intents for the video screen and, on first creation, shows the stream in a
 * fragment that fills a plain FrameLayout. Callers use createVideoIntent with either raw values or
 * a detail feed. onCreate reads the same extras back, sets the title, adds the fragment and sends
 * the play tracking.
 */
package li.yapp.sdk.features.video.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.features.video.data.api.YLVideoDetailJSON

/**
 * Plays one video full screen: the stream runs in a YLStreamingVideoFragment, and opening the
 * screen is tracked as a video play.
 */
class YLVideoActivity : Hilt_YLVideoActivity() {

    /**
     * Extra keys shared by the intent builders and onCreate. If a key is missing, the read falls
     * back to an empty string, true or null.
     */
    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_AUTOSTART = "autostart"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_ID = "id"
        private const val EXTRA_DESCRIPTION = "description"

        @JvmStatic
        fun createVideoIntent(context: Context, url: String, autostart: Boolean, title: String?, id: String?): Intent {
            return Intent(context, YLVideoActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_AUTOSTART, autostart)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_ID, id)
            }
        }

        /**
         * The first link of the first entry is the stream; the entry gives the title and id, and
         * playback starts on its own.
         */
        @JvmStatic
        fun createVideoIntent(context: Context, json: YLVideoDetailJSON, description: String): Intent {
            // Needs at least one entry with at least one link; an empty list makes the index
            // throw.
            val entry = json.feed.entry[0]
            return createVideoIntent(context, entry.link[0]._href, true, entry.title, entry.id).apply {
                putExtra(EXTRA_DESCRIPTION, description)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frame takes R.id.content so the fragment transaction below has a container to
        // replace into.
        setContentView(FrameLayout(this).apply { id = R.id.content })
        // The description, which only the JSON builder sets, takes priority over the title. With
        // neither extra, the title is empty.
        title = intent.getStringExtra(EXTRA_DESCRIPTION) ?: intent.getStringExtra(EXTRA_TITLE) ?: ""

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content,
                    YLStreamingVideoFragment.newInstance(
                        intent.getStringExtra(EXTRA_URL) ?: "",
                        intent.getBooleanExtra(EXTRA_AUTOSTART, true)
                    )
                )
                .commit()
            // Sent inside the same branch, so a recreated screen, such as after rotation, is not
            // tracked a second time.
            YLAnalytics.sendScreenTrackingForVideoPlay(this, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_ID))
        }
    }
}
