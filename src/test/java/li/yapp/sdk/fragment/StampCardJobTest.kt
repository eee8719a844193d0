package li.yapp.sdk.fragment

import android.app.Activity
import android.content.Intent
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.features.barcode.presentation.view.YLBarcodeReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class StampCardJobTest : AppJobTest() {

    @Test
    fun aScannedStampCodeIsConfirmedAndSentToTheServer() {
        val app = AppDriver().signIn("stamp@example.com", "secret1").start()
            .run("permit no; tap More; tap Stamp card; wait 2000")
        assertTrue(app.texts().toString(), app.texts().contains("Collect 6 stamps for a free drink."))

        app.run("tap Scan the code at the counter.; wait 1000")
        assertEquals(YLBarcodeReaderActivity::class.java, app.top.javaClass)
        // what the reader hands back after reading the counter's code (no camera here)
        app.top.setResult(Activity.RESULT_OK, Intent().putExtra("EX_IS_VALID_BARCODE", true)
            .putExtra("INTENT_RESULT_BARCODE", "http://local.yapp.li/qr/weldetor/1"))
        app.top.finish()
        app.run("wait 1500")
        app.run("tap OK; wait 2000")
        assertTrue(File("target/content-server-test.log").readText().contains("/qr/weldetor/1"))
    }
}
