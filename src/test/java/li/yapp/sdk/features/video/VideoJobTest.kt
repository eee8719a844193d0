/*
 * Walks the signed-in app to the video list and checks that both titles show. It then taps the
 * second title and checks three things: the player activity is on top, its intent names that
 * clip's stream, and the player shows the clip's length.
 */
package li.yapp.sdk.features.video

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.features.video.presentation.view.YLVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Videos: the list shows the feed's videos, and a tap opens the player with that video's stream. */
class VideoJobTest : AppJobTest() {
    @Test
    fun aVideoOfTheListOpensThePlayerWithItsStream() {
        val app = AppDriver().signIn("video@example.com", "secret1").start()
        app.run("tap More; waitfor Videos; tap Videos; waitfor Video 2")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Video 1", "Video 2")))

        app.run("tap Video 2; wait 2000")
        assertEquals(YLVideoActivity::class.java, app.top.javaClass)
        // A missing url extra fails the test here through the !!, before the assertion runs.
        assertTrue(app.top.intent.getStringExtra("url")!!.endsWith("/asset/clip2.mp4"))
        assertTrue(app.texts().toString(), "Video 2" in app.texts())
        assertTrue("the player read the clip's length: " + app.texts(), "00:02" in app.texts())
    }
}
