/*
 * Uses its own ContentServerRule and AppTestRunner rather than extending AppJobTest. It opens the
 * Features atom page, checks the blocks' texts and their order, and checks that tapping an item
 * opens its linked news list.
 */
package li.yapp.sdk.features.atom

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppTestRunner
import li.yapp.sdk.ContentServerRule
import li.yapp.sdk.application.YLApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(application = YLApplication::class)
class AtomJobTest {
    @get:Rule
    val server = ContentServerRule()

    @Test
    fun theFeaturePageShowsItsBlocksWithTheirDataAndAnItemOpensItsLink() {
        val app = AppDriver().signIn("atom@example.com", "secret1").start()
        app.run("wait 2000; tap More; tap Features; wait 5000")
        // the title block's embedded text, then the grid block's items from its data URL
        val texts = app.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Featured", "Feature 1", "Feature 2", "Feature 3", "Feature 4")))
        // The title block must come before the grid items, which the indexes in the collected
        // texts show.
        assertTrue(texts.toString(), texts.indexOf("Featured") < texts.indexOf("Feature 1"))

        // an item's action opens its link: the news list at /api/tab/pr/1?id=1
        app.run("tap Feature 1; wait 4000")
        assertTrue(app.texts().toString(), "Shop opening" in app.texts())
    }
}
