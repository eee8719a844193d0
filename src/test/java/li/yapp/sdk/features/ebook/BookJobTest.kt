/*
 * Drives the whole app through AppDriver's text script against the test content server. It opens
 * two books from the shelf and casts app.top to the reader activity that should be on top, then
 * inspects that reader's view model, binding or WebView.
 */
package li.yapp.sdk.features.ebook

import android.view.View
import android.webkit.WebView
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.R
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity
import li.yapp.sdk.features.ebook.presentation.view.YLPdfReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The e-book shelf: a book's read button opens the image reader on its pages, or the PDF reader on its PDF. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start: under the legacy graphics the shelf, paged by its covers' measured width, lists no rows
class BookJobTest : AppJobTest() {
    @Test
    fun theReadButtonOpensTheImageReaderOnTheBooksPagesAndThePdfReaderOnThePdfBook() {
        val app = AppDriver().signIn("book@example.com", "secret1").start()
        // The waits give the shelf, the book detail and the reader time to load from the server
        // before the next tap.
        app.run("tap More; tap Books; wait 2000; tap Book 1; wait 2000; tap Read; wait 3000")
        // Book 1's three pages are counted through the reader's view model, not through the views.
        assertEquals(3, (app.top as YLBookReaderActivity).viewModel.pageCount)
        // a book with a buy link but no recommended book shows no recommendation
        assertEquals(View.GONE, (app.top as YLBookReaderActivity).binding.recommendImage.visibility)

        // Two backs leave the reader and then the detail, which returns to the shelf.
        app.run("back; back; tap Book 2; wait 2000; tap Read; wait 2000")
        val pdf = (app.top as YLPdfReaderActivity).findViewById<WebView>(R.id.web_view)
        val url = shadowOf(pdf).lastLoadedUrl
        // The URL is passed as the failure message. Only the path's end is compared, so the host
        // the content server runs on does not matter.
        assertTrue(url, url.endsWith("/api/tab/pdf/1"))
    }
}
