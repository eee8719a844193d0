/*
 * UI tests drive the signed-in app through the catalogue with AppDriver's command strings, then
 * assert on the texts on screen or on a label's colour. Every case reaches the product detail by
 * the same path of taps. The companion copies the stub content into a temporary directory once for
 * the class and hands it to AppJobTest. A case may therefore edit a served file, but it must
 * restore that file so later cases see the full feed.
 */
package li.yapp.sdk.features.catalog

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.nio.file.Files

/** The catalogue: its list names the products, and a product tapped opens its detail with its info and actions. */
class CatalogJobTest : AppJobTest(content) {
    @Test
    fun aProductOfTheListOpensItsDetail() {
        val app = AppDriver().signIn("catalog@example.com", "secret1").start()
        app.run("tap More; waitfor Catalog; tap Catalog; waitfor List; tap List; waitfor Product 3")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Product 1", "Product 2", "Product 3")))

        app.run("tap Product 2; waitfor Buy; tapid toolbar_info_button")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Product 2", "4,000 yen", "About product 2.", "Buy")))
    }

    @Test
    fun withoutTheTabBarsSelectedTitleColourTheProductsLinkShowsInItsFallbackColour() {
        // this case's tab bar feed leaves out the selected item title colour
        val tabbar = File(content, "api/tabbar.json")
        val served = tabbar.readText()
        // The regex drops one whole object from the feed: the entry whose _scheme ends in
        // ?tabbar-selected-item-title-color, together with its trailing comma and whitespace, so
        // the JSON stays well formed.
        tabbar.writeText(served.replace(Regex("""\{\s*"_scheme": "[^"]*\?tabbar-selected-item-title-color",\s*"_term": "[^"]*"\s*},\s*"""), ""))
        try {
            val app = AppDriver().signIn("catalog@example.com", "secret1").start()
            app.run("tap More; waitfor Catalog; tap Catalog; waitfor List; tap List; waitfor Product 3; tap Product 2; waitfor Buy")
            // This finds the toolbar child whose label reads Buy. If there is none, the result is
            // null and the assertEquals against the colour fails.
            val label = app.top.findViewById<ViewGroup>(R.id.custom_toolbar).children.map { it.findViewById<TextView>(R.id.label) }.firstOrNull { it.text == "Buy" }
            // The screen's texts serve as the failure message, so a wrong screen shows up as well
            // as a wrong colour.
            assertEquals(app.texts().toString(), Color.parseColor("#007aff"), label?.currentTextColor)
        } finally {
            // The file is written back even when an assertion fails, because every case of this
            // class shares the copied content directory.
            tabbar.writeText(served)
        }
    }

    @Test
    fun aTapOnTheProductHidesItsBarsAndASecondTapShowsThemAgain() {
        val app = AppDriver().signIn("catalog@example.com", "secret1").start()
        app.run("tap More; waitfor Catalog; tap Catalog; waitfor List; tap List; waitfor Product 3; tap Product 2; waitfor Buy")
        app.run("tapid image_view; wait 1000")
        // Buy is used as the sign of the bars: it is absent after the first tap and present again
        // after the second.
        assertFalse(app.texts().toString(), "Buy" in app.texts())
        app.run("tapid image_view; wait 1000")
        assertTrue(app.texts().toString(), "Buy" in app.texts())
    }

    companion object {
        /** A copy of the server's content (read at each request), which a case may serve with a setting left out. */
        private val content: File = Files.createTempDirectory("catalog-content").toFile()
            .also { File("stubs/content-server/content").copyRecursively(it) }
    }
}
