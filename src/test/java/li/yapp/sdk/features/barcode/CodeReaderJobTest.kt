/*
 * Drives the code reader three times: closing it at once, scanning a code, and reopening a code
 * from the history. The server's request log shows that the completion link was opened with the
 * scanned value as its id.
 */
package li.yapp.sdk.features.barcode

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.view.activity.YLMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** Code reader: closing it returns to the menu; a code read opens the completion link with the code, and the history opens it again. */
class CodeReaderJobTest : AppJobTest() {
    @Test
    fun aCodeReadOpensItsCouponAndTheHistoryOpensItAgain() {
        val app = AppDriver().signIn("reader@example.com", "secret1").start()
        app.run("tap Menu; waitfor Latest news; tap Code reader; wait 2000; permit yes; tapid close")
        assertEquals(YLMainActivity::class.java, app.top.javaClass)
        assertTrue(app.texts().toString(), app.texts().contains("Code reader"))

        app.run("tap Code reader; wait 2000; scan 2; wait 3000")
        // The value 2 given to scan shows up as id=2 on the coupon request.
        assertTrue(log().contains("GET /api/tab/coupon/1?id=2"))
        assertTrue(app.texts().toString(), app.texts().contains("Coupon 2: 20% off"))

        app.run("back; tap Code reader; wait 2000; tap History; wait 2000; tap 2; wait 3000")
        assertTrue(app.texts().toString(), app.texts().contains("Coupon 2: 20% off"))
    }

    /**
     * The content server writes its request log to this file, and each check reads the whole file
     * again.
     */
    private fun log() = File("target/content-server-test.log").readText()
}
