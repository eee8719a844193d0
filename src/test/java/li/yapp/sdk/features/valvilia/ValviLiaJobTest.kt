package li.yapp.sdk.features.valvilia

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.config.YLDefaultManager
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

class ValviLiaJobTest : AppJobTest() {
    @Test
    fun theStoreListsItsProductsAndAHeartStoresTheFavouriteOnTheServer() {
        val app = AppDriver().signIn("store@example.com", "secret1").start()
        app.run("wait 2000; tap More; tap Store; wait 4000")
        // the products feed with the default sort: names, the sale price for the item on sale, the count
        val texts = app.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("T-shirt 1", "T-shirt 2", "¥1,500", "3 items")))

        // the first product's heart: the server keeps the favourite for this device
        app.run("tapid favorite; wait 2000")
        val favorites = (URL("http://local.yapp.li/api/favorite").openConnection() as HttpURLConnection).run {
            setRequestProperty("X-UDID", YLDefaultManager.getInstance(app.top).udid)
            inputStream.bufferedReader().readText()
        }
        assertTrue(favorites, favorites.contains("/api/v1.1/tab/valvilia/1/products1"))
    }
}
