package li.yapp.sdk

import li.yapp.sdk.view.activity.YLMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartJobTest : AppJobTest() {
    @Test
    fun aSignedInStartShowsTheTabsOfTheTabbarFeed() {
        val app = AppDriver().signIn("start@example.com", "secret1").start()
        assertEquals(YLMainActivity::class.java, app.top.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Home", "Coupons", "Shops", "Menu", "More")))
    }
}
