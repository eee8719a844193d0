/*
 * Two start-up checks: a signed-in launch through the driver lands on the main activity with the
 * tabbar feed's tab titles on screen. A tabbar feed handed straight to the application must still
 * have its appearance categories read when a category before them yields no screen.
 */
package li.yapp.sdk

import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.model.gson.YLCategory
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.view.activity.YLMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class StartJobTest : AppJobTest() {
    @Test
    fun aSignedInStartShowsTheTabsOfTheTabbarFeed() {
        val app = AppDriver().signIn("start@example.com", "secret1").start()
        assertEquals(YLMainActivity::class.java, app.top.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Home", "Coupons", "Shops", "Menu", "More")))
    }

    @Test
    fun aTabbarCategoryWithoutAFragmentIsSkippedAndTheAppearanceIsStillRead() {
        val application = RuntimeEnvironment.getApplication() as YLApplication
        val tabbar = YLTabbarJSON().apply {
            // This category names a tab with no screen behind it, and the test expects it to be
            // passed over, so the appearance category after it must still reach the config.
            feed.category.add(YLCategory().apply { _scheme = "tabbar?more"; _term = "1" })
            feed.category.add(YLCategory().apply { _scheme = "http://local.yapp.li/#!/appearance?tabbar-tint-color"; _term = "#ff0000" })
        }
        application.setTabbarJson(tabbar)
        assertEquals("#ff0000", application.getConfig("tabbar-tint-color"))
    }
}
