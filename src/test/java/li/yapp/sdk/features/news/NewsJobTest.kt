/*
 * Drives the news search from the Menu. It opens the search activity, types and submits a word,
 * then taps the article found and checks that its detail text shows.
 */
package li.yapp.sdk.features.news

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.features.news.presentation.view.YLPrSearchActivity
import li.yapp.sdk.view.activity.YLMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** News: the search finds an article by its word, and the article found opens as a news detail. */
class NewsJobTest : AppJobTest() {
    @Test
    fun anArticleFoundBySearchOpensItsDetail() {
        val app = AppDriver().signIn("news@example.com", "secret1").start()
        app.run("tap Menu; waitfor Search news; tap Search news")
        // The search opens as its own activity on top.
        assertEquals(YLPrSearchActivity::class.java, app.top.javaClass)

        // the content server finds "Shop opening" for the word "opening" only
        app.run("type search_bar_text opening; submit search_bar_text; waitfor Shop opening")
        assertTrue(app.texts().toString(), "Shop opening" in app.texts())

        app.run("tap Shop opening; waitfor Our new shop opens this week.")
        // The detail opens back in YLMainActivity, not in the search activity.
        assertEquals(YLMainActivity::class.java, app.top.javaClass)
        assertTrue(app.texts().toString(), "Our new shop opens this week." in app.texts())
    }
}
