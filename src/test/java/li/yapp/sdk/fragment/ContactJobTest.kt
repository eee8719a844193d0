package li.yapp.sdk.fragment

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppTestRunner
import li.yapp.sdk.ContentServerRule
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A contact entry (job 30): its feed leads to the contact form page, loaded in the web view. */
@RunWith(AppTestRunner::class)
@Config(application = YLApplication::class)
class ContactJobTest {
    @get:Rule
    val server = ContentServerRule()

    @Test
    fun theContactEntryLoadsTheContactFormPage() {
        val app = AppDriver().signIn("contact@example.com", "secret1").start()
        app.run("tap More; tap Contact; wait 1000")
        val page = fragments((app.top as FragmentActivity).supportFragmentManager).filterIsInstance<YLContactDetailFragment>().single()
        assertEquals("http://127.0.0.1/asset/contact.html", shadowOf(page.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
