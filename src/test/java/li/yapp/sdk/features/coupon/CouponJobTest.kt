/*
 * The first test uses a coupon from its detail and confirms the use three ways: the detail shows
 * Used, the server's coupon list fetched with this device's UDID marks coupon 1, and the app's
 * list puts Used just before that coupon's title. The second test uses a countdown coupon and
 * watches the time left fall in the list.
 */
package li.yapp.sdk.features.coupon

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.config.YLDefaultManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

class CouponJobTest : AppJobTest() {
    @Test
    fun aCouponUsedFromItsDetailIsMarkedUsedHereAndOnTheServer() {
        val app = AppDriver().signIn("coupon@example.com", "secret1").start()
        app.run("tap Coupons; wait 1000; tapid card; wait 2000")
        assertTrue(app.texts().toString(), "Use" in app.texts() && "Used" !in app.texts())

        app.run("tap Use; wait 1000")
        // The first Use only asks for confirmation; the second tap, in the dialog, records the
        // use.
        assertTrue(app.texts().toString(), "Use this coupon?" in app.texts())
        app.run("tap Use; wait 2000")
        assertTrue(app.texts().toString(), "Used" in app.texts())

        // the server keeps the use for this device: its coupon list now says used for coupon 1
        val list = (URL("http://local.yapp.li/api/tab/coupon/1").openConnection() as HttpURLConnection).run {
            // The X-UDID header tells the server which device's uses to report.
            setRequestProperty("X-UDID", YLDefaultManager.getInstance(app.top).udid)
            inputStream.bufferedReader().readText()
        }
        // Captures the digit of each coupon's used term in list order: 1 for coupon 1 after its
        // use, and 0 for the other two.
        val used = Regex("coupon\\?used\",\\s*\"_term\": \"(\\d)\"").findAll(list).map { it.groupValues[1] }.toList()
        assertEquals(listOf("1", "0", "0"), used)

        app.run("back; wait 2000")
        val texts = app.texts()
        // Used appearing directly before the title means the label is the text drawn just ahead of
        // coupon 1 in its card.
        assertTrue(texts.toString(), texts.indexOf("Used") == texts.indexOf("Coupon 1: 10% off") - 1)
    }

    @Test
    fun aCountdownCouponShowsTheTimeLeftAfterItsUseAndTheListCountsItDown() {
        val app = AppDriver().signIn("countdown@example.com", "secret1").start()
        app.run("tap Coupons; wait 1000; tap Coupon 2: 20% off; wait 2000; tap Use; wait 1000; tap Use; wait 2000")
        assertTrue(app.texts().toString(), "Time left" in app.texts() && "00:05:00" in app.texts())

        // the server counts from the use: back in the list the coupon shows the time left, going down
        app.run("back; wait 2000")
        val first = app.texts().single { it.startsWith("残り") }
        app.run("wait 2000")
        val later = app.texts().single { it.startsWith("残り") }
        // The first reading must fall between 00:00 and 00:04 minutes, because the five minutes
        // started at the use. Two seconds later the label must compare lower, which works as a
        // string comparison because both labels share the same fixed-width format.
        assertTrue("$first, $later", first.matches(Regex("残り00:0[0-4]:\\d\\d")) && later < first)
    }
}
