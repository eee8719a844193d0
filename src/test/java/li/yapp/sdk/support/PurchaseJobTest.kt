/*
 * Taps a subscription link and then a purchase link on the premium screen, and checks that each
 * ends on the not-purchased dialog text. After the second tap, the coupon the purchase leads to
 * must not show.
 */
package li.yapp.sdk.support

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Subscription and purchase links: with no Play Store here billing is unavailable, so each shows the not-purchased dialog and never its next screen. */
class PurchaseJobTest : AppJobTest() {
    @Test
    fun withoutBillingNothingIsPurchased() {
        val app = AppDriver().signIn("purchase@example.com", "secret1").start()
        app.run("tap More; waitfor Premium; tap Premium; waitfor Subscribe; tap Subscribe; wait 2000")
        assertTrue(app.texts().toString(), "未購入" in app.texts())

        app.run("tap OK; tap Buy premium; wait 2000")
        assertTrue(app.texts().toString(), "未購入" in app.texts())
        assertFalse(app.texts().toString(), "Coupon 1: 10% off" in app.texts())
    }
}
