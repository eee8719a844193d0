package li.yapp.sdk.features.checkin

import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.features.checkin.presentation.YLGPSCheckin
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class CheckinJobTest : AppJobTest() {

    @Test
    fun aCheckinNearAShopListsOnlyTheShopsInReachAndTheChosenOneLeadsToItsReward() {
        val app = AppDriver().signIn("checkin@example.com", "secret1").start().run("permit no")
        val activity = app.top as FragmentActivity
        // What the router runs for a shop's <endpoint>/api/action/shop/00000001/checkin link (the router
        // takes action links only from the product's own hosts, not from this machine's endpoint).
        YLGPSCheckin(activity, "00000001").startCheckin()
        app.run("wait 500; permit yes")
        // a fix about 40 m from the central shop, 27 km from the harbour shop
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 35.6815; longitude = 139.7672; accuracy = 20f; time = System.currentTimeMillis()
            })
        app.run("wait 2000")
        val asked = "GET /api/tab/shop/checkin/00000001?latitude=35.6815&longitude=139.7672"
        assertTrue(log().contains(asked))
        val choice = app.texts()
        assertTrue(choice.toString(), choice.containsAll(listOf("チェックインする店舗を選択してください", "Central shop")))
        assertFalse(choice.contains("Harbor shop"))

        app.run("tap Central shop; wait 1000")
        assertTrue(app.texts().toString(), app.texts().contains("チェックインしました"))
        app.run("tap OK; wait 3000")
        // the check-in's reward (the shop's transition) is opened
        assertTrue(log().substringAfter(asked).contains("GET /api/tab/coupon/1?id=1"))
    }

    private fun log() = File("target/content-server-test.log").readText()
}
