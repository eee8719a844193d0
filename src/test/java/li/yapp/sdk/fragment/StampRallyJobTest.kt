/*
 * Opens the stamp rally with the permission refused and checks that it has two card pages. It
 * swipes to the complete card and checks one dot per card. A code scanned and confirmed for that
 * card must end on the full-card notice.
 */
package li.yapp.sdk.fragment

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Stamp rally: its cards are pages, the current card first; the full one refuses a stamp with the server's notice. */
class StampRallyJobTest : AppJobTest() {

    @Test
    fun theRallysCardsArePagesAndAFullCardShowsTheServersNotice() {
        val app = AppDriver().signIn("rally@example.com", "secret1").start()
            .run("permit no; tap More; tap Stamp rally; wait 2000")
        assertTrue(app.texts().toString(), app.texts().contains("Collect 6 stamps for a free drink."))
        val rally = app.fragments().filterIsInstance<YLScrollWeldetorFragment>().single()
        assertEquals(2, rally.adapter.itemCount)

        app.run("swipe right; wait 1000")
        assertTrue(app.texts().toString(), app.texts().contains("Rally complete: every stamp is in."))
        // The page control holds one child per card, matching the adapter's two items.
        assertEquals(2, rally.pageControl.childCount)

        app.run("tap Scan the code at the counter.; wait 1000; permit yes; wait 1000; scan http://local.yapp.li/qr/weldetor/2; wait 2000")
        app.run("tap OK; wait 2000")
        assertTrue(app.texts().toString(), app.texts().contains("This card has all its stamps."))
    }
}
