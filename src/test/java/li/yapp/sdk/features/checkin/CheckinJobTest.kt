/*
 * Denies the first permission prompt, opens check-in, grants location and feeds in a fix. It then
 * checks three things: the request carrying that position, a shop list limited to the shop in
 * reach, and the reward link opened after confirming.
 */
package li.yapp.sdk.features.checkin

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class CheckinJobTest : AppJobTest() {

    @Test
    fun aCheckinNearAShopListsOnlyTheShopsInReachAndTheChosenOneLeadsToItsReward() {
        val app = AppDriver().signIn("checkin@example.com", "secret1").start()
            .run("permit no; tap Menu; waitfor Check in; tap Check in; permit yes")
        // a fix about 40 m from the central shop, 27 km from the harbour shop
        app.run("location 35.6815 139.7672; wait 2000")
        val asked = "GET /api/tab/shop/checkin/00000001?latitude=35.6815&longitude=139.7672"
        // The fed coordinates are passed through unchanged as the latitude and longitude
        // parameters.
        assertTrue(log().contains(asked))
        val choice = app.texts()
        assertTrue(choice.toString(), choice.containsAll(listOf("チェックインする店舗を選択してください", "Central shop")))
        // The harbour shop, about 27 km away, is left out of the choice.
        assertFalse(choice.contains("Harbor shop"))

        app.run("tap Central shop; wait 1000")
        assertTrue(app.texts().toString(), app.texts().contains("チェックインしました"))
        app.run("tap OK; wait 3000")
        // the check-in's reward (the shop's transition) is opened
        assertTrue(log().substringAfter(asked).contains("GET /api/tab/coupon/1?id=1"))
    }

    /**
     * The content server writes its request log to this file, read whole at each check.
     */
    private fun log() = File("target/content-server-test.log").readText()
}
