/*
 * Runs a coupon use through to the app's own rating dialog, sends a star rating from it, and then
 * looks in the local analytics table for a send event carrying that rating.
 */
package li.yapp.sdk.core

import android.widget.RatingBar
import dagger.hilt.EntryPoints
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.view.YappliReviewDialogFragment
import li.yapp.sdk.di.ApplicationEntryPoint
import org.junit.Assert.assertTrue
import org.junit.Test

/** The review prompt: after a coupon use, the app's own review dialog shows when the app comes back to the foreground; the stars given go to the app's analytics. */
class ReviewJobTest : AppJobTest() {
    @Test
    fun afterACouponUseTheReviewDialogTakesARating() {
        val app = AppDriver().signIn("review@example.com", "secret1").start()
        // the served trigger: 0 hours after a coupon use, checked when the app next comes to the foreground
        app.run("tap Coupons; wait 1000; tapid card; wait 2000; tap Use; wait 1000; tap Use; wait 2000; back; home; wait 1000; open ylapp:/tab/coupon/1; wait 2000")
        // the topmost one: the foreground and the main screen's settings check may each show it as the main screen starts
        val dialog = app.fragments().filterIsInstance<YappliReviewDialogFragment>().last()

        // A tap on the rating bar sets some star count that the test does not fix in advance, so
        // the count is read back from the bar before sending.
        app.run("tapid rating_bar")
        val stars = dialog.requireView().findViewById<RatingBar>(R.id.rating_bar).rating.toInt()
        app.run("tap Send; wait 2000")
        assertTrue(app.texts().toString(), "Thank you!" in app.texts())
        val rows = EntryPoints.get(app.top.application, ApplicationEntryPoint::class.java).orma().selectFromYLYappliAnalyticsData().toList().map { it.dataJson }
        // The check on stars > 0 makes sure the tap really set a rating, so the value match cannot
        // pass on an empty bar.
        assertTrue(rows.toString(), rows.any { "\"category\":\"review\",\"action\":\"send\"" in it && "\"value\":$stars" in it } && stars > 0)
    }
}
