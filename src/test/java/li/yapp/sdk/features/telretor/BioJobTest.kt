package li.yapp.sdk.features.telretor

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppTestRunner
import li.yapp.sdk.ContentServerRule
import li.yapp.sdk.application.YLApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The bio menu: its cells show, and a word typed into its search bar opens the link with that word. */
@RunWith(AppTestRunner::class)
@Config(application = YLApplication::class)
class BioJobTest {
    @get:Rule
    val server = ContentServerRule()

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
