/*
 * Opens the web page tab and checks that its web view loaded the feed's page. It also checks that
 * the fragment's auto-complete repository reports encryption as configured. The !! fails the test
 * if the fragment made no repository.
 */
package li.yapp.sdk.fragment.webview

import android.webkit.WebView
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The web page tab: the feed's page is loaded, and the feed's keys turn on saving its form values. */
class WebPageJobTest : AppJobTest() {
    @Test
    fun theWebTabLoadsTheFeedsPageWithFormSavingOn() {
        val app = AppDriver().signIn("web@example.com", "secret1").start()
        app.run("tap More; tap Web page; wait 1000")
        val page = app.fragments().filterIsInstance<YLCustomDetailFragment>().single()
        assertEquals("http://local.yapp.li/asset/page.html", shadowOf(page.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertTrue(page.autoCompleteRepository!!.isEncryptionConfigured())
    }
}
