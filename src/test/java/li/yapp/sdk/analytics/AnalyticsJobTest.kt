/*
 * Drives a signed-in app to the Coupons tab and checks the screen view at three ends: a
 * GoogleAnalytics log line carrying the screen name, the collector rule's captured rows, and the
 * local analytics table left empty.
 */
package li.yapp.sdk.analytics

import dagger.hilt.EntryPoints
import li.yapp.sdk.AnalyticsCollectorRule
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.di.ApplicationEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A screen shown reaches Google Analytics (its stand-in's log) and the app's own collector; the rows sent leave the app's table. */
// its own sandbox (Robolectric keys sandboxes by their instrumented packages): YLAnalytics, a process-wide object, takes
// the first application of a sandbox and is cancelled by the onTerminate that Robolectric calls after each test (a
// device never does); a device's new process starts it afresh
@Config(instrumentedPackages = ["li.yapp.sdk.analytics"])
class AnalyticsJobTest : AppJobTest() {
    @get:Rule
    val collector = AnalyticsCollectorRule()

    @Test
    fun aShownScreenReachesGoogleAnalyticsAndTheCollector() {
        val app = AppDriver().signIn("analytics@example.com", "secret1").start()
        // The five-second wait gives the queued screen event time to be sent before anything is
        // checked.
        app.run("tap Coupons; wait 5000")
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").any { "&cd=Coupons" in it.msg })
        val rows = collector.rows()
        // The captured rows hold the event JSON as an escaped string, so the key and value are
        // matched with backslash-escaped quotes.
        assertTrue(rows, "name\\\":\\\"Coupons" in rows)
        val orma = EntryPoints.get(app.top.application, ApplicationEntryPoint::class.java).orma()
        // A count of zero is how the test sees that the rows were removed from the table once they
        // were sent.
        assertEquals(0, orma.selectFromYLYappliAnalyticsData().count())
    }
}
