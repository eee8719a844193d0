package li.yapp.sdk.features.shop

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppTestRunner
import li.yapp.sdk.ContentServerRule
import li.yapp.sdk.application.YLApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(application = YLApplication::class)
class ShopJobTest {
    @get:Rule
    val server = ContentServerRule()

    @Test
    fun theShopsTabListsTheShopsAndATappedShopOpensItsDetailCard() {
        // location refused: the list is ordered by prefecture (Tokyo before Kanagawa)
        val app = AppDriver().signIn("shop@example.com", "secret1").start()
            .run("permit no; touch Shops; permit no; wait 2000")
        val list = app.texts()
        assertTrue(list.toString(), list.containsAll(listOf("Central shop", "Harbor shop")))
        assertTrue(list.indexOf("Central shop") < list.indexOf("Harbor shop"))

        app.run("tap Central shop; wait 2000")
        val detail = app.texts()
        assertTrue(detail.toString(), detail.containsAll(listOf("Hours", "10:00-20:00", "Phone", "03-0000-0001", "Check in")))
        assertEquals("the card list gives way to the detail card", false, detail.contains("Harbor shop"))
    }
}
