/*
 * Opens the contact entry from the More menu and reads, through Robolectric's shadow of the
 * fragment's web view, the URL it last loaded. single() also fails the test if the contact
 * fragment is missing or present twice.
 */
package li.yapp.sdk.fragment

import android.webkit.WebView
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A contact entry: its feed leads to the contact form page, loaded in the web view. */
class ContactJobTest : AppJobTest() {
    @Test
    fun theContactEntryLoadsTheContactFormPage() {
        val app = AppDriver().signIn("contact@example.com", "secret1").start()
        app.run("tap More; tap Contact; wait 1000")
        val page = app.fragments().filterIsInstance<YLContactDetailFragment>().single()
        assertEquals("http://local.yapp.li/asset/contact.html", shadowOf(page.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
