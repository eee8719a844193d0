/*
 * Opens the legal list from More and checks its three entries. It then checks that Licenses opens
 * a web activity loaded with HTML data, and that a terms entry shows its own text after coming
 * back.
 */
package li.yapp.sdk.features.legal

import android.webkit.WebView
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.R
import li.yapp.sdk.view.activity.YLWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LegalJobTest : AppJobTest() {
    @Test
    fun theLegalListOpensADocumentAndTheLicences() {
        val app = AppDriver().signIn("legal@example.com", "secret1").start()
        app.run("tap More; tap Legal; wait 1000")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Terms 1", "Terms 2", "Licenses")))

        app.run("tap Licenses")
        assertEquals(YLWebActivity::class.java, app.top.javaClass)
        // The licences page is loaded with loadDataWithBaseURL, so the WebView's shadow holds the
        // HTML in its last such call instead of a URL.
        val page = shadowOf(app.top.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL
        assertTrue(page.data, page.data.contains("<h1>Licenses</h1>"))

        // back closes the web activity and returns to the list.
        app.run("back; tap Terms 2; wait 1000")
        assertTrue(app.texts().toString(), app.texts().contains("About terms 2."))
    }
}
