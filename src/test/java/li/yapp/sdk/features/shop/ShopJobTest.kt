/*
 * Signs in, refuses location twice and opens the shops tab. It then checks the list order, the
 * pulled-up detail card, and the intents handed on for the phone number and the address row.
 */
package li.yapp.sdk.features.shop

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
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
        // Hyphens are dropped from the dialled number, and the route URL carries the shop's
        // coordinates as its destination; both intents are checked in the order tapped.
        assertEquals(listOf("tel:0300000001", "http://maps.google.com/maps?dirflg=d&daddr=35.6812,139.7671"), app.handedOn.map { it.dataString })
    }
}
