package li.yapp.sdk.features.shop

import androidx.recyclerview.widget.RecyclerView
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.R
import li.yapp.sdk.features.shop.presentation.view.YLShopListFragment
import li.yapp.sdk.view.dialog.YLSlideFadeDialog
import org.junit.Assert.assertEquals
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

        // the card peeks; a finger pulls it up
        app.run("tap Central shop; wait 2000; swipe up")
        val detail = app.texts()
        assertTrue(detail.toString(), detail.containsAll(listOf("Hours", "10:00-20:00", "Phone", "03-0000-0001", "Check in")))
        assertFalse("the card list gives way to the detail card", detail.contains("Harbor shop"))

        // the phone goes to the dialer, the address row's route to a maps app
        app.run("tap 03-0000-0001; tap 1-1 Marunouchi, Chiyoda")
        assertEquals(listOf("tel:0300000001", "http://maps.google.com/maps?dirflg=d&daddr=35.6812,139.7671"), app.handedOn.map { it.dataString })
    }

    @Test
    fun aShopPickedInTheSearchJustBeforeHomeClosesTheSearchWithoutACrash() {
        val app = AppDriver().signIn("shop@example.com", "secret1").start()
            .run("permit no; tap Shops; permit no; wait 2000; tapid icon; wait 1000")
        val search = app.fragments().filterIsInstance<YLSlideFadeDialog>().single().requireDialog()
        val list = app.fragments().filterIsInstance<YLShopListFragment>().single().requireView().findViewById<RecyclerView>(R.id.list)

        // the pick fades the search out and closes it 200 ms later: by then the app has gone to the background
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        app.run("home")
        assertFalse(search.isShowing)
    }
}
