/*
 * Opens my page and reads the last loaded URL of each side fragment's web view, in fragment order.
 * The first has loaded the page; the second has loaded nothing, so its lastLoadedUrl is null.
 */
package li.yapp.sdk.fragment.webview

import android.webkit.WebView
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** My page: a two-sided card whose front page loads at once and whose back waits for the first flip. */
class MypageJobTest : AppJobTest() {
    @Test
    fun myPageLoadsTheFrontSideOnly() {
        val app = AppDriver().signIn("mypage@example.com", "secret1").start()
        app.run("tap More; tap My page; wait 1000")
        val sides = app.fragments().filterIsInstance<YLMypageFragment.YLMyWebviewFragment>()
        assertEquals(listOf("http://local.yapp.li/asset/page.html", null),
            sides.map { shadowOf(it.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl })
    }
}
