/*
 * Walks the menu to AR and grants the camera, then checks the hand-off to the store install page
 * for ARCore. Coming back lands on the AR activity's message, and OK dismisses it.
 */
package li.yapp.sdk.features.ar

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.features.ar.presentation.view.YLARCoreActivity
import li.yapp.sdk.view.activity.YLMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * AR: after the camera permission, ARCore (absent here) asks to be installed from the Play Store; leaving its
 * installer, the app says ARCore is needed, and OK returns to the menu.
 */
class ARJobTest : AppJobTest() {
    @Test
    fun withoutARCoreOkReturnsToTheMenu() {
        val app = AppDriver().signIn("ar@example.com", "secret1").start()
        app.run("tap Menu; waitfor Latest news; tap AR; wait 2000; permit yes; wait 2000")
        // handedOn records the intents passed out of the app, and the last one must point at the
        // ARCore package's store entry.
        assertEquals("market://details?id=com.google.ar.core", app.handedOn.last().dataString)

        app.run("back; wait 2000")
        assertEquals(YLARCoreActivity::class.java, app.top.javaClass)
        assertTrue(app.texts().toString(), app.texts().contains("ARを利用するにはARCoreをインストールしてください"))
        app.run("tap OK; wait 1500")
        assertEquals(YLMainActivity::class.java, app.top.javaClass)
        // The AR menu entry being visible again shows that the main activity is back on the menu.
        assertTrue(app.texts().toString(), app.texts().contains("AR"))
    }
}
