/*
 * Signs in, opens the store and checks the product list. It then taps the first product's heart
 * and asks the content server directly for this device's favourites. Finally it opens the product
 * detail to check its image pager, texts and description.
 */
package li.yapp.sdk.features.valvilia

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.R
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

class ValviLiaJobTest : AppJobTest() {
    @Test
    fun theStoreListsItsProductsAHeartStoresTheFavouriteOnTheServerAndAProductShowsItsDetail() {
        val app = AppDriver().signIn("store@example.com", "secret1").start()
        app.run("wait 2000; tap More; tap Store; wait 4000")
        // the products feed with the default sort: names, the sale price for the item on sale, the count
        val texts = app.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("T-shirt 1", "T-shirt 2", "¥1,500", "3 items")))

        // the first product's heart: the server keeps the favourite for this device
        app.run("tapid favorite; wait 2000")
        // The request carries this install's udid in X-UDID, so the server answers with the
        // favourites kept for that device.
        val favorites = (URL("http://local.yapp.li/api/favorite").openConnection() as HttpURLConnection).run {
            setRequestProperty("X-UDID", YLDefaultManager.getInstance(app.top).udid)
            inputStream.bufferedReader().readText()
        }
        // The favourite is stored as the product's API path.
        assertTrue(favorites, favorites.contains("/api/v1.1/tab/valvilia/1/products1"))

        // the first product's detail: its two images over its brand, name and price; its description opens
        app.run("tap T-shirt 1; wait 3000")
        val detail = app.fragments().filterIsInstance<YLValviLiaDetailFragment>().single()
        // The pager adapter holds one page per product image.
        assertEquals(2, detail.requireView().findViewById<ViewPager>(R.id.image_pager).adapter!!.count)
        // Collects every TextView's text in the view tree, depth first; a ViewGroup adds only its
        // children's texts.
        fun texts(v: View): List<String> = (v as? ViewGroup)?.children?.flatMap { texts(it) }?.toList() ?: listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(texts(detail.requireView()).containsAll(listOf("Demo Brand", "T-shirt 1", "¥2,000")))
        // 商品説明 is the description row's label, and tapping it opens the description.
        app.run("tap 商品説明; wait 1000")
        assertTrue(app.texts().toString(), "A plain cotton T-shirt." in app.texts())
    }
}
