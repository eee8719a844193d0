/*
 * Both tests walk from More through Catalog to List to reach the product list. The first opens
 * product 2 and its info panel; the second toggles the detail's bars with taps on the product
 * image.
 */
package li.yapp.sdk.features.catalog

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The catalogue: its list names the products, and a product tapped opens its detail with its info and actions. */
class CatalogJobTest : AppJobTest() {
    @Test
    fun aProductOfTheListOpensItsDetail() {
        val app = AppDriver().signIn("catalog@example.com", "secret1").start()
        app.run("tap More; waitfor Catalog; tap Catalog; waitfor List; tap List; waitfor Product 3")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Product 1", "Product 2", "Product 3")))

        // The info button opens the panel that shows the price and description alongside the Buy
        // action.
        app.run("tap Product 2; waitfor Buy; tapid toolbar_info_button")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Product 2", "4,000 yen", "About product 2.", "Buy")))
    }

    @Test
    fun aTapOnTheProductHidesItsBarsAndASecondTapShowsThemAgain() {
        val app = AppDriver().signIn("catalog@example.com", "secret1").start()
        app.run("tap More; waitfor Catalog; tap Catalog; waitfor List; tap List; waitfor Product 3; tap Product 2; waitfor Buy")
        app.run("tapid image_view; wait 1000")
        // Buy sits on the bars, so its absence from the visible texts shows that the bars are
        // hidden.
        assertFalse(app.texts().toString(), "Buy" in app.texts())
        app.run("tapid image_view; wait 1000")
        assertTrue(app.texts().toString(), "Buy" in app.texts())
    }
}
