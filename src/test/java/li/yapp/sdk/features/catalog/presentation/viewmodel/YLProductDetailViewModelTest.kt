/*
 * Drives YLProductDetailViewModel with a reflection proxy as its callback, which records each
 * call's name and arguments. The test then checks the pager setup built from a handed-over list,
 * the share link of the focused product, and the toolbar colour.
 */
package li.yapp.sdk.features.catalog.presentation.viewmodel

import android.os.Bundle
import li.yapp.sdk.features.catalog.data.api.YLProductDetailJSON
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The catalogue detail: the list handed over pages, and a focused product shares its cart link. */
@RunWith(RobolectricTestRunner::class)
class YLProductDetailViewModelTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * The proxy logs each call and answers it with null, which is enough for callbacks that return
     * nothing.
     */
    private val callback = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(YLProductDetailViewModel.Callback::class.java)
    ) { _, method, args -> calls.add(method.name to (args?.toList() ?: emptyList())); null } as YLProductDetailViewModel.Callback

    private fun product(title: String, vararg links: Pair<String, String>) = YLProductDetailJSON.Entry().apply {
        this.title = title
        link = links.map { (label, href) -> YLLink().apply { _title = label; _href = href } }.toMutableList()
    }

    @Test
    fun listPagesAndTheCartLinkIsShared() {
        val viewModel = YLProductDetailViewModel("#00FF0000", callback)

        // The list arrives as a JSON string under list_items, and its entries come back in order
        // as the pager's items.
        viewModel.reloadData(Bundle().apply { putString("list_items", "[{\"title\":\"A\"},{\"title\":\"B\"}]") }, YLTabbarJSON.Entry())
        val (name, args) = calls.last()
        assertEquals("settingViewPager", name)
        assertEquals(true, args[0])
        assertEquals(listOf("A", "B"), (args[1] as List<*>).map { (it as YLProductDetailJSON.Entry).title })

        // Only the link labelled 購入する becomes the share link; the phone link is passed over. A
        // product with only the phone link clears shareUrl to an empty string.
        viewModel.productDetailItemDidFocus(product("A", "75-phone.png" to "tel:0123", "購入する" to "https://shop.example/a"), 6)
        assertEquals("https://shop.example/a", viewModel.shareUrl)
        viewModel.productDetailItemDidFocus(product("B", "75-phone.png" to "tel:0123"), 6)
        assertEquals("", viewModel.shareUrl)

        // A transparent toolbar colour is made opaque.
        assertEquals(0xFFFF0000.toInt(), viewModel.toolbarBackground)
    }
}
