/*
 * Starts the app on the animated home, counts the animator's pages against the feed's three
 * entries, and taps whichever page is showing.
 */
package li.yapp.sdk.features.animationlayout

import android.widget.ViewAnimator
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The animated home shows at start with a page for each entry of its feed; a tap on a page opens the entry's link. */
class HomeJobTest : AppJobTest() {
    @Test
    fun theHomePagesOpenTheirLinks() {
        val app = AppDriver().signIn("home@example.com", "secret1").start()
        // the feed's animation "fade" lays its three entries out as pages of one animator
        val pages = app.top.findViewById<ViewAnimator>(R.id.view_animator)
        assertEquals(3, pages.childCount)

        // the page on show (they turn every 5 s) opens its link: the first the news article, the others products
        val shown = pages.displayedChild
        // The displayed child is read before the tap because the pages turn on their own; page 0
        // expects the article text, and any other page expects the product's Buy button.
        val opened = if (shown == 0) "Our new shop opens this week." else "Buy"
        app.run("tapid image_view; waitfor $opened")
        assertTrue(app.texts().toString(), opened in app.texts())
    }
}
