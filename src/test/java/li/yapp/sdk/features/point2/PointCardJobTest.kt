package li.yapp.sdk.features.point2

import android.webkit.CookieManager
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFullScreenActivity
import li.yapp.sdk.view.activity.YLMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class PointCardJobTest : AppJobTest() {

    private fun log() = File("target/content-server-test.log").readText()

    @Test
    fun aMemberWithoutLoginIsSentToTheLoginPageAndComesBackToTheCard() {
        val app = AppDriver().signIn("point@example.com", "secret1").start()
            .run("permit no; tap More; tap Point card; wait 2000")
        // no member token: the card asks the member to log in, in a full-screen web page
        assertEquals(YLPointCardFullScreenActivity::class.java, app.top.javaClass)
        val login = "GET /api/tab/custom/_custom_?url="
        assertTrue(log().substringAfter("POST /api/tab/pointcard2/1").contains(login))

        // What the member's login does (no web engine here): the login server sets the member cookie
        // and the page's script hands the member id to the app (its setExternalMemberId).
        val manager = YLDefaultManager.getInstance(app.top)
        CookieManager.getInstance().setCookie("https://local.yapp.li", "${manager.activationCode}.member=token-0001")
        app.top.runOnUiThread { manager.externalMemberId = "member-0001" }
        app.run("wait 3000")

        // the login page closes and the card is asked for again, now without sending the member back to log in
        assertEquals(YLMainActivity::class.java, app.top.javaClass)
        val after = log().substringAfter(login)
        assertTrue(after.contains("POST /api/tab/pointcard2/1"))
        assertTrue(!after.substringAfter("POST /api/tab/pointcard2/1").contains(login))
    }
}
