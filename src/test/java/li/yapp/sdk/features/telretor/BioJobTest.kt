/*
 * Signs in and works the bio menu. A word typed into its search bar opens the result screen. The
 * news search opened from a menu cell then finds the same word, and back from the article returns
 * to the menu.
 */
package li.yapp.sdk.features.telretor

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The bio menu: its cells show, a word typed into its search bar opens the link with that word, and back from the screens it opens returns to the menu. */
class BioJobTest : AppJobTest() {
    @Test
    fun theSearchBarOpensItsLinkWithTheTypedWord() {
        val app = AppDriver().signIn("bio@example.com", "secret1").start()
        app.run("tap Menu; waitfor Search news")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Latest news", "Search news")))

        // the content server answers the search link with a hit only for the word "opening"
        app.run("type search opening; submit search; waitfor Shop opening")
        // The result replaces the menu, whose Latest news cell is no longer shown.
        assertTrue(app.texts().toString(), "Shop opening" in app.texts() && "Latest news" !in app.texts())

        // back to the menu and into the news search opened from it: back from the news found there returns
        // to the menu, whose cells show and take taps again
        app.run("back; tap Search news; wait 1500; type search_bar_text opening; submit search_bar_text; waitfor Shop opening")
        app.run("tap Shop opening; waitfor Our new shop opens this week.; back; waitfor Latest news")
        // Both menu cells show again after back.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Latest news", "Search news")))
        // Tapping a cell after coming back still opens its content.
        app.run("tap Latest news; waitfor Our new shop opens this week.")
        assertTrue(app.texts().toString(), "Our new shop opens this week." in app.texts())
    }
}
