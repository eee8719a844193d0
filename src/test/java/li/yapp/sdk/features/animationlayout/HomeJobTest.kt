package li.yapp.sdk.features.animationlayout

import android.widget.ViewAnimator
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppTestRunner
import li.yapp.sdk.ContentServerRule
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The animated home shows at start with a page for each entry of its feed; a tap on a page opens the entry's link. */
@RunWith(AppTestRunner::class)
@Config(application = YLApplication::class)
class HomeJobTest {
    @get:Rule
    val server = ContentServerRule()

    @Test
    fun theHomePagesOpenTheirLinks() {
        val app = AppDriver().signIn("home@example.com", "secret1").start().run("wait 2000")
        // the feed's animation "fade" lays its three entries out as pages of one animator
        val pages = app.top.findViewById<ViewAnimator>(R.id.view_animator)
        assertEquals(3, pages.childCount)

        // the first page links to the news article
        app.run("tapid image_view; waitfor Our new shop opens this week.")
        assertTrue(app.texts().toString(), "Our new shop opens this week." in app.texts())
    }
}
