/*
 * Opens an app-scheme link to a legal tab straight after sign-in, without a normal start, and
 * expects that screen's three list titles to be shown.
 */
package li.yapp.sdk.config

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test

class DeepLinkJobTest : AppJobTest() {
    @Test
    fun aLinkOfTheAppsSchemeOpensItsScreen() {
        val app = AppDriver().signIn("link@example.com", "secret1").run("open ylapp:/tab/legal/1; wait 1000")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Terms 1", "Terms 2", "Licenses")))
    }
}
