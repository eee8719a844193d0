/*
 * Opens the PDF tab and checks that its web view loaded the bundled viewer page with a file
 * parameter. It then reads that file and checks that it starts with the PDF signature.
 */
package li.yapp.sdk.fragment

import android.net.Uri
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The PDF tab: the tab link's PDF is downloaded and shown in the bundled viewer. */
class PdfTabJobTest : AppJobTest() {
    @Test
    fun thePdfTabShowsTheDownloadedPdfInTheViewer() {
        val app = AppDriver().signIn("pdf@example.com", "secret1").start()
        app.run("tap More; tap Brochure; wait 2000")
        val pdf = app.fragments().filterIsInstance<YLPDFFragment>().single()
        val url = shadowOf(pdf.webView).lastLoadedUrl
        assertTrue(url, url.startsWith("file:///android_asset/simpleviewer.html?file="))
        // The parameter is itself a URI, so it is parsed a second time and its path names the
        // downloaded file.
        val file = File(Uri.parse(Uri.parse(url).getQueryParameter("file")).path!!)
        // ISO-8859-1 maps each byte to one char, so the header is compared byte for byte.
        assertTrue(file.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }
}
