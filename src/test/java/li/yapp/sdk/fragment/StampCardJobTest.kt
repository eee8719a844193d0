/*
 * Opens the stamp card with the permission refused, then checks its text and that two stamps show.
 * It grants the permission, feeds a scanned code, confirms it and checks that three stamps show.
 */
package li.yapp.sdk.fragment

import android.view.View
import android.widget.GridView
import androidx.core.view.children
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The stamp card: a code read at the counter, once confirmed, adds a stamp that the card then shows. */
class StampCardJobTest : AppJobTest() {

    @Test
    fun aReadStampCodeAddsAStampThatTheCardShows() {
        val app = AppDriver().signIn("stamp@example.com", "secret1").start()
            .run("permit no; tap More; tap Stamp card; wait 2000")
        assertTrue(app.texts().toString(), app.texts().contains("Collect 6 stamps for a free drink."))
        assertEquals(2, stamps(app))

        app.run("tap Scan the code at the counter.; wait 1000; permit yes; wait 1000; scan http://local.yapp.li/qr/weldetor/1; wait 2000")
        app.run("tap OK; wait 3000")
        assertEquals(3, stamps(app))
    }

    /** The stamps that the card on screen shows. */
    private fun stamps(app: AppDriver) = app.top.findViewById<GridView>(R.id.gridView).children.count { it.findViewById<View>(R.id.stampImage).isShown }
}
