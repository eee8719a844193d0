/*
 * Follows a member with no login through the point card. The card request leads to a login page
 * opened full screen, the memberlogin step signs in, and the card is fetched again and shown with
 * its values and a barcode. The content server's request log is read to check which requests came
 * in and in what order.
 */
package li.yapp.sdk.features.point2

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.R
import li.yapp.sdk.features.point2.presentation.view.YLPointCardContentFragment
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFullScreenActivity
import li.yapp.sdk.view.activity.YLMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class PointCardJobTest : AppJobTest() {

    /**
     * Re-read on each call, so it holds every request the content server has logged up to that
     * moment.
     */
    private fun log() = File("target/content-server-test.log").readText()

    @Test
    fun aMemberWithoutLoginIsSentToTheLoginPageAndComesBackToTheCardShowingItsValuesAndBarcode() {
        val app = AppDriver().signIn("point@example.com", "secret1").start()
            .run("permit no; tap More; tap Point card; wait 2000")
        // no member token: the card asks the member to log in, in a full-screen web page
        assertEquals(YLPointCardFullScreenActivity::class.java, app.top.javaClass)
        val login = "GET /api/tab/custom/_custom_?url="
        // The login page request must come after the first card request.
        assertTrue(log().substringAfter("POST /api/tab/pointcard2/1").contains(login))

        // the member logs in on the login page (no web engine here: the start's memberlogin step does what it does)
        app.run("memberlogin member-0001 token-0001; wait 3000")

        // the login page closes and the card is asked for again, now without sending the member back to log in
        assertEquals(YLMainActivity::class.java, app.top.javaClass)
        val after = log().substringAfter(login)
        assertTrue(after.contains("POST /api/tab/pointcard2/1"))
        // After the second card request, no further login page request appears.
        assertTrue(!after.substringAfter("POST /api/tab/pointcard2/1").contains(login))

        // the card shows its groups' values and the member's barcode
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Member 0001", "1,250pt")))
        val card = app.fragments().filterIsInstance<YLPointCardContentFragment>().single().requireView()
        // The barcode view holds a bitmap drawable once the barcode has been drawn.
        assertTrue(card.findViewById<ImageView>(R.id.barcode)?.drawable is BitmapDrawable)
    }
}
