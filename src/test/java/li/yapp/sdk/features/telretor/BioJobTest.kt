package li.yapp.sdk.features.telretor

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The bio menu: its cells show, and a word typed into its search bar opens the link with that word. */
class BioJobTest : AppJobTest() {
    @Test
    fun theSearchBarOpensItsLinkWithTheTypedWord() {
        val app = AppDriver().signIn("bio@example.com", "secret1").start()
        app.run("tap Menu; waitfor Search news")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Latest news", "Search news")))

        // the content server answers the search link with a hit only for the word "opening"
        app.run("type search opening; submit search; waitfor Shop opening")
        assertTrue(app.texts().toString(), "Shop opening" in app.texts() && "Latest news" !in app.texts())
    }
}
