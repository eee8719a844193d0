/*
 * Sends the app home and delivers a marketing push whose url key points at a coupon, then taps its
 * notification. It checks that a fragment-hosting activity opened and shows the coupon's Use
 * label.
 */
package li.yapp.sdk.support

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.view.activity.YLFragmentBaseActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** A Marketing Cloud push is notified by its SDK, and its tap opens the app on the screen of its "url" key. */
class MarketingCloudJobTest : AppJobTest() {
    @Test
    fun aMarketingCloudPushOpensItsUrl() {
        val app = AppDriver().signIn("mc@example.com", "secret1").start()
        app.run("home; push _sid=SFMC&_m=message-1&alert=A coupon for you.&url=http://local.yapp.li/api/tab/coupon/1?id=1")
        app.run("notification A coupon for you.; waitfor Use")
        assertTrue(app.top is YLFragmentBaseActivity)
        assertTrue(app.texts().toString(), "Use" in app.texts())
    }
}
