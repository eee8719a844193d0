/*
 * Starts the signed-in app, sends it home and fires entry into the served region, then taps the
 * resulting notification. It checks that the earlier activity was destroyed and that the notice
 * dialog shows for that region's notice. It also checks that the notice's id was written to the
 * notification log.
 */
package li.yapp.sdk.receiver

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.database.YLNotificationLog
import li.yapp.sdk.features.notification.presentaion.view.YLNotificationDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Geofences: the served notice's region is registered at start; entering it shows its notice (notification and in-app dialog) and logs it. */
class GeofenceJobTest : AppJobTest() {
    @Test
    fun enteringTheServedRegionShowsItsNotice() {
        val app = AppDriver().signIn("geofence@example.com", "secret1").start()
        val id = "urn:yappli:notification:3"
        // entered while the app is in the background: notified; the notification's tap opens the notice in the app,
        // on a new main screen that ended the one before (the splash hands on with NEW_TASK | CLEAR_TASK)
        app.run("permit yes; wait 2000; home")
        val before = app.top
        app.run("geofence enter $id; notification Notice number 3 from the shop.")
        assertTrue(before.isDestroyed)
        val shown = app.fragments().filterIsInstance<YLNotificationDialogFragment>().last()
        assertEquals(id, shown.viewModel.entry.value?.id)
        assertTrue(shown.dialog!!.isShowing)
        // Reads the log table directly: use closes the cursor, and moveToFirst fails the test if
        // no row was written.
        YLNotificationLog(app.top).readableDatabase.query("notifications", arrayOf("entry_id"), null, null, null, null, null).use {
            assertTrue(it.moveToFirst())
            assertEquals(id, it.getString(0))
        }
    }
}
