package li.yapp.sdk.features.checkin

import android.app.Dialog
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppTestRunner
import li.yapp.sdk.ContentServerRule
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.features.checkin.presentation.YLGPSCheckin
import li.yapp.sdk.features.checkin.presentation.view.YLCheckinDialog
import li.yapp.sdk.features.checkin.presentation.view.YLShopListDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AppTestRunner::class)
@Config(application = YLApplication::class)
class CheckinJobTest {
    @get:Rule
    val server = ContentServerRule()

    private inline fun <reified T : DialogFragment> FragmentActivity.shown(): Dialog =
        supportFragmentManager.fragments.filterIsInstance<T>().single().dialog!!

    @Test
    fun aCheckinNearAShopListsOnlyTheShopsInReachAndTheChosenOneLeadsToItsReward() {
        val app = AppDriver().signIn("checkin@example.com", "secret1").start().run("permit no")
        val activity = app.top as FragmentActivity
        // what the router runs for the shop's <endpoint>/api/action/shop/00000001/checkin link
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

        val shops = activity.shown<YLShopListDialog>().findViewById<RecyclerView>(R.id.shop_list)
        assertEquals(1, shops.adapter!!.itemCount)
        assertEquals("Central shop", shops.getChildAt(0).findViewById<TextView>(R.id.title_text).text.toString())
        shops.getChildAt(0).performClick()
        app.run("wait 1000")

        activity.shown<YLCheckinDialog>().findViewById<Button>(R.id.get_stamp_button).performClick()
        app.run("wait 3000")
        // the check-in's reward (the shop's transition) is opened
        assertTrue(log().substringAfter(asked).contains("GET /api/tab/coupon/1?id=1"))
    }

    private fun log() = File("target/content-server-test.log").readText()
}
