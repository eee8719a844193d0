/*
 * Opens the scroll menu and checks its three tab titles, and that its pager holds three pages and
 * starts on the first. Tapping a title must move the pager to that title's page with its front
 * fragment visible. A second test checks that the menu config keeps only categories whose scheme
 * has a URI fragment.
 */
package li.yapp.sdk.fragment

import android.graphics.Rect
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.model.gson.YLCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The scroll menu: a strip of the feed's tabs over a page for each of their screens. */
class ScrollMenuJobTest : AppJobTest() {
    @Test
    fun theScrollMenuShowsTheFeedsTabsOverTheirPagesAndATappedTitleShowsItsPage() {
        val app = AppDriver().signIn("scrollmenu@example.com", "secret1").start()
        app.run("tap More; tap Scroll menu; wait 1000")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Product", "Photo", "Legal")))
        val menu = app.fragments().filterIsInstance<YLScrollMenuFragment>().single()
        assertEquals(3, menu.pager.adapter!!.count)
        assertEquals(0, menu.pager.currentItem)
        // a tapped title shows its page
        for ((title, page) in listOf("Legal" to 2, "Photo" to 1)) {
            app.run("tap $title; wait 1000; shot scrollmenu") // the pager scrolls as the display draws
            assertEquals(page, menu.pager.currentItem)
            // on screen: a page left beside another or dropped from the pager shows nothing there
            assertTrue(menu.frontFragments.single().requireView().getGlobalVisibleRect(Rect()))
        }
    }

    @Test
    fun aCategoryWithoutAUriFragmentIsSkippedInTheMenuConfig() {
        val plain = YLCategory().apply { _scheme = "https://example.com/tag"; _term = "news" }
        val height = YLCategory().apply { _scheme = "https://example.com/#!/scrollmenu?height"; _term = "40" }
        // Only the second category counts: the key is taken from the fragment's query part and the
        // value from the term, giving height to 40.
        assertEquals(mapOf("height" to "40"), YLScrollMenuFragment().getCategoryConfig(listOf(plain, height)))
    }
}
