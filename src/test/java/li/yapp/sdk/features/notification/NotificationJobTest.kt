/*
 * Signs in, opens the inbox tab and checks three things in order: only the push notice is listed,
 * listing it stores a last-notification time for it, and tapping its row opens the coupon it links
 * to.
 */
package li.yapp.sdk.features.notification

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.config.YLDefaultManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NotificationJobTest : AppJobTest() {
    @Test
    fun theInboxListsThePushNoticesMarksThemReadAndFollowsTheirLinks() {
        val app = AppDriver().signIn("inbox@example.com", "secret1").start()
        val prefs = YLDefaultManager.getInstance(app.top)
        val push = "urn:yappli:notification:2"
        // The stored time starts at zero, so the later non-zero check shows that the inbox visit
        // wrote it.
        assertEquals(0L, prefs.getLastNotificationTime("push", push))

        // the navigation bar's right button is the inbox tab
        app.run("tapid right_container; wait 2500")
        val texts = app.texts()
        assertTrue(texts.toString(), "Notice 2" in texts && "Notice number 2 from the shop." in texts)
        // pull and geofence notices are not inbox rows
        assertTrue(texts.toString(), "Notice 1" !in texts && "Notice 3" !in texts)
        assertNotEquals(0L, prefs.getLastNotificationTime("push", push))

        app.run("tap Notice 2; wait 2500")
        assertTrue(app.texts().toString(), "Coupon 1: 10% off" in app.texts())
    }
}
