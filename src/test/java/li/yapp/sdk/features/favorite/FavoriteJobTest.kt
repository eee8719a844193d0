/*
 * Hearts a coupon from the Coupons tab and checks the favourite in three places: the server's list
 * for this device, the local YLFavorite store and the Favorites tab. It then hearts the coupon
 * again and checks that all three drop it. serverFavorites reads the server directly over HTTP, so
 * the test does not depend on the app's own reading of that list.
 */
package li.yapp.sdk.features.favorite

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.features.favorite.data.YLFavorite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

class FavoriteJobTest : AppJobTest() {
    /**
     * The favourite's key is the coupon tab's URL with the coupon id. The server list and
     * YLFavorite are both compared against this exact string.
     */
    private val coupon = "http://local.yapp.li/api/tab/coupon/1?id=1"

    /** The favourites the server holds for the app's device. */
    private fun serverFavorites(app: AppDriver) =
        (URL("http://local.yapp.li/api/favorite").openConnection() as HttpURLConnection).run {
            // The X-UDID header carries the running app's device id, so the server answers with
            // the favourites stored for that device.
            setRequestProperty("X-UDID", YLDefaultManager.getInstance(app.top).udid)
            // The regex takes every JSON key whose value is an object starting with "updated". For
            // example, {"k":{"updated":1}} gives ["k"]. The keys are returned in the order they
            // appear in the body.
            Regex("\"([^\"]+)\":\\{\"updated\"").findAll(inputStream.bufferedReader().readText()).map { it.groupValues[1] }.toList()
        }

    @Test
    fun aCouponsHeartStoresItAsAFavouriteThatTheFavouritesTabLists() {
        val app = AppDriver().signIn("favorite@example.com", "secret1").start()
        // tapid finds the heart by its view id, because the heart has no text to tap.
        app.run("tap Coupons; wait 1000; tapid favorite; wait 2000")
        assertEquals(listOf(coupon), serverFavorites(app))
        // The local store agrees with the server once the heart has been tapped.
        assertTrue(YLFavorite.getInstance(app.top, coupon).has())

        app.run("tap More; wait 1500; tap Favorites; wait 2500")
        assertTrue(app.texts().toString(), "Coupon 1: 10% off" in app.texts())

        // the heart again takes it out, here and on the server, and the tab no longer lists it
        app.run("tap Coupons; wait 3000; tapid favorite; wait 3000")
        assertEquals(emptyList<String>(), serverFavorites(app))
        assertFalse(YLFavorite.getInstance(app.top, coupon).has())
        app.run("tap More; wait 1500; tap Favorites; wait 2500")
        assertFalse(app.texts().toString(), "Coupon 1: 10% off" in app.texts())
    }
}
