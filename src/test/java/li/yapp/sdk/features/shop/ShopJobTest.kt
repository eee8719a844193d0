package li.yapp.sdk.features.shop

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ShopJobTest : AppJobTest() {


    @Test
    fun theShopsTabListsTheShopsAndATappedShopOpensItsDetailCard() {
        // location refused: the list is ordered by prefecture (Tokyo before Kanagawa)
        val app = AppDriver().signIn("shop@example.com", "secret1").start()
            .run("permit no; tap Shops; permit no; wait 2000")
        val list = app.texts()
        assertTrue(list.toString(), list.containsAll(listOf("Central shop", "Harbor shop")))
        assertTrue(list.indexOf("Central shop") < list.indexOf("Harbor shop"))

        // The tab's progress cover goes when the map is ready; the map can't be drawn here (no Play
        // services), so the test does what its ready callback does.
        app.fragments().filterIsInstance<YLShopFragment>().single().removeProgress()
        app.run("tap Central shop; wait 2000")
        val detail = app.texts()
        assertTrue(detail.toString(), detail.containsAll(listOf("Hours", "10:00-20:00", "Phone", "03-0000-0001", "Check in")))
        assertFalse("the card list gives way to the detail card", detail.contains("Harbor shop"))
    }
}
